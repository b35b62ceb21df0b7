package com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment.adapter;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/** The summary row above a product's reviews: the average rating and the count of each star. */
public class ReviewSummaryItem implements AdItem {

    public static final int TYPE = 81;

    /** The average rating. */
    public final String a;
    /** The number of reviews. */
    public final String b;
    /** The reviews of one star. */
    public final int c;
    /** Of two stars. */
    public final int d;
    /** Of three stars. */
    public final int e;
    /** Of four stars. */
    public final int f;
    /** Of five stars. */
    public final int g;

    public ReviewSummaryItem(String averageRating, String reviewCount, int oneStar, int twoStars, int threeStars,
                             int fourStars, int fiveStars) {
        this.a = averageRating;
        this.b = reviewCount;
        this.c = oneStar;
        this.d = twoStars;
        this.e = threeStars;
        this.f = fourStars;
        this.g = fiveStars;
    }

    @Override
    public int getListItemType() {
        return TYPE;
    }
}
