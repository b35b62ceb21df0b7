// Stand-in for Facebook Audience Network (ads service, not rebuilt): a native banner ad that never loads (its assets stay null).
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
