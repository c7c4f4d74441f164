/*
 * Base class for product-list tabs. It inflates a list with pull to refresh and load more, sets
 * its layout from the subclass's style, and opens the right product page when an item is tapped. A
 * subclass supplies getProductStyle and a ProductDataSource through getLoader, whose loadPage
 * queries the current page off the main thread, drops products with no coupons left, and on the
 * main thread calls showProducts for page 1 or appendProducts for later pages. Errors go to
 * showLoadError. reloadProducts resets the page to 1 and shows the loading overlay, which
 * showProducts or showLoadError later hides.
 */
package com.dravovel.app.ui.main;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.dravovel.app.LoadingOverlay;
import com.dravovel.app.MqtApplication;
import com.dravovel.app.RxExt;
import com.dravovel.app.TradeCallback;
import com.dravovel.app.entity.Product;
import com.dravovel.app.ui.ProductAdapter;
import com.dravovel.app.ui.webview.X5WebViewActivity;
import com.dravovel.kdyhq.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.alzz.base.AppUtils;
import me.alzz.base.BaseFragment;

public abstract class ProductTabFragment extends BaseFragment {

  // The adapter needs a context, so it is created lazily on first use.
  private final kotlin.Lazy adapterDelegate = kotlin.LazyKt.lazy(new AdapterFactory());
  private HashMap viewCache;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_tab, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Styles 2 and 3 show a two-column staggered grid, all others a vertical list.
    switch (getProductStyle()) {
        case 1:
        case 4: {
            // All three branches look up the same RecyclerView. findCachedView returns null until
            // the view exists, so this setup depends on onCreateView having run.
            RecyclerView contentRv = (RecyclerView) findCachedView(R.id.contentRv);
            contentRv.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
            break;
        }

        case 2:
        case 3: {
            RecyclerView contentRv = (RecyclerView) findCachedView(R.id.contentRv);
            contentRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            break;
        }

        default: {
            RecyclerView contentRv = (RecyclerView) findCachedView(R.id.contentRv);
            contentRv.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
            break;
        }
    }

    // The first getAdapter call creates the adapter, which needs a context. That holds here
    // because onActivityCreated runs while the fragment is attached.
    ProductAdapter adapter = this.getAdapter();
    adapter.setLayoutStyle(this.getProductStyle());
    RecyclerView contentRv = (RecyclerView)this.findCachedView(R.id.contentRv);
    contentRv.setAdapter(this.getAdapter());
    adapter = this.getAdapter();
    kotlin.jvm.functions.Function2 itemClickListener = new kotlin.jvm.functions.Function2() {
      @Override
      public Object invoke(Object view, Object product) {
        this.onItemClick((View)view, (Product)product);
        return Unit.INSTANCE;
      }

      // Opens the coupon page in the web view when Taobao is not installed, otherwise the item in Taobao.
      public final void onItemClick(View view, Product product) {
        if(ProductTabFragment.this.getContext() != null) {
          // An empty coupon URL skips the installed-app check and always goes straight to the
          // detail page below.
          if(product.getCouponUrl().length() > 0) {
            Context context = ProductTabFragment.this.getContext();
            if(context == null) {
              Intrinsics.throwNpe();
            }

            if(!AppUtils.isInstalled(context, "com.taobao.taobao")) {
              Context pageContext = ProductTabFragment.this.getContext();
              if(pageContext == null) {
                Intrinsics.throwNpe();
              }

              X5WebViewActivity.Companion.start(pageContext, product.getCouponUrl());
              return;
            }
          }

          // Reached when the package is installed or the coupon URL is empty. This opens the
          // item's detail page with the application's shared show and referral parameters.
          AlibcTrade.show(ProductTabFragment.this.getActivity(), new AlibcDetailPage(product.getItemId()), MqtApplication.Companion.getShowParams(), MqtApplication.Companion.getTaokeParams(), new HashMap(), new TradeCallback());
        }
      }
    };
    adapter.setOnItemClickListener(itemClickListener);
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout)this.findCachedView(R.id.refreshLayout);
    // Pull to refresh stays off until the first page has been shown.
    refreshLayout.setEnabled(false);
    ((SmartRefreshLayout)this.findCachedView(R.id.refreshLayout)).setOnRefreshListener(new OnRefreshListener() {
      @Override
      public final void onRefresh(RefreshLayout it) {
        // Calling reload resets the page to 1, so the result goes through showProducts, which ends
        // the refresh animation.
        ProductTabFragment.this.getLoader().reload();
      }
    });
    ((SmartRefreshLayout)this.findCachedView(R.id.refreshLayout)).setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public final void onLoadMore(RefreshLayout it) {
        // Loads the current page number. For example, after the first page the counter is 2, so
        // the result is appended.
        ProductTabFragment.this.getLoader().loadPage();
      }
    });
  }

  protected final void reloadProducts() {
    this.getLoader().reload();
    // The overlay stays up until showProducts or showLoadError hides it.
    LoadingOverlay.Companion.show(this.getActivity());
  }

  protected abstract ProductTabFragment.ProductDataSource getLoader();

  protected final boolean hasItems() {
    // The context is checked first because getAdapter would create the adapter, and creation
    // throws when there is no context.
    return this.getContext() != null && this.getAdapter().getItemCount() > 0;
  }

  protected final void showProducts(List<Product> productList) {
    // When the fragment is not resumed, the list is left unchanged and the overlay stays shown.
    // The page counter still advances afterwards.
    if(!this.isResumed()) {
      return;
    }

    SmartRefreshLayout refreshLayout = (SmartRefreshLayout)this.findCachedView(R.id.refreshLayout);
    // An active refresh is finished. Otherwise this is the first load, and pull to refresh is
    // enabled only now.
    if(refreshLayout.getState().isOpening) {
      ((SmartRefreshLayout)this.findCachedView(R.id.refreshLayout)).finishRefresh();
    } else {
      SmartRefreshLayout layout = (SmartRefreshLayout)this.findCachedView(R.id.refreshLayout);
      layout.setEnabled(true);
    }

    this.getAdapter().setProducts(productList);
    LoadingOverlay.Companion.hide(this.getActivity());
  }

  protected final void appendProducts(List<Product> productList) {
    // An empty list ends load more for good. This also happens when the filter removed every
    // product of a page the server did return.
    if(productList.isEmpty()) {
      ((SmartRefreshLayout)this.findCachedView(R.id.refreshLayout)).finishLoadMoreWithNoMoreData();
    } else {
      ((SmartRefreshLayout)this.findCachedView(R.id.refreshLayout)).finishLoadMore(true);
      this.getAdapter().appendProducts(productList);
    }

  }

  protected final void showLoadError() {
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout)this.findCachedView(R.id.refreshLayout);
    // Refresh is enabled so the user can retry by pulling even if the first load failed. Both
    // refresh and load more are then marked failed to stop their animations.
    refreshLayout.setEnabled(true);
    LoadingOverlay.Companion.hide(this.getActivity());
    Context context = this.getContext();
    if(context != null) {
      Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
    }

    ((SmartRefreshLayout)this.findCachedView(R.id.refreshLayout)).finishRefresh(false);
    ((SmartRefreshLayout)this.findCachedView(R.id.refreshLayout)).finishLoadMore(false);
  }

  protected abstract int getProductStyle();

  private final ProductAdapter getAdapter() {
    // The adapter is created on first call and reused afterwards.
    return (ProductAdapter)this.adapterDelegate.getValue();
  }

  @Override
  public View findCachedView(int id) {
    if(viewCache == null) {
      viewCache = new HashMap();
    }

    // A cached null is treated as a miss, so an id not found earlier is looked up again.
    View view = (View)viewCache.get(Integer.valueOf(id));
    if(view == null) {
      View root = this.getView();
      if(root == null) {
        return null;
      }

      view = root.findViewById(id);
      viewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  @Override
  public void clearCachedViews() {
    if(viewCache != null) {
      // Clearing the map drops views that belong to the destroyed hierarchy. Subclasses that
      // override this clear their own maps instead.
      viewCache.clear();
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCachedViews();
  }

  final class AdapterFactory extends Lambda implements kotlin.jvm.functions.Function0 {

    @Override
    public Object invoke() {
      return createAdapter();
    }

    public final ProductAdapter createAdapter() {
      Context context = ProductTabFragment.this.getContext();
      if(context == null) {
        // Throws NullPointerException when the adapter is first needed while the fragment has no
        // context.
        Intrinsics.throwNpe();
      }

      return new ProductAdapter(context);
    }

    AdapterFactory() {
      super(0);
    }
  }

  // Keeps only the products that still have coupons left.
  static final class LoadFilter implements Function {
    static final LoadFilter INSTANCE = new LoadFilter();

    @Override
    public Object apply(Object p1) {
      List<Product> products = (List<Product>)p1;
      List<Product> result = new ArrayList<>();
      for (Product product : products) {
        // For example, remaining counts of 3, 0 and 1 keep the first and third products. A zero or
        // negative count is dropped.
        if (product.getCouponRemainCount() > 0) {
          result.add(product);
        }
      }
      return result;
    }

    LoadFilter() {
    }
  }

  public abstract class ProductDataSource {

    private final ProductTabFragment fragment;
    private int page;

    protected final ProductTabFragment getFragment() {
      return this.fragment;
    }

    protected final int getPage() {
      return this.page;
    }

    protected final void setPage(int page) {
      this.page = page;
    }

    public abstract Flowable<List<Product>> queryProduct(int page);

    public final void reload() {
      this.page = 1;
      this.loadPage();
    }

    public final void loadPage() {
      // The service's Flowable goes through RxExt.prepare. The coupon filter then runs on the io
      // scheduler, and results are delivered on the main thread below, bound to the fragment's
      // lifecycle.
      Flowable query = RxExt.prepare(this.queryProduct(this.page)).observeOn(io.reactivex.schedulers.Schedulers.io()).map(ProductTabFragment.LoadFilter.INSTANCE);
      com.trello.rxlifecycle2.android.lifecycle.kotlin.RxlifecycleKt.bindToLifecycle(query, (LifecycleOwner)ProductTabFragment.this).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer() {
        @Override
        public void accept(Object list) {
          this.handleProducts((List<Product>)list);
        }

        // The first page replaces the list, later pages are appended.
        public final void handleProducts(List<Product> it) {
          // The page is read before it is incremented. With page 1 the list is replaced and page
          // becomes 2. With page 2 the results are appended and page becomes 3.
          if(ProductTabFragment.ProductDataSource.this.getPage() >= 2) {
            ProductTabFragment.ProductDataSource.this.getFragment().appendProducts(it);
          } else {
            ProductTabFragment.ProductDataSource.this.getFragment().showProducts(it);
          }

          ProductTabFragment.ProductDataSource.this.setPage(ProductTabFragment.ProductDataSource.this.getPage() + 1);
        }
      }, new Consumer<Throwable>() {
        @Override
        public final void accept(Throwable it) {
          // The page is not incremented on error, so the next loadPage retries the same page.
          ProductTabFragment.ProductDataSource.this.getFragment().showLoadError();
        }
      });
    }

    public ProductDataSource() {
      this.fragment = ProductTabFragment.this;
      this.page = 1;
    }
  }
}
