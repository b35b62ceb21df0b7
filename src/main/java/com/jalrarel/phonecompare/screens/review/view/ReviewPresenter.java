/*
 * Loads one review for the review screen and pushes each of its fields to the view, and it also
 * exposes the request that sends a vote on the review. The load runs on the io scheduler, delivers
 * on the main thread and is kept in a CompositeDisposable that detachView clears, so a detached
 * view gets no callbacks. Pros and cons arrive as single strings joined by LIST_SEPARATOR and are
 * split into arrays.
 */
package com.jalrarel.phonecompare.screens.review.view;

import android.text.TextUtils;

import com.jalrarel.phonecompare.Application.network.response.ReviewDetailResponse;
import com.jalrarel.phonecompare.Application.network.response.ReviewLikeResponse;
import com.jalrarel.phonecompare.screens.base.BasePresenter;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** One review, as the signed-in user sees it, and the votes on it. */
public class ReviewPresenter<V extends ReviewView> extends BasePresenter<V> {

    /** Separates the pros (and the cons) of a review in its stored text. */
    static final String LIST_SEPARATOR = "qpalzmzmalqp";

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public ReviewPresenter() {
    }

    @Override
    public void detachView() {
        // Cancels a load still in flight before the view is dropped.
        disposables.clear();
        super.detachView();
    }

    /** The signed-in user's profile id as text ("0" when nobody is signed in). */
    public String getProfileId() {
        return String.valueOf(getUserId());
    }

    /** Sends a vote on the review (is_like "1" like, "0" dislike, "2" take back); the caller subscribes. */
    public Observable<ReviewLikeResponse> likeReview(ReviewLikeResponse vote) {
        // The vote request is not added to disposables, so detachView does not cancel it.
        return apiService.likeReview(vote);
    }

    /** Loads the review and shows it; "review_edit" shows its pros and cons editable. */
    public void loadReview(String reviewId, final String reviewType) {
        disposables.add(apiService.getReviewDetail(reviewId, getProfileId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReviewDetailResponse>() {
                    @Override
                    public void accept(ReviewDetailResponse review) {
                        if (view != null) {
                            showReview(review, reviewType);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (view != null) {
                            // On failure the screen stays open: the loading state is hidden and
                            // the error text is shown.
                            view.showLoading(false);
                            view.showError(error.getLocalizedMessage());
                        }
                    }
                }));
    }

    private void showReview(ReviewDetailResponse review, String reviewType) {
        // TextUtils.isEmpty also covers null, so a missing first name falls back to the username.
        String reviewer = TextUtils.isEmpty(review.getFirst_name()) ? review.getUsername() : review.getFirst_name();
        view.setReviewer(reviewer);
        view.showProductInfo(review.getProduct_name(), reviewer);
        view.showReviewTitle(review.getTitle());
        view.showRatingSummary(review.getAverage_rating());
        view.showDisplayRating(review.getDisplay());
        view.showCameraRating(review.getCamera());
        view.showPerformanceRating(review.getPerformance());
        view.showInterfaceRating(review.getUI());
        view.showDesignRating(review.getDesign());
        view.showBatteryRating(review.getBattery());
        view.showReviewText(review.getDescription());
        view.showPhoneFor(review.getPhone_for());
        view.showPurchaseDate(review.getDate_of_purchase());
        // An edited review shows when it was last updated, and any other review shows when it was
        // added.
        view.showPostedOn(TextUtils.isEmpty(review.getDate_updated()) ? review.getDate_added() : review.getDate_updated());
        if ("review_edit".equalsIgnoreCase(reviewType)) {
            // The editable lists always get an array. When the stored text is empty or null, that
            // array holds one blank entry.
            view.showEditablePros(split(review.getPros()));
            view.showEditableCons(split(review.getCons()));
        } else {
            // Empty or missing lists become null so the read-only section is hidden. Otherwise
            // split would give a one-element array of "" and show one blank item.
            view.showPros(TextUtils.isEmpty(review.getPros()) ? null : split(review.getPros()));
            view.showCons(TextUtils.isEmpty(review.getCons()) ? null : split(review.getCons()));
        }
        view.showReviewDetail(review);
        // Loading ends only after every field, including the vote data, has been handed to the
        // view.
        view.showLoading(false);
    }

    private static String[] split(String list) {
        return (list == null ? "" : list).split(LIST_SEPARATOR);
    }
}
