package com.jalrarel.phonecompare.screens.ads.facebook;

import com.facebook.ads.NativeAdBase;
import com.jalrarel.phonecompare.screens.ads.AdItem;

/**
 * An ad slot of a list, for a Facebook native ad (type 2). The slot goes into the list empty; the
 * screen sets nativeAd when an ad arrives and redraws the row at position.
 */
public class FacebookAdItem implements AdItem {

    /** The slot's index in the list, given when it was inserted. */
    public int position;
    public boolean showCardShadow;
    /** The loaded ad; null while the slot is empty. */
    public NativeAdBase nativeAd;

    public FacebookAdItem(int position, boolean showCardShadow) {
        this.position = position;
        this.showCardShadow = showCardShadow;
    }

    @Override
    public int getListItemType() {
        return 2;
    }
}
