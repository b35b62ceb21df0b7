/*
 * Supplies the home feed's news row to HomeRowAdapter. It reuses the article item layout,
 * layout_home_article_item, with NewsViewHolder cells, and FeedViewHolder fixes HomeResponse.Story
 * as the type each entry is cast to on bind.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.news;

import android.view.View;

import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.HomeRowAdapter;
import com.squareup.picasso.Picasso;

/**
 * The home feed's news row.
 */
public class NewsAdapter extends HomeRowAdapter<HomeResponse.Story> {

    public NewsAdapter(Picasso picasso) {
        super(picasso, R.layout.layout_home_article_item);
    }

    @Override
    protected AdSlot<AdItem> createHolder(View view) {
        // HomeRowAdapter casts holders to ItemHolder on bind, so NewsViewHolder has to be a
        // FeedViewHolder for stories to reach it.
        return new NewsViewHolder<AdItem>(view, picasso);
    }

    /** Binds one news story to its view. */
    public abstract static class FeedViewHolder<T> extends ItemHolder<T, HomeResponse.Story> {

        public FeedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
