/*
 * Supplies the home feed's user reviews row to HomeRowAdapter, which inflates
 * layout_home_user_review_item for each cell, counts the entries and binds them. FeedViewHolder
 * fixes HomeResponse.ReviewFeedData as the type each entry is cast to.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.review;

import android.view.View;

import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.HomeRowAdapter;
import com.squareup.picasso.Picasso;

/**
 * The home feed's user reviews row.
 */
public class ReviewAdapter extends HomeRowAdapter<HomeResponse.ReviewFeedData> {

    public ReviewAdapter(Picasso picasso) {
        super(picasso, R.layout.layout_home_user_review_item);
    }

    @Override
    protected AdSlot<AdItem> createHolder(View view) {
        // ReviewViewHolder gets the shared Picasso from the base class. It must be a
        // FeedViewHolder, since HomeRowAdapter casts holders to ItemHolder on bind.
        return new ReviewViewHolder<AdItem>(view, picasso);
    }

    /** Binds one review to its view. */
    public abstract static class FeedViewHolder<T> extends ItemHolder<T, HomeResponse.ReviewFeedData> {

        public FeedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
