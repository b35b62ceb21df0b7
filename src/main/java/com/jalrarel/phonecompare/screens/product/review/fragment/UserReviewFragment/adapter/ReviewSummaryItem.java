package com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment.adapter;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/** The summary row above a product's reviews: the average rating and the count of each star. */
public class ReviewSummaryItem implements AdItem {

    public static final int TYPE = 81;

    /** The average rating. */
    public final String averageRating;
    /** The number of reviews. */
    public final String reviewCount;
    /** The reviews of one star. */
    public final int oneStar;
    /** Of two stars. */
    public final int twoStars;
    /** Of three stars. */
    public final int threeStars;
    /** Of four stars. */
    public final int fourStars;
    /** Of five stars. */
    public final int fiveStars;

    public ReviewSummaryItem(String averageRating, String reviewCount, int oneStar, int twoStars, int threeStars,
                             int fourStars, int fiveStars) {
        this.averageRating = averageRating;
        this.reviewCount = reviewCount;
        this.oneStar = oneStar;
        this.twoStars = twoStars;
        this.threeStars = threeStars;
        this.fourStars = fourStars;
        this.fiveStars = fiveStars;
    }

    @Override
    public int getListItemType() {
        return TYPE;
    }
}
