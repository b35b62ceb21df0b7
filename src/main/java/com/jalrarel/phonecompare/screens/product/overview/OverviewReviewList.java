/*
 * Turns the user reviews in the fragment's overview response into list items, one per review, in
 * the response's order.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.screens.product.overview.adapter.reviews.ReviewItem;

import java.util.ArrayList;
import java.util.Iterator;

final class OverviewReviewList extends ArrayList<ReviewItem> {

    final OverviewFragment fragment;

    OverviewReviewList(OverviewFragment fragment) {
        this.fragment = fragment;
        Iterator iterator = fragment.overviewResponse.getUserReviews().iterator();

        while (iterator.hasNext()) {
            ProductOverviewResponse.UserReview review = (ProductOverviewResponse.UserReview) iterator.next();
            ReviewItem item;
            // Numeric fields such as rating, likes, profile id and review id are passed as strings
            // via String.valueOf, and the ninth argument is always an empty string.
            item = new ReviewItem(review.getTitle(), review.getDescription(), String.valueOf(review.getAverageRating()), review.getFirstName(), review.getDateAdded(), review.getDeviceName(), String.valueOf(review.getLikes()), review.getIsLike(), "", String.valueOf(review.getProfileId()), review.getProfileImageUrl(), String.valueOf(review.getReviewId()), review.getLikeId(), review.getUsername());
            this.add(item);
        }

    }
}
