package com.jalrarel.phonecompare.screens.product.specs;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;

/**
 * The specs tab as its presenter sees it: the screen builds the ad requests of its list and puts
 * the ads that arrive into the list's empty slots.
 */
public interface SpecsView {

    NativeBannerAd createFacebookAdView();

    AdLoader.Builder createGoogleBannerAd();

    void onFacebookAdLoaded(NativeBannerAd facebookAd);

    void onGoogleNativeAdLoaded(NativeAppInstallAd googleNativeAd, String adUnitId);

    void onPublisherAdLoaded(PublisherAdsResponse adsApiResponse);
}
