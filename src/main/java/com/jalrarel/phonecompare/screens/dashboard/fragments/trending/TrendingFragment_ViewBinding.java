/*
 * Binds TrendingFragment's four view fields to the fragment layout when ButterKnife.bind is called
 * on it, and throws at construction if an id is missing or a view has the wrong type. unbind nulls
 * the fields so the fragment stops holding its views, and a second call throws
 * IllegalStateException.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class TrendingFragment_ViewBinding implements Unbinder {
  private TrendingFragment target;

  public TrendingFragment_ViewBinding(TrendingFragment target, View source) {
    this.target = target;

    // progress is kept as a plain View because IncludedProgressbarLayout looks up the bar inside
    // it.
    target.progress = Utils.findRequiredView(source, R.id.trending_progress, "field 'progress'");
    target.rvCategoryList = Utils.findRequiredViewAsType(source, R.id.trending_rvCategoryList, "field 'rvCategoryList'", RecyclerView.class);
    target.trending_swipeRefresh = Utils.findRequiredViewAsType(source, R.id.trending_swipeRefresh, "field 'trending_swipeRefresh'", SwipeRefreshLayout.class);
    target.trending_appBar = Utils.findRequiredViewAsType(source, R.id.trending_appBar, "field 'trending_appBar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    TrendingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.rvCategoryList = null;
    target.trending_swipeRefresh = null;
    target.trending_appBar = null;
  }
}
