package com.jalrarel.phonecompare.screens.dashboard.fragments.articles;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.HomeArticleResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;

import java.util.ArrayList;

/** The dashboard's article tab, as ArticlesPresenter drives it. */
public interface ArticlesView {

    void showCategories(ArrayList<HomeArticleResponse.ArticleCategory> articleCategoryList);

    /** Replaces the list with the first page of a category. */
    void showArticles(ArrayList<ArticleListResponse> articleResponseList);

    /** Adds the next page at the end of the list. */
    void appendArticles(ArrayList<ArticleListResponse> articleResponseList);

    void clearArticles();

    void openArticle(ArticleListResponse article);

    void playVideo(String videoId);

    /** The server's answer to a like, with the position of the liked story. */
    void onStoryLiked(StoryLikeResponse response);

    void showToast(String message);

    void showLoginPrompt();

    void showProgress();

    void hideProgress();

    void showContent();

    void showEmptyState();

    /** Shows or removes the footer that stands for the page being loaded. */
    void setLoadingMore(boolean loadingMore);

    void setPendingLoad(boolean pendingLoad);

    void loadIfNeeded();

    NativeBannerAd getFacebookAdsManager();

    AdLoader.Builder getGoogleAdLoaderBuilder();

    void onFacebookAdLoaded(NativeBannerAd ad);

    void onGoogleAdLoaded(NativeAppInstallAd ad, String unitId);

    void onPublisherAdLoaded(PublisherAdsResponse ad);
}
