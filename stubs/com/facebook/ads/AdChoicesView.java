// Stand-in for Facebook Audience Network (ads service, not rebuilt): the AdChoices badge of a native ad (stays empty).
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdChoicesView extends LinearLayout {
    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
    }
}
