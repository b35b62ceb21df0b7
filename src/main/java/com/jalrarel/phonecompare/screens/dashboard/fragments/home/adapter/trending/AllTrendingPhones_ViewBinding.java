/*
 * Binds the activity's toolbar container, list and progress bar from the activity's root view, and
 * nulls those three fields on unbind so the views are released.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.trending;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class AllTrendingPhones_ViewBinding implements Unbinder {
  private AllTrendingPhones target;

  public AllTrendingPhones_ViewBinding(AllTrendingPhones target, View source) {
    this.target = target;

    // toolbar stays a plain View here; the Toolbar inside it is bound separately through
    // IncludedToolbarLayout.
    target.toolbar = Utils.findRequiredView(source, R.id.product_category_detail_toolbar, "field 'toolbar'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.product_category_detail_rvList, "field 'rvList'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.product_category_detail_progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AllTrendingPhones target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvList = null;
    target.progress = null;
  }
}
