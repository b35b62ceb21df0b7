// Stand-in for Google Mobile Ads / AdMob (not served): the container of a NativeContentAd (never filled by the stand-in).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class NativeContentAdView extends NativeAdView {

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        setAssetView("Headline", view);
    }

    public View getHeadlineView() {
        return getAssetView("Headline");
    }

    public void setBodyView(View view) {
        setAssetView("Body", view);
    }

    public View getBodyView() {
        return getAssetView("Body");
    }

    public void setCallToActionView(View view) {
        setAssetView("CallToAction", view);
    }

    public View getCallToActionView() {
        return getAssetView("CallToAction");
    }
}
