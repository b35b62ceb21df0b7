package com.jalrarel.phonecompare.screens.ads.provider.google;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows an AdMob interstitial (its ad unit already set) as soon as it has loaded. If none loads,
 * nothing is shown and the screen carries on.
 */
public class AdMobInterstitialLoader {

    public void show(final InterstitialAd interstitialAd) {
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
