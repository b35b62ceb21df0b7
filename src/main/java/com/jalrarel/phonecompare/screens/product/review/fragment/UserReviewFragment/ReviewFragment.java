package com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;

import java.util.List;

/**
 * The user review list of a product as its presenter sees it: the presenter adds the reviews of
 * the next pages, shows the loading row while one loads, and asks for a login before a vote.
 */
public interface ReviewFragment {

    void showReviews(List<ProductOverviewResponse.UserReview> reviews);

    void setPaginationLoading(boolean isLoading);

    void setNeedsLoad(boolean needsLoad);

    void hideProgressBar();

    void showLoginPrompt();

    void showMessage(String message);

    NativeBannerAd createFacebookAdRequest();

    AdLoader.Builder createGoogleAdLoaderBuilder();

    void onFacebookAdLoaded(NativeBannerAd nativeAd);

    void onGoogleAdLoaded(NativeAppInstallAd nativeAd, String adSource);

    void onPublisherAdLoaded(PublisherAdsResponse adObj);
}
