/*
 * Immutable value for one review card. It holds the review's text and rating, its author and
 * device, its like and comment counts, and its ids, all kept as strings exactly as given. It
 * reports list type 71.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.reviews;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/** One user review card in the overview. */
public class ReviewItem implements AdItem {

    /**
     * The value getListItemType returns for every review card.
     */
    public static final int TYPE = 71;

    public final String title;
    public final String description;
    public final String rating;
    public final String authorName;
    public final String date;
    public final String deviceName;
    public final String likes;
    /**
     * Counts and flags such as likes and isLike are plain strings; nothing here parses or checks
     * them.
     */
    public final String isLike;
    public final String comments;
    public final String profileId;
    public final String avatarUrl;
    public final String reviewId;
    public final String likeId;
    public final String username;

    /**
     * Fourteen string arguments in a fixed order. Swapping two, such as authorName and username,
     * still compiles, so callers must keep to this order.
     */
    public ReviewItem(String title, String description, String rating, String authorName, String date,
                      String deviceName, String likes, String isLike, String comments, String profileId,
                      String avatarUrl, String reviewId, String likeId, String username) {
        this.title = title;
        this.description = description;
        this.rating = rating;
        this.authorName = authorName;
        this.date = date;
        this.deviceName = deviceName;
        this.likes = likes;
        this.isLike = isLike;
        this.comments = comments;
        this.profileId = profileId;
        this.avatarUrl = avatarUrl;
        this.reviewId = reviewId;
        this.likeId = likeId;
        this.username = username;
    }

    @Override
    public int getListItemType() {
        return TYPE;
    }
}
