package com.jalrarel.phonecompare.screens.comparision;

import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

/** The comparison screen as its presenter drives it. */
public interface ComparisionView {

    void showLoading();

    void showContent();

    void showError(String message);

    /** The loaded comparison of the phones asked for. */
    void showComparisonData(ComparisionResponse response);

    /** Shows the given comma-separated phone ids, loading their comparison when there are two or more. */
    void showProductIds(String productIds);

    /** Called with the presenter's ad state; only the end of the comparison (3) shows an interstitial. */
    void showAdForState(int adState);

    NativeBannerAd createBannerAd();

    AdLoader.Builder createGoogleBannerAd();

    void onFacebookAdLoaded(NativeBannerAd ad);

    void onGoogleAdLoaded(NativeAppInstallAd ad, String adUnitId);

    void onPublisherAdLoaded(PublisherAdsResponse ad);
}
