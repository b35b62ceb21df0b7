/*
 * Binds a general dashboard section row's title, See all text and nested horizontal RecyclerView
 * into VerticalRecyclerViewHolder, by the same three dashboard_home ids the grid row uses. Each
 * lookup fails if its view is missing or not of the stated type. unbind clears the target
 * reference first, then the three fields.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class VerticalDashboardTrendingAdapter$VerticalRecyclerViewHolder_ViewBinding implements Unbinder {
  private VerticalDashboardTrendingAdapter.VerticalRecyclerViewHolder target;

  public VerticalDashboardTrendingAdapter$VerticalRecyclerViewHolder_ViewBinding(
      VerticalDashboardTrendingAdapter.VerticalRecyclerViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dashboard_home_tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvSeeAll = Utils.findRequiredViewAsType(source, R.id.dashboard_home_tvSeeAll, "field 'tvSeeAll'", AppCompatTextView.class);
    target.rvHorizontal = Utils.findRequiredViewAsType(source, R.id.dashboard_home_rvHorizontal, "field 'rvHorizontal'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VerticalDashboardTrendingAdapter.VerticalRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target here makes any later unbind call fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvSeeAll = null;
    target.rvHorizontal = null;
  }
}
