/*
 * Stores the videos list and its see-all text view on the section holder, and nulls both on
 * unbind. No click listener is attached here, so tvVideoSeeAll is held only as a view.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class OverviewFragment$IncludeProductVideos_ViewBinding implements Unbinder {
  private OverviewFragment.IncludeProductVideos target;

  public OverviewFragment$IncludeProductVideos_ViewBinding(
      OverviewFragment.IncludeProductVideos target, View source) {
    this.target = target;

    target.rvVideos = Utils.findRequiredViewAsType(source, R.id.product_overview_rvVideos, "field 'rvVideos'", RecyclerView.class);
    // Must be an AppCompatTextView, or the typed lookup throws an IllegalStateException naming
    // tvVideoSeeAll.
    target.tvVideoSeeAll = Utils.findRequiredViewAsType(source, R.id.product_overview_tvVideoSeeAll, "field 'tvVideoSeeAll'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OverviewFragment.IncludeProductVideos target = this.target;
    // Null here means unbind already ran, and the call fails rather than repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideos = null;
    target.tvVideoSeeAll = null;
  }
}
