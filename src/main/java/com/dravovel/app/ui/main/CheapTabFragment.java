/*
 * Shows one tab of products fetched with getItemList(4, page, 1) and relies on ProductTabFragment
 * for layout, paging, coupon filtering and display. getLoader always returns the same
 * CheapDataSource, so its page counter carries across refreshes and load-more calls. ResultMapper
 * unwraps each service response before the shared loading code gets it. onActivityCreated sets the
 * tab title after the base setup and then starts the first load with the loading overlay shown.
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

public final class CheapTabFragment extends ProductTabFragment {

  private final CheapDataSource dataSource = new CheapDataSource();
  /**
   * Read once when the fragment is built. A value of 2 or 3 gives a two-column grid, and any other
   * value gives a single list.
   */
  private final int productStyle = MqtApplication.Companion.getConfig().getTab4ProductStyle();
  private HashMap viewCache5;

  protected CheapDataSource getDataSource() {
    return dataSource;
  }

  @Override
  protected int getProductStyle() {
    return productStyle;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setTitle(R.string.nav_cheap);
    // This must follow super, which installs the adapter and the refresh listeners that the load
    // results will use.
    reloadProducts();
  }

  @Override
  public ProductDataSource getLoader() {
    // All loads share the single CheapDataSource instance and its page counter.
    return getDataSource();
  }

  @Override
  public View findCachedView(int id) {
    // The map is created on first use. A lookup made before the view exists returns null and
    // stores nothing, so a later call can still find the view.
    if(viewCache5 == null) {
      viewCache5 = new HashMap();
    }

    View view = (View)viewCache5.get(Integer.valueOf(id));
    if(view == null) {
      View root = this.getView();
      if(root == null) {
        return null;
      }

      view = root.findViewById(id);
      viewCache5.put(Integer.valueOf(id), view);
    }

    return view;
  }

  @Override
  public void clearCachedViews() {
    if(viewCache5 != null) {
      viewCache5.clear();
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // super.onDestroyView also calls clearCachedViews, which dispatches to this override. Either
    // way the cached views of the old hierarchy are dropped.
    clearCachedViews();
  }

  protected final class CheapDataSource extends ProductTabFragment.ProductDataSource {
    @Override
    public Flowable<List<Product>> queryProduct(int index) {
      // Page numbers start at 1 and rise by one after each successful load. An error leaves the
      // page unchanged, so the next load more asks for the same page again.
      Flowable observable = LanLanLife.INSTANCE.getProductSrv().getItemList(4, index, 1).map((Function) ResultMapper.INSTANCE);
      return observable;
    }
  }

  // Unwraps the service response; a missing result is treated as a null pointer.
  static final class ResultMapper implements Function {
    static final ResultMapper INSTANCE = new ResultMapper();

    protected final List<Product> apply(LanLanLifeResult<List<Product>> it) {
      List<Product> result = (List<Product>)it.getResult();
      if(result == null) {
        // Throwing here sends the subscription to its error path, which shows the error toast and
        // ends any refresh or load more in progress.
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
