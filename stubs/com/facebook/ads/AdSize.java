// Stand-in for Facebook Audience Network (ads service, not rebuilt): the size of a banner slot (-1 width = full width).
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(-1, 90);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(-1, 250);

    public AdSize(int width, int height) {
    }
}
