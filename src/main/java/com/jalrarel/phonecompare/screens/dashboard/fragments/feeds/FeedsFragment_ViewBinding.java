/*
 * Binds FeedsFragment's six layout views by id under the given root: the constructor assigns each
 * field through a required lookup, so a missing id fails at bind time, and unbind nulls every
 * field once. feed_progress is bound as a plain View because the fragment binds its included
 * progress layout from that container separately.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.feeds;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;
import com.github.clans.fab.FloatingActionMenu;

public class FeedsFragment_ViewBinding implements Unbinder {
    private FeedsFragment target;

    public FeedsFragment_ViewBinding(FeedsFragment target, View source) {
        this.target = target;

        target.rvProfileList = Utils.findRequiredViewAsType(source, R.id.feeds_rvProfileList, "field 'rvProfileList'", RecyclerView.class);
        target.rvFeedsReviewList = Utils.findRequiredViewAsType(source, R.id.feeds_rvReviewList, "field 'rvFeedsReviewList'", RecyclerView.class);
        target.dashboard_feeds_appBard = Utils.findRequiredViewAsType(source, R.id.dashboard_feeds_appBard, "field 'dashboard_feeds_appBard'", AppBarLayout.class);
        target.feed_swipeRefresh = Utils.findRequiredViewAsType(source, R.id.feed_swipeRefresh, "field 'feed_swipeRefresh'", SwipeRefreshLayout.class);
        // Typed only as View; FeedsFragment binds IncludedProgressbarLayout against it to reach
        // the progress bar inside.
        target.feed_progress = Utils.findRequiredView(source, R.id.feed_progress, "field 'feed_progress'");
        target.fabAddReview = Utils.findRequiredViewAsType(source, R.id.fabAddReview, "field 'fabAddReview'", FloatingActionMenu.class);
    }

    @Override
    public void unbind() {
        FeedsFragment target = this.target;
        // The target is cleared before the fields, so a second unbind call hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProfileList = null;
        target.rvFeedsReviewList = null;
        target.dashboard_feeds_appBard = null;
        target.feed_swipeRefresh = null;
        target.feed_progress = null;
        target.fabAddReview = null;
    }
}
