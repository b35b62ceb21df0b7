package com.jalrarel.phonecompare.screens.product;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Requests one ad for a slot of a list (product pages, the dashboard's tabs): the presenters pass the request their screen
 * built (a Facebook native banner or an AdMob loader) and get the ad back when one is served. A
 * request that is not filled delivers nothing, so the slot's row stays collapsed.
 */
public final class ProductAds {

    /** Receives a Facebook ad that was served. */
    public interface FacebookAdCallback {
        void onAdLoaded(NativeBannerAd ad);
    }

    private ProductAds() {
    }

    public static void loadFacebookAd(final NativeBannerAd ad, final FacebookAdCallback callback) {
        if (ad == null) {
            return;
        }
        ad.setAdListener(new AdListener() {
            @Override
            public void onError(Ad failed, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad loaded) {
                callback.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad clicked) {
            }

            @Override
            public void onLoggingImpression(Ad shown) {
            }
        });
        ad.loadAd();
    }

    /** Receives an AdMob app-install ad that was served, with the ad unit it came from. */
    public interface GoogleAdCallback {
        void onAdLoaded(NativeAppInstallAd ad, String adUnitId);
    }

    /** Requests one app-install ad through the loader the screen built. */
    public static void loadGoogleAd(AdLoader.Builder request, final GoogleAdCallback callback) {
        if (request == null) {
            return;
        }
        final AdLoader[] loader = new AdLoader[1];
        loader[0] = request.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                callback.onAdLoaded(ad, loader[0].getAdUnitId());
            }
        }).build();
        loader[0].loadAd(new AdRequest.Builder().build());
    }

    /** contentAd may be null when the list shows app-install ads only. */
    public static void loadGoogleAd(AdLoader.Builder request,
                                    NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallAd,
                                    NativeContentAd.OnContentAdLoadedListener contentAd) {
        if (request == null) {
            return;
        }
        request.forAppInstallAd(appInstallAd);
        if (contentAd != null) {
            request.forContentAd(contentAd);
        }
        request.withAdListener(new com.google.android.gms.ads.AdListener() {
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
