package com.jalrarel.phonecompare.screens.ads.publisher;

import android.view.View;

import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.screens.ads.AdSlot;

/**
 * Base of the publisher (house) ad holders: the adapter hands each one the slot's
 * PublisherAdsResponse; a slot that has no ad yet (ad id 0) leaves the row empty.
 */
public abstract class AdsHolders<T> extends AdSlot<T> {

    public AdsHolders(View itemView) {
        super(itemView);
    }

    public abstract void bindAd(PublisherAdsResponse response);
}
