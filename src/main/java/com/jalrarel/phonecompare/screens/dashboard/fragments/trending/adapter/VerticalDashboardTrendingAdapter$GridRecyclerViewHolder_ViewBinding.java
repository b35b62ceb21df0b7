/*
 * Binds a grid section row's title, See all text and nested RecyclerView into
 * GridRecyclerViewHolder, using the dashboard_home_tvTitle, dashboard_home_tvSeeAll and
 * dashboard_home_rvHorizontal ids. VerticalRecyclerViewHolder binds the same ids, so both row
 * layouts must contain all three views. A missing view or wrong type fails when the holder is
 * built. unbind nulls the three fields and throws if called again.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class VerticalDashboardTrendingAdapter$GridRecyclerViewHolder_ViewBinding implements Unbinder {
  private VerticalDashboardTrendingAdapter.GridRecyclerViewHolder target;

  public VerticalDashboardTrendingAdapter$GridRecyclerViewHolder_ViewBinding(
      VerticalDashboardTrendingAdapter.GridRecyclerViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dashboard_home_tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvSeeAll = Utils.findRequiredViewAsType(source, R.id.dashboard_home_tvSeeAll, "field 'tvSeeAll'", AppCompatTextView.class);
    target.rvHorizontal = Utils.findRequiredViewAsType(source, R.id.dashboard_home_rvHorizontal, "field 'rvHorizontal'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VerticalDashboardTrendingAdapter.GridRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSeeAll = null;
    target.rvHorizontal = null;
  }
}
