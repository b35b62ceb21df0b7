package com.jalrarel.phonecompare.ResponseParserModel;

import com.facebook.ads.NativeAd;

/**
 * A row of the events list: either an event from the server or an ad slot. isAds and Adtype tell
 * which; an ad slot carries its ad and leaves the event fields null.
 */
public class EntityEvent {

    private String event_id;
    private String title;
    private String source;
    private String created_at;
    private String tags;
    private String images;

    public boolean isAds;
    public String Adtype;

    /**
     * Never serialized, so an ad never goes out as JSON and never comes back from it.
     */
    transient NativeAd ad;

    /**
     * Ad-slot constructor. The Boolean is unboxed, so passing null throws.
     */
    public EntityEvent(Boolean isAds, String AdType, NativeAd ads) {
        this.isAds = isAds;
        this.Adtype = AdType;
        this.ad = ads;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getTags() {
        return tags;
    }

    public String getImages() {
        return images;
    }

    public boolean isAds() {
        return isAds;
    }

    public NativeAd getAd() {
        return ad;
    }
}
