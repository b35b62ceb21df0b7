package com.jalrarel.phonecompare.screens.ads.google;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdSlot;

/**
 * Row of a Google banner slot (layout_ad_google_banner_no_card, layout_ad_google_container): an
 * AdMob banner of the ad unit adUnitId, standard banner size unless setSize gives another. The
 * banner is requested by loadAd, or at the first bind when the screen did not call it; the row
 * shows only once a banner has loaded.
 */
public class GoogleAdViewHolder<T> extends AdSlot<T> {

    /** Ad unit of the banner; set before loadAd. */
    public String adUnitId;

    private final ViewGroup container;
    private AdSize adSize = AdSize.BANNER;
    private boolean requested;

    public GoogleAdViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.google_ad_banner_container);
    }

    /** Banner size in dp. */
    public void setSize(int width, int height) {
        adSize = new AdSize(width, height);
    }

    public void loadAd() {
        requested = true;
        AdView banner = new AdView(itemView.getContext());
        banner.setAdSize(adSize);
        banner.setAdUnitId(adUnitId);
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                container.setVisibility(View.GONE);
            }
        });
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof AdView) {
                ((AdView) child).destroy();
            }
        }
        container.removeAllViews();
        container.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }

    /** The banner does not depend on the slot; this only starts the request if none was made. */
    public void bind(T item) {
        if (!requested) {
            loadAd();
        }
    }
}
