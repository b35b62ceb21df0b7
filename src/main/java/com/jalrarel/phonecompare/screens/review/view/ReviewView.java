package com.jalrarel.phonecompare.screens.review.view;

import com.jalrarel.phonecompare.Application.network.response.ReviewDetailResponse;

/** The review screen as its presenter sees it. */
public interface ReviewView {

    void showLoading(boolean show);

    void showError(String message);

    void showProductInfo(String productName, String reviewerName);

    void setReviewer(String reviewer);

    void showReviewTitle(String reviewTitle);

    void showRatingSummary(String averageRating);

    void showDisplayRating(String rating);

    void showCameraRating(String rating);

    void showPerformanceRating(String rating);

    void showInterfaceRating(String rating);

    void showDesignRating(String rating);

    void showBatteryRating(String rating);

    void showReviewText(String reviewText);

    void showPhoneFor(String phoneFor);

    void showPurchaseDate(String dateOfPurchase);

    void showPostedOn(String postedOn);

    /** null hides the section. */
    void showPros(String[] pros);

    void showCons(String[] cons);

    void showEditablePros(String[] pros);

    void showEditableCons(String[] cons);

    /** The review's votes and comment count, kept for the like bar. */
    void showReviewDetail(ReviewDetailResponse review);
}
