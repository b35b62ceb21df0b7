/*
 * Looks up the best-competitor list and its see-all text view, stores both on the section holder,
 * and clears both on unbind. This binding attaches no click handling to tvBestCompetitorsSeeAll,
 * so it is only a view reference here.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class OverviewFragment$IncludeProductBestCompetitors_ViewBinding implements Unbinder {
  private OverviewFragment.IncludeProductBestCompetitors target;

  public OverviewFragment$IncludeProductBestCompetitors_ViewBinding(
      OverviewFragment.IncludeProductBestCompetitors target, View source) {
    this.target = target;

    target.rvBestCompetitor = Utils.findRequiredViewAsType(source, R.id.product_overview_rvBestCompetitor, "field 'rvBestCompetitor'", RecyclerView.class);
    // The view must be an AppCompatTextView, or the typed lookup throws an IllegalStateException
    // naming tvBestCompetitorsSeeAll.
    target.tvBestCompetitorsSeeAll = Utils.findRequiredViewAsType(source, R.id.product_overview_tvBestCompetitorsSeeAll, "field 'tvBestCompetitorsSeeAll'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OverviewFragment.IncludeProductBestCompetitors target = this.target;
    // A null target means unbind already ran, and the exception makes a repeated call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBestCompetitor = null;
    target.tvBestCompetitorsSeeAll = null;
  }
}
