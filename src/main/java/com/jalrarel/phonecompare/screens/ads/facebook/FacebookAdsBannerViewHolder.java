/*
 * Shows a Facebook Audience Network banner in the holder's banner_container. Each bindAd call
 * builds a new AdView of size RECTANGLE_HEIGHT_250 for the given placement id and starts its load.
 * It then destroys any AdView children already in the container and replaces them with the new
 * view.
 */
package com.jalrarel.phonecompare.screens.ads.facebook;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Simple Inflater for FB Ads View
 * Every call creates and loads a new ad view into the container.
 */

public class FacebookAdsBannerViewHolder<T> extends AdsHolders<AdItem> {
    private View itemView;
    /**
     * This is filled by ButterKnife.bind in the constructor and must be set before bindAd runs.
     */
    @BindView(R.id.banner_container) LinearLayout container;

    public FacebookAdsBannerViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void bindAd(String adsId) {

        AdView mAdView = new AdView(itemView.getContext(), adsId, AdSize.RECTANGLE_HEIGHT_250);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }




            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }


            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });

        mAdView.loadAd();

        // Old AdViews are destroyed before removeAllViews so their ad resources are released
        // rather than just detached. Without this, each rebind of a recycled holder would leave a
        // live banner behind.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof AdView) {
                ((AdView) child).destroy();
            }
        }
        container.removeAllViews();
        container.addView(mAdView);

    }


}
