// Stand-in for Facebook Audience Network (ads service, not rebuilt): an interstitial that never loads, so show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        NoFill.report(this, new NoFill.ListenerSource() {
            @Override
            public AdListener listener() {
                return adListener;
            }
        });
    }

    /** Returns false: there is no loaded ad to show. */
    public boolean show() {
        return false;
    }

    public void destroy() {
        adListener = null;
    }
}
