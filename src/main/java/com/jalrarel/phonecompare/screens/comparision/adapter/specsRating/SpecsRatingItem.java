package com.jalrarel.phonecompare.screens.comparision.adapter.specsRating;

import java.util.List;

/**
 * The user rating row of a comparison: each phone's average rating and the number of reviews it
 * rests on, one entry per column.
 */
public class SpecsRatingItem {

    private final List<String> reviewCounts;
    private final List<String> averageRatings;

    public SpecsRatingItem(List<String> reviewCounts, List<String> averageRatings) {
        this.reviewCounts = reviewCounts;
        this.averageRatings = averageRatings;
    }

    /** The number of columns. */
    public int getCount() {
        return averageRatings.size();
    }

    public String getRating(int column) {
        return averageRatings.get(column);
    }

    /** "based on 3 reviews" */
    public String getBasedOn(int column) {
        return "based on " + reviewCounts.get(column) + " reviews";
    }
}
