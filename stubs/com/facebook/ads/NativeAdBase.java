// Stand-in for Facebook Audience Network (ads service, not rebuilt): base of the native formats; nothing loads, so every asset is null.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public abstract class NativeAdBase implements Ad {

    /** An image asset of a loaded ad. */
    public static class Image {
    }

    private AdListener adListener;

    protected NativeAdBase(Context context, String placementId) {
    }

    /** Nothing to show for a missing image; the stand-in never has one. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public void setAdListener(AdListener adListener) {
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

    public boolean isAdLoaded() {
        return false;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public void registerViewForInteraction(View view) {
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
