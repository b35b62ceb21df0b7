/*
 * ButterKnife binding for ProductListFragment. The constructor finds the required favourites
 * RecyclerView in the fragment's view and assigns it. unbind nulls that field once and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.jalrarel.phonecompare.screens.favourite.fragment.ProductList;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ProductListFragment_ViewBinding implements Unbinder {
  private ProductListFragment target;

  public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
    this.target = target;

    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.fav_rvProductList, "field 'rvProductList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProductList = null;
  }
}
