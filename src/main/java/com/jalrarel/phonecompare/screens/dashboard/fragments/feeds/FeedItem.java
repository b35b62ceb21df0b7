package com.jalrarel.phonecompare.screens.dashboard.fragments.feeds;

import android.view.View;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.jalrarel.phonecompare.Application.network.response.FeedProfileResponse;
import com.jalrarel.phonecompare.Application.network.response.FeedReviewResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;

import java.util.List;

/**
 * The Reviews tab as its presenter sees it: the review list, the reviewers strip, progress and
 * the ads that fill the list's slots.
 */
public interface FeedItem {

    void setupViews(View rootView);

    /** Replaces the review list with the first page. */
    void showReviews(List<FeedReviewResponse> reviews);

    /** Adds a later page at the end of the review list. */
    void appendReviews(List<FeedReviewResponse> reviews);

    /** Replaces the reviewers strip with the first page. */
    void showProfiles(List<FeedProfileResponse> profiles);

    /** Adds a later page at the end of the reviewers strip. */
    void appendProfiles(List<FeedProfileResponse> profiles);

    void showProgress();

    void hideProgress();

    void showContent();

    void hideContent();

    void showError(String message);

    /** A Facebook ad to load for the list, or null when the screen is gone. */
    NativeBannerAd createFacebookAd();

    /** A Google ad loader to build for the list, or null when the screen is gone. */
    AdLoader.Builder createGoogleAdLoader();

    void onFacebookAdLoaded(NativeBannerAd ad);

    void onGoogleAdLoaded(NativeAppInstallAd ad, String prefix);

    void onPublisherAdLoaded(PublisherAdsResponse ad);
}
