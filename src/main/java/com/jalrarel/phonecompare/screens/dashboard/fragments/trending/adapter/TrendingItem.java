package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter;

import android.support.v7.widget.RecyclerView;

import com.jalrarel.phonecompare.screens.ads.AdItem;

import java.util.List;

/**
 * One section of the Explore tab (VerticalDashboardTrendingAdapter): its row type (97 brand icons,
 * 98 products, 99 ads, 101 text categories, 102 the latest phones grid), title, horizontal adapter,
 * data, and its place in the tab (orderBy, smallest first).
 */
public class TrendingItem {

    public int viewType;
    public String title;
    public RecyclerView.Adapter adapter;
    public List<AdItem> data;
    public int orderBy;

    public TrendingItem(int viewType, String title, RecyclerView.Adapter adapter, List<AdItem> data, int orderBy) {
        this.viewType = viewType;
        this.title = title;
        this.adapter = adapter;
        this.data = data;
        this.orderBy = orderBy;
    }
}
