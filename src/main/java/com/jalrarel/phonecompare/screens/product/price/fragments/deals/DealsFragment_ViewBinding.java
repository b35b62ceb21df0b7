/*
 * Binds DealsFragment's list and progress container from the root view passed in by
 * ButterKnife.bind in onCreateView. unbind nulls both fields, and it can run only once.
 */
package com.jalrarel.phonecompare.screens.product.price.fragments.deals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class DealsFragment_ViewBinding implements Unbinder {
  private DealsFragment target;

  public DealsFragment_ViewBinding(DealsFragment target, View source) {
    this.target = target;

    // The list must be a RecyclerView, while deals_progress may be any view; a missing id throws
    // here.
    target.rvDealList = Utils.findRequiredViewAsType(source, R.id.deals_list, "field 'rvDealList'", RecyclerView.class);
    target.deals_progress = Utils.findRequiredView(source, R.id.deals_progress, "field 'deals_progress'");
  }

  @Override
  public void unbind() {
    DealsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind throw.
    this.target = null;

    target.rvDealList = null;
    target.deals_progress = null;
  }
}
