package com.jalrarel.phonecompare.screens.ads.google;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.jalrarel.phonecompare.screens.ads.AdItem;

/**
 * An ad slot of a list, for a Google (AdMob) native ad (type 3). The slot goes into the list empty;
 * the screen sets nativeAd (app-install ad) or contentAd when an ad arrives, with the facts the
 * loader reported about it, and redraws the row at position.
 */
public class GoogleAdItem implements AdItem {

    /** The slot's index in the list, given when it was inserted. */
    public int position;
    /** The loaded app-install ad; null while the slot is empty. */
    public NativeAppInstallAd nativeAd;
    /** A loaded content ad, with the loader builder that requested it. */
    public NativeContentAd contentAd;
    public AdLoader.Builder adLoaderBuilder;
    public String adUnitId;
    public String adUnitType;
    public String adSource;
    public String adChoicesIconUrl;
    public String prefix;
    public String title;

    public GoogleAdItem(int position) {
        this.position = position;
    }

    @Override
    public int getListItemType() {
        return 3;
    }
}
