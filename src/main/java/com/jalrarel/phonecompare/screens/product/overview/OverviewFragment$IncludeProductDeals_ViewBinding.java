/*
 * Binds the deals section holder's single RecyclerView from its layout and clears it on unbind.
 * The lookup throws an IllegalStateException if the id is absent or the view is not a
 * RecyclerView.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class OverviewFragment$IncludeProductDeals_ViewBinding implements Unbinder {
  private OverviewFragment.IncludeProductDeals target;

  public OverviewFragment$IncludeProductDeals_ViewBinding(OverviewFragment.IncludeProductDeals target,
      View source) {
    this.target = target;

    target.rvDeals = Utils.findRequiredViewAsType(source, R.id.product_overview_rvDeals, "field 'rvDeals'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OverviewFragment.IncludeProductDeals target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the holder's field, so a repeated unbind is caught by the check above.
    this.target = null;

    target.rvDeals = null;
  }
}
