/*
 * Supplies the home feed's articles row to HomeRowAdapter, which does the inflating, counting and
 * binding. This class only picks layout_home_article_item and makes an ArticleViewHolder for each
 * cell, and ItemViewHolder fixes HomeResponse.StoriesWithoutYoutube as the type each entry is cast
 * to.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.article;

import android.view.View;

import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.HomeRowAdapter;
import com.squareup.picasso.Picasso;

/**
 * The home feed's articles row (stories that are no videos).
 */
public class ArticleAdapter extends HomeRowAdapter<HomeResponse.StoriesWithoutYoutube> {

    public ArticleAdapter(Picasso picasso) {
        super(picasso, R.layout.layout_home_article_item);
    }

    @Override
    protected AdSlot<AdItem> createHolder(View view) {
        // HomeRowAdapter casts every holder to ItemHolder when binding, so ArticleViewHolder must
        // be an ItemViewHolder for entries to reach it.
        return new ArticleViewHolder<AdItem>(view, picasso);
    }

    /** Binds one article to its view. */
    public abstract static class ItemViewHolder<T> extends ItemHolder<T, HomeResponse.StoriesWithoutYoutube> {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
