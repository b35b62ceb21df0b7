/*
 * Binds the list, the bottom frame and the three included layouts of BrandProductActivity to its
 * fields, and sets them back to null on unbind.
 */
package com.jalrarel.phonecompare.screens.brand.brandProducts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class BrandProductActivity_ViewBinding implements Unbinder {
  private BrandProductActivity target;

  public BrandProductActivity_ViewBinding(BrandProductActivity target, View source) {
    this.target = target;

    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.brand_product_rvProducts, "field 'rvProducts'", RecyclerView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.brand_product_bottomFrame, "field 'frame'", FrameLayout.class);
    // The three included layouts are bound as plain Views. The activity wraps each one in its own
    // holder class, which binds the children.
    target.brand_product_progress = Utils.findRequiredView(source, R.id.brand_product_progress, "field 'brand_product_progress'");
    target.layout_filter_bottom = Utils.findRequiredView(source, R.id.layout_filter_bottom, "field 'layout_filter_bottom'");
    target.brand_product_toolbar = Utils.findRequiredView(source, R.id.brand_product_toolbar, "field 'brand_product_toolbar'");
  }

  @Override
  public void unbind() {
    BrandProductActivity target = this.target;
    // A second unbind throws, because the first call sets target to null before it clears any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProducts = null;
    target.frame = null;
    target.brand_product_progress = null;
    target.layout_filter_bottom = null;
    target.brand_product_toolbar = null;
  }
}
