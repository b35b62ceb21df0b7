// Stand-in for Facebook Audience Network (ads service, not rebuilt): initialising does nothing; the stand-in never runs a separate ads process.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
