/*
 * Immutable data for one video row in a list of AdItem rows. The constructor sets six public final
 * strings once, and getListItemType reports a fixed type that a list adapter reads to pick the
 * row's view.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.video;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/** One of the product's YouTube stories in the overview. */
public class VideoItem implements AdItem {

    /**
     * Every instance returns this same value from getListItemType, so an adapter that switches on
     * item types must map it to the video row's view.
     */
    public static final int TYPE = 73;

    public final String videoId;
    public final String title;
    public final String imagePath;
    public final String link;
    public final String createdAt;
    public final String duration;

    public VideoItem(String videoId, String title, String imagePath, String link, String createdAt, String duration) {
        this.videoId = videoId;
        this.title = title;
        this.imagePath = imagePath;
        this.link = link;
        this.createdAt = createdAt;
        this.duration = duration;
    }

    @Override
    public int getListItemType() {
        return TYPE;
    }
}
