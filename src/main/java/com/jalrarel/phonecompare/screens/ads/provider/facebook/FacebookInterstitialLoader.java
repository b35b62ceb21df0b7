/*
 * Loads one Facebook interstitial and drives it from a single listener: the ad shows as soon as it
 * loads and is destroyed once the user dismisses it; errors, clicks and impressions are ignored.
 */
package com.jalrarel.phonecompare.screens.ads.provider.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows a Facebook interstitial as soon as it has loaded. If none loads, nothing is shown and the
 * screen carries on.
 */
public class FacebookInterstitialLoader {

    public void show(final InterstitialAd interstitialAd) {
        // The listener is set before loadAd below, so the load result reaches it.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Freed only after dismissal, because the show call in onAdLoaded still needs the
                // ad.
                interstitialAd.destroy();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }
}
