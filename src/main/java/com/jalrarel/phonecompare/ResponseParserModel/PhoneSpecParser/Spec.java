/*
 * Represents one category of phone properties, and can also stand for an ad entry in the same
 * list; the constructors that take isAds, a type string and an ad object build such entries. The
 * ad objects and the rendered and impression-lock flags are transient, so serializers that honour
 * the modifier skip them and keep only the category and properties.
 */
package com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser;

import com.jalrarel.phonecompare.Pojo.PublisherAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;

import java.util.ArrayList;

public class Spec {

    private String category;

    private ArrayList<Property> properties;
    /**
     * Every field below starts as null or false, apart from Adtype, so plain spec entries carry no
     * ad state.
     */
    transient PublisherAd publisherAd = null;
    /**
     * Set only through setGoogleAd; neither constructor fills it.
     */
    transient NativeAdView googleAd = null;
    transient boolean isPublisherImpressionLocked = false;
    transient boolean isRendered;
    transient NativeAd ad = null;
    transient String Adtype = "";
    transient boolean isAds = false;

    public Spec()
    {

    }

    /**
     * Unboxes isAds, so passing null for it throws NullPointerException. A bare null as the third
     * argument is ambiguous between this and the NativeAd constructor and must be cast.
     */
    public Spec(Boolean isAds, String AdType, PublisherAd ads)
    {
        this.isAds=isAds;
        publisherAd = ads;
        Adtype = AdType;
    }

    public Spec(Boolean isAds, String AdType, NativeAd ads)
    {
        this.isAds=isAds;
        this.ad = ads;
        Adtype = AdType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ArrayList<Property> getProperties() {
        return properties;
    }

    public void setProperties(ArrayList<Property> properties) {
        this.properties = properties;
    }

    public void setRendered(boolean rendered) {
        isRendered = rendered;
    }

    public NativeAdView getGoogleAd() {
        return googleAd;
    }

    public boolean isRendered() {
        return isRendered;
    }

    public boolean isPublisherImpressionLocked() {
        return isPublisherImpressionLocked;
    }

    public void setPublisherImpressionLocked(boolean publisherImpressionLocked) {
        isPublisherImpressionLocked = publisherImpressionLocked;
    }

    public NativeAd getAd() {
        return ad;
    }

    public void setAd(NativeAd ad) {
        this.ad = ad;
    }

    public PublisherAd getPublisherAd() {
        return publisherAd;
    }

    public void setPublisherAd(PublisherAd publisherAd) {
        this.publisherAd = publisherAd;
    }

    public String getAdtype() {
        return Adtype;
    }

    public void setAdtype(String adtype) {
        Adtype = adtype;
    }

    public boolean isAds() {
        return isAds;
    }

    public void setAds(boolean ads) {
        isAds = ads;
    }

    public void setGoogleAd(NativeAdView googleAd) {
        this.googleAd=googleAd;
    }
}
