/*
 * Binds the activity's three view fields from its content view: the toolbar root as a plain View,
 * the grid RecyclerView and the ProgressBar. Each is found by id, and binding fails if a view is
 * missing or of the wrong type. unbind nulls all three and throws if it is called again.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.SeeAllProductTextIconCategory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SeeAllProductTextIconCategoryActivity_ViewBinding implements Unbinder {
  private SeeAllProductTextIconCategoryActivity target;

  public SeeAllProductTextIconCategoryActivity_ViewBinding(SeeAllProductTextIconCategoryActivity target,
      View source) {
    this.target = target;

    // Kept as a plain View because the activity runs a second bind inside it to get the Toolbar.
    target.toolbar = Utils.findRequiredView(source, R.id.product_category_detail_toolbar, "field 'toolbar'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.product_category_detail_rvList, "field 'rvList'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.product_category_detail_progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SeeAllProductTextIconCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvList = null;
    target.progress = null;
  }
}
