// Stand-in for Facebook Audience Network (ads service, not rebuilt): ad events; with the stand-in only onError(NO_FILL) ever arrives.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
