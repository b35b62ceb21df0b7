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
 * Requests one ad for a slot of a product-page list: the presenters pass the request their screen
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
