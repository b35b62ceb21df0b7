// Stand-in for Facebook Audience Network (ads service, not rebuilt): a native ad that never loads (its assets stay null).
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
