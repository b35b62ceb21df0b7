package com.jalrarel.phonecompare.screens.events;

import com.jalrarel.phonecompare.Application.network.response.ReviewLikeResponse;

/** Posted after a review was liked or disliked, with the server's answer. */
public class ReviewLikeEvent {
    public final ReviewLikeResponse reviewLike;

    public ReviewLikeEvent(ReviewLikeResponse reviewLike) {
        this.reviewLike = reviewLike;
    }
}
