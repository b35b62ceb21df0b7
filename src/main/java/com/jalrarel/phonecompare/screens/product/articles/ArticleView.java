/*
 * Declares what ArticlePresenter asks of the article tab. That covers showing the first page,
 * opening or playing an item, updating a like, and showing messages, progress and the login
 * prompt. For ads, it builds the Facebook and Google requests and receives each served ad for the
 * next slot.
 */
package com.jalrarel.phonecompare.screens.product.articles;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;

import java.util.ArrayList;

/** The product's article tab as its presenter sees it. */
public interface ArticleView {

    /**
     * Replaces the list with the first page; later pages go straight to the adapter.
     */
    void showArticles(ArrayList<ArticleListResponse> articles);

    void openArticle(ArticleListResponse article);

    void playYoutubeVideo(String videoId);

    void updateLikeFromResponse(StoryLikeResponse like);

    void showMessage(String message);

    void showProgress(boolean show);

    void showLoginPrompt();

    void setPendingLoad(boolean pending);

    void setAdsEnabled(boolean enabled);

    NativeBannerAd createFacebookAdsManager();

    AdLoader.Builder createGoogleAdLoader();

    void onFacebookAdLoaded(NativeBannerAd ad);

    void onGoogleAdLoaded(NativeAppInstallAd ad, String title);

    void onPublisherAdLoaded(PublisherAdsResponse response);
}
