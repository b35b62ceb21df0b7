package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter;

import android.view.View;

import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;

/**
 * The publisher (house) ad row of a dashboard list: the list's holder for the row's view, showing
 * the slot's PublisherAdsResponse through the PublisherAdsViewHolder made for the same view.
 */
public class PublisherAdViewHolder<T> extends AdSlot<T> {

    public final PublisherAdsViewHolder<?> holder;

    public PublisherAdViewHolder(View itemView, PublisherAdsViewHolder<?> holder) {
        super(itemView);
        this.holder = holder;
    }

    public void bind(T item) {
        if (item instanceof PublisherAdsResponse) {
            holder.bindAd((PublisherAdsResponse) item);
        }
    }
}
