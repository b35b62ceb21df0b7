package com.jalrarel.phonecompare.screens.ads.facebook;

import android.view.View;

import com.jalrarel.phonecompare.screens.ads.AdSlot;

/**
 * Base of the banner holders that load a banner themselves: the adapter hands each one the
 * placement (Facebook) or ad unit (Google) id to load.
 */
public abstract class AdsHolders<T> extends AdSlot<T> {

    public AdsHolders(View itemView) {
        super(itemView);
    }

    public abstract void bindAd(String adId);
}
