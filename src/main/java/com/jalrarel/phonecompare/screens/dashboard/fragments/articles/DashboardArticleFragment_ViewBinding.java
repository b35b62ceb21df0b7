/*
 * Looks up the article screen's progress view, two RecyclerViews, app bar and swipe-refresh layout
 * in the inflated view and stores them on DashboardArticleFragment. unbind sets those fields back
 * to null. Each lookup is required, so a layout without one of these ids fails at bind time rather
 * than leaving a null field. unbind may run only once per binding.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.articles;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.VerticalSwipeRefreshLayout;

public class DashboardArticleFragment_ViewBinding implements Unbinder {

    private DashboardArticleFragment target;

    public DashboardArticleFragment_ViewBinding(DashboardArticleFragment target, View source) {
        this.target = target;

        // The progress view is looked up without a type check, so any View with that id is
        // accepted.
        target.article_progress = Utils.findRequiredView(source, R.id.article_progress, "field 'article_progress'");
        target.rvArticleList = Utils.findRequiredViewAsType(source, R.id.article_rvArticleList, "field 'rvArticleList'", RecyclerView.class);
        target.rvArticleCategory = Utils.findRequiredViewAsType(source, R.id.article_rvArticleCategory, "field 'rvArticleCategory'", RecyclerView.class);
        target.article_appBar = Utils.findRequiredViewAsType(source, R.id.article_appBar, "field 'article_appBar'", AppBarLayout.class);
        target.article_swipeRefresh = Utils.findRequiredViewAsType(source, R.id.article_swipeRefresh, "field 'article_swipeRefresh'", VerticalSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DashboardArticleFragment target = this.target;
        // A repeated unbind throws, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.article_progress = null;
        target.rvArticleList = null;
        target.rvArticleCategory = null;
        target.article_appBar = null;
        target.article_swipeRefresh = null;
    }
}
