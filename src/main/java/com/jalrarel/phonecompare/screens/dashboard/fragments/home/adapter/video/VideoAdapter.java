/*
 * Supplies the home feed's videos row to HomeRowAdapter, which inflates layout_home_video_item for
 * each cell, counts the entries and binds them. VideoItemHolder fixes
 * HomeResponse.StoriesOnlyYoutube as the type each entry is cast to.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.video;

import android.view.View;

import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.HomeRowAdapter;
import com.squareup.picasso.Picasso;

/**
 * The home feed's videos row.
 */
public class VideoAdapter extends HomeRowAdapter<HomeResponse.StoriesOnlyYoutube> {

    public VideoAdapter(Picasso picasso) {
        super(picasso, R.layout.layout_home_video_item);
    }

    @Override
    protected AdSlot<AdItem> createHolder(View view) {
        // VideoViewHolder gets the shared Picasso from the base class. It must be a
        // VideoItemHolder, since HomeRowAdapter casts holders to ItemHolder on bind.
        return new VideoViewHolder<AdItem>(view, picasso);
    }

    /** Binds one video story to its view. */
    public abstract static class VideoItemHolder<T> extends ItemHolder<T, HomeResponse.StoriesOnlyYoutube> {

        public VideoItemHolder(View itemView) {
            super(itemView);
        }
    }
}
