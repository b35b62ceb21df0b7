package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter;

import android.support.v7.widget.RecyclerView;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;

import java.util.List;

/**
 * One row of the home feed (VerticalDashboardHomeAdapter). viewType picks the row: 0 a header
 * (title), 36 to 40 a story card (article), 97 the subscribe card (sourceName, sourceTitle,
 * subscribeText, subscribed), any other a titled section that shows data in its own horizontal
 * adapter.
 */
public class HomeItem {

    public int viewType;
    public String title;
    /** The section's horizontal adapter; null hides the section's list and "See all". */
    public RecyclerView.Adapter adapter;
    public List<AdItem> data;

    public ArticleListResponse article;

    public String sourceName;
    public String sourceTitle;
    public String subscribeText;
    public boolean subscribed;

    /** A titled section showing data in adapter. */
    public HomeItem(int viewType, String title, RecyclerView.Adapter adapter, List<AdItem> data) {
        this.viewType = viewType;
        this.title = title;
        this.adapter = adapter;
        this.data = data;
    }
}
