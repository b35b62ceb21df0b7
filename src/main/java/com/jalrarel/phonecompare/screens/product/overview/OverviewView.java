package com.jalrarel.phonecompare.screens.product.overview;

import android.view.View;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;

/**
 * The overview tab as its presenter sees it. Its lists are named by tag ("overview_article",
 * "overview_video", "overview_widget"): the screen builds the ad request of a list and puts the
 * ads that arrive into that list's empty slots.
 */
public interface OverviewView {

    /** Shows another product on the product screen. */
    void navigateTo(String productId, String productName);

    NativeBannerAd createFacebookAd(String unitType);

    AdLoader.Builder createGoogleAd(String unitType);

    void onFacebookAdLoaded(NativeBannerAd ad, String activityName);

    void onGoogleAdLoaded(NativeAppInstallAd ad, String unitType, String activityName);

    void onGoogleContentAdLoaded(NativeContentAd ad, String unitType, String activityName, AdLoader.Builder request);

    void onPublisherAdLoaded(PublisherAdsResponse ad, String activityName);

    void onLayoutClicked(View view);
}
