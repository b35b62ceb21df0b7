// Stand-in for Google Mobile Ads / AdMob (not served): ad events; with the stand-in only onAdFailedToLoad ever arrives.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
