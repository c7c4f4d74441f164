/*
 * Shows one tab of products fetched with getItemList(1, page, 1) from the product service, and
 * leaves layout, paging, filtering and display to ProductTabFragment. The single BrandDataSource
 * is what getLoader returns, so the first load, pull to refresh and load more all share one page
 * counter. Each response passes through ResultMapper before the base class filters it and shows
 * it. onActivityCreated sets the title and then starts the first load.
 */
package com.dravovel.app.ui.main;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.dravovel.app.MqtApplication;
import com.dravovel.app.entity.Product;
import com.dravovel.app.webservice.lanlanlife.LanLanLife;
import com.dravovel.app.webservice.lanlanlife.LanLanLifeResult;
import com.dravovel.kdyhq.R;

import java.util.HashMap;
import java.util.List;

public final class BrandTabFragment extends ProductTabFragment {

  private final BrandDataSource dataSource = new BrandDataSource();
  /**
   * Read once when the fragment is built. The base class uses this value to choose the layout
   * manager and the adapter's item style.
   */
  private final int productStyle = MqtApplication.Companion.getConfig().getTab2ProductStyle();
  private HashMap viewCache4;

  protected BrandDataSource getDataSource() {
    return dataSource;
  }

  @Override
  protected int getProductStyle() {
    return productStyle;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setTitle(R.string.nav_brand);
    // This runs after super so that the adapter, layout manager and refresh listeners are already
    // in place when the first page arrives. reloadProducts also shows the loading overlay.
    reloadProducts();
  }

  @Override
  public ProductDataSource getLoader() {
    // Every load goes through the same paging state held in dataSource.
    return getDataSource();
  }

  @Override
  public View findCachedView(int id) {
    // This override replaces the base class lookup, so all findCachedView calls in
    // ProductTabFragment use this map. Without a root view it returns null and caches nothing.
    if(viewCache4 == null) {
      viewCache4 = new HashMap();
    }

    View view = (View)viewCache4.get(Integer.valueOf(id));
    if(view == null) {
      View root = this.getView();
      if(root == null) {
        return null;
      }

      view = root.findViewById(id);
      viewCache4.put(Integer.valueOf(id), view);
    }

    return view;
  }

  @Override
  public void clearCachedViews() {
    if(viewCache4 != null) {
      viewCache4.clear();
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Emptying the map here keeps views from the destroyed hierarchy from being handed out after
    // the view is recreated.
    clearCachedViews();
  }

  protected final class BrandDataSource extends ProductTabFragment.ProductDataSource {
    @Override
    public Flowable<List<Product>> queryProduct(int index) {
      // An error from the service, or the exception ResultMapper throws on a null result, arrives
      // at the subscriber's error consumer, which calls showLoadError.
      Flowable observable = LanLanLife.INSTANCE.getProductSrv().getItemList(1, index, 1).map((Function) ResultMapper.INSTANCE);
      return observable;
    }
  }

  // Unwraps the service response; a missing result is treated as a null pointer.
  static final class ResultMapper implements Function {
    static final ResultMapper INSTANCE = new ResultMapper();

    protected final List<Product> apply(LanLanLifeResult<List<Product>> it) {
      List<Product> result = (List<Product>)it.getResult();
      if(result == null) {
        // The throw inside map turns a response without a result into a load error rather than an
        // empty page.
        Intrinsics.throwNpe();
      }

      return result;
    }

    @Override
    public Object apply(Object p1) {
      return this.apply((LanLanLifeResult<List<Product>>)p1);
    }

    ResultMapper() {
    }
  }
}
