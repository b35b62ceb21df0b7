// Stand-in for Google Mobile Ads / AdMob (not served): the container a native ad is shown in; it remembers which child shows which asset.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class NativeAdView extends FrameLayout {
    private final Map<String, View> assetViews = new HashMap<>();

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
    }

    final void setAssetView(String asset, View view) {
        assetViews.put(asset, view);
    }

    final View getAssetView(String asset) {
        return assetViews.get(asset);
    }
}
