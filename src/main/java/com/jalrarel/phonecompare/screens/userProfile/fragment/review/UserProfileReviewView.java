package com.jalrarel.phonecompare.screens.userProfile.fragment.review;

import com.jalrarel.phonecompare.Application.network.response.UserProfileReviewResponse;

import java.util.List;

/** A profile's review tab as its presenter sees it. */
public interface UserProfileReviewView {

    /** Adds a page of reviews to the list (and shows the empty state when there are none). */
    void showReviews(List<UserProfileReviewResponse> reviews);

    /** Shows or hides the footer that stands for the next page while it loads. */
    void setLoadingFooter(boolean loading);

    void showLoading();

    void hideLoading();

    void showLoginPrompt();

    void showError(String message);
}
