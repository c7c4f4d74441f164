/*
 * Shows one tab of products fetched with getItemList(2, page, 1), using ProductTabFragment for
 * list layout, paging, filtering and display. getLoader hands back the one HotDataSource created
 * with the fragment, so every reload and load more shares its page counter. ResultMapper turns
 * each service response into its product list, and a response with no list becomes a load error. A
 * lazily created map caches found views until onDestroyView clears it.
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

public final class HotTabFragment extends ProductTabFragment {

  private final HotDataSource dataSource = new HotDataSource();
  /**
   * Fixed when the fragment is built. It selects both the layout manager and the adapter's style
   * in the base class.
   */
  private final int productStyle = MqtApplication.Companion.getConfig().getTab5ProductStyle();

  private HashMap viewCache6;

  protected HotDataSource getDataSource() {
    return dataSource;
  }

  @Override
  protected int getProductStyle() {
    return productStyle;
  }

  @Override
  public View findCachedView(int id) {
    // Base class code that calls findCachedView runs this override, so this map is the only view
    // cache in use for this tab.
    if(viewCache6 == null) {
      viewCache6 = new HashMap();
    }

    View view = (View)viewCache6.get(Integer.valueOf(id));
    if(view == null) {
      View root = this.getView();
      // Before onCreateView, or after the view is destroyed, there is no root, so the method
      // returns null and caches nothing.
      if(root == null) {
        return null;
      }

      view = root.findViewById(id);
      viewCache6.put(Integer.valueOf(id), view);
    }

    return view;
  }

  @Override
  public void clearCachedViews() {
    if(viewCache6 != null) {
      viewCache6.clear();
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCachedViews();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setTitle(R.string.nav_hot);
    // The call order matters: super sets up the list and listeners, and only then is the first
    // page requested.
    reloadProducts();
  }

  @Override
  public ProductDataSource getLoader() {
    // Returning one shared instance lets the refresh and load-more listeners continue the same
    // paging sequence.
    return getDataSource();
  }

  protected final class HotDataSource extends ProductTabFragment.ProductDataSource {
    @Override
    public Flowable<List<Product>> queryProduct(int index) {
      // The Flowable holds one page of products. The base class filters it and chooses between
      // replacing and appending based on the page counter.
      Flowable observable = LanLanLife.INSTANCE.getProductSrv().getItemList(2, index, 1).map((Function) ResultMapper.INSTANCE);
      return observable;
    }
  }

  // Unwraps the service response; a missing result is treated as a null pointer.
  static final class ResultMapper implements Function {
    static final ResultMapper INSTANCE = new ResultMapper();

    protected final List<Product> apply(LanLanLifeResult<List<Product>> it) {
      List<Product> result = (List<Product>)it.getResult();
      if(result == null) {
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
