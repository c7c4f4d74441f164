/*
 * Binds a list of products to RecyclerView items in one of four layouts picked by layoutStyle. The
 * style is read twice: onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * shared fields and then calls the matching bind method, so holders already created keep the
 * layout they were inflated with. The adapter itself is the click listener on every item view;
 * binding stores the position in the view's tag, and onClick turns the tag back into a product for
 * the registered callback. Views that only some layouts contain are nullable in the holder and set
 * through safe calls.
 */
package com.dravovel.app.ui

import android.content.Context
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dravovel.app.GlideApp
import com.dravovel.app.entity.Product
import com.dravovel.kdyhq.R
import me.alzz.base.P

class ProductAdapter(private val context: Context) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>(), View.OnClickListener {
    /*
    item样式
     */
    private var layoutStyle: Int = 1

    /**
     * 商品数据源
     */
    private val products = mutableListOf<Product>()


    /**
     * Values 2, 3 and 4 select their own layout and binding; any other value falls back to style
     * 1.
     */
    fun setLayoutStyle(style: Int) {
        layoutStyle = style
    }

    /* 设置商品 */
    fun setProducts(products: List<Product>?) {
        // The list is cleared before copying, so null leaves the adapter empty; a full refresh
        // follows because every position may have changed.
        this.products.clear()
        if (products != null) {
            this.products.addAll(products)
        }
        notifyDataSetChanged()
    }

    /* 追加商品 */
    fun appendProducts(products: List<Product>?) {
        if (products != null) {
            this.products.addAll(products)
            // The inserted range starts at the old size: with 10 products and 5 appended, the size
            // becomes 15 and items 10 to 14 are reported. A null list adds and reports nothing.
            notifyItemRangeInserted(this.products.size - products.size, products.size)
        }
    }


    /*
     * Listener for RecyclerView item click event
     */
    private var listener: ((View, Product) -> Unit)? = null

    /*
     * Set listener for RecyclerView item click event
     */
    fun setOnItemClickListener(listener: (View, Product) -> Unit) {
        // Only one callback is kept; each call replaces the previous one.
        this@ProductAdapter.listener = listener
    }

    override fun onClick(view: View) {
        val listener = this.listener
        if (listener != null) {
            // The tag is the position written by onBindViewHolder; clicks before a listener is set
            // are ignored.
            val position = view.tag as Int
            listener.invoke(view, products[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val layoutId = when (layoutStyle) {
            2 -> R.layout.item_product_2
            3 -> R.layout.item_product_3
            4 -> R.layout.item_product_4
            else -> R.layout.item_product_1
        }
        // Passing the parent with attachToRoot false gives the item the parent's layout params
        // while leaving attachment to RecyclerView.
        val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
        itemView.setOnClickListener(this)
        return ProductViewHolder(itemView)
    }

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // 添加position标记，按照position找Product
        with(holder.itemView) {
            // Recycled views are rebound at new positions, so the tag is rewritten on every bind.
            tag = position
        }
        // 绑定item
        val item = products[position]
        // Image, title, monthly sales and price are set the same way for every style; the
        // style-specific methods below may overwrite the title.
        GlideApp.with(context).load(item.coverImage).centerCrop().into(holder.coverImage)
        holder.titleView.text = item.shortTitle
        holder.amountOfBuyerView.text = "月销量${item.monthSales}件"
        holder.priceView.text = item.nowPrice.P
        when (layoutStyle) {
            1 -> {
                bindStandard(holder, item)
            }
            2 -> {
                bindCompact(holder, item)
            }
            3 -> {
                bindPromo(holder, item)
            }
            4 -> {
                bindDiscount(holder, item)
            }
            else -> {
                bindStandard(holder, item)
            }
        }
    }


    private fun bindStandard(holder: ProductViewHolder, item: Product) {
        holder.recommendView?.text = item.recommend
        // For tmall shops the platform badge is shown and the title gets four leading spaces when
        // it starts with 【, five otherwise; other shops hide the badge and show the plain title.
        // The original-price label also depends on the shop type.
        if ("tmall" == item.shopType) {
            holder.platformView?.visibility = View.VISIBLE
            holder.titleView.text = if (item.shortTitle.startsWith("【")) {
                "    ${item.shortTitle}"
            } else {
                "     ${item.shortTitle}"
            }
            holder.originPriceView?.text = "天猫价 ${item.price.P}元"
        } else {
            holder.platformView?.visibility = View.GONE
            holder.titleView.text = item.shortTitle
            holder.originPriceView?.text = "淘宝价 ${item.price.P}元"
        }
        holder.couponView.text = "${item.couponMoney.P}元券"
    }

    private fun bindCompact(holder: ProductViewHolder, item: Product) {
        if ("tmall" == item.shopType) {
            // Unlike the other styles, the platform view's visibility is left alone here and only
            // its text changes, set empty for non-tmall shops.
            holder.platformView?.text = "天猫"
        } else {
            holder.platformView?.text = ""
        }
        holder.couponView.text = "减 ${item.couponMoney.P}"
    }

    private fun bindPromo(holder: ProductViewHolder, item: Product) {
        // Only activity types 2 and 3 show a label with its own background; every other type hides
        // the activity view.
        when (item.activityType) {
            2 -> {
                holder.activityView?.visibility = View.VISIBLE
                holder.activityView?.text = "淘抢购"
                holder.activityView?.setBackgroundResource(R.drawable.bg_snap_up)
            }
            3 -> {
                holder.activityView?.visibility = View.VISIBLE
                holder.activityView?.text = "聚划算"
                holder.activityView?.setBackgroundResource(R.drawable.bg_good_deal)
            }
            else -> {
                holder.activityView?.visibility = View.GONE
            }
        }
        // The line break puts the coupon unit on a second line.
        holder.couponView.text = "${item.couponMoney.P}\r\n元券"
        if ("tmall" == item.shopType) {
            holder.platformView?.visibility = View.VISIBLE
            holder.titleView.text = if (item.shortTitle.startsWith("【")) {
                "    ${item.shortTitle}"
            } else {
                "     ${item.shortTitle}"
            }
        } else {
            holder.platformView?.visibility = View.GONE
            holder.titleView.text = item.shortTitle
        }
    }

    private fun bindDiscount(holder: ProductViewHolder, item: Product) {
        if ("tmall" == item.shopType) {
            holder.platformView?.visibility = View.VISIBLE
            holder.titleView.text = if (item.shortTitle.startsWith("【")) {
                "    ${item.shortTitle}"
            } else {
                "     ${item.shortTitle}"
            }
        } else {
            holder.platformView?.visibility = View.GONE
            holder.titleView.text = item.shortTitle
        }
        // 原价加删除线
        holder.originPriceView?.paintFlags = holder.originPriceView!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The original price is shown without a unit, and the coupon amount with a ￥ prefix.
        holder.originPriceView?.text = "${item.price.P}"
        holder.couponView.text = "￥${item.couponMoney.P}"
    }

    /**
     * Views every layout contains are looked up with !!, so a layout lacking one fails when the
     * holder is built; views that only some layouts have may be null.
     */
    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById<ImageView>(R.id.coverIv)!!
        // 活动标识，style 3
        private val activityTag: TextView? = itemView.findViewById(R.id.activityTv)
        private val title: TextView = itemView.findViewById<TextView>(R.id.titleTv)!!
        // 平台标识，style 1|2|3|4
        private val platform: TextView? = itemView.findViewById(R.id.platformTv)
        // 推荐，style 1
        private val recommend: TextView? = itemView.findViewById(R.id.recommendTv)
        // 原价，style 1|4
        private val originPrice: TextView? = itemView.findViewById(R.id.originPriceTv)
        private val amountOfBuyer: TextView = itemView.findViewById<TextView>(R.id.amountOfBuyerTv)!!
        private val price: TextView = itemView.findViewById<TextView>(R.id.priceTv)!!
        private val coupon: TextView = itemView.findViewById<TextView>(R.id.couponTv)!!

        val activityView: TextView?
            get() = activityTag
        val titleView: TextView
            get() = title
        val platformView: TextView?
            get() = platform

        val recommendView: TextView?
            get() = recommend
        val originPriceView: TextView?
            get() = originPrice
        val amountOfBuyerView: TextView
            get() = amountOfBuyer
        val priceView: TextView
            get() = price
        val couponView: TextView
            get() = coupon
    }
}
