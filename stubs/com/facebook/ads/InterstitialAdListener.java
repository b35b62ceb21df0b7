// Stand-in for Facebook Audience Network (ads service, not rebuilt): interstitial events (never shown by the stand-in).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
