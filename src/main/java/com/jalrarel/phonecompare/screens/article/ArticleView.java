package com.jalrarel.phonecompare.screens.article;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.jalrarel.phonecompare.Application.network.response.ArticleDetailResponse;
import com.jalrarel.phonecompare.Application.network.response.ArticleWidgetDealsResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;
import com.jalrarel.phonecompare.Pojo.CommentLike;

import java.util.List;

/** The article screen, as ArticlePresenter drives it. */
public interface ArticleView {

    void showArticleDetail(ArticleDetailResponse article);

    /** The article read again (after a login): its like, comments and comment count. */
    void refreshArticleDetail(ArticleDetailResponse article);

    void showDeals(List<ArticleWidgetDealsResponse> deals);

    void showPublisherAds(PublisherAdsResponse publisherAdsResponse);

    /** A comment being posted (list type 48), or the server's copy that replaces it. */
    void addComment(ArticleDetailResponse.ArticleComments comment);

    void updateComment(ArticleDetailResponse.ArticleComments comment);

    void onStoryLiked(StoryLikeResponse response);

    void onCommentLiked(CommentLike response, int position);

    /** Redraws a comment row (after a like could not be saved). */
    void notifyCommentChanged(int position);

    void showCommentMenu(ArticleDetailResponse.ArticleComments comment);

    void openDeal(ArticleWidgetDealsResponse deal);

    void openSimilarArticle(ArticleDetailResponse.ArticleDetailSimilarArticleResponse similarArticle);

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showLoginPrompt();

    String getDeviceName();

    NativeBannerAd createFacebookAd();

    AdLoader.Builder createAdMobAd();

    void onFacebookAdLoaded(NativeBannerAd facebookNativeBannerAd);

    void onAdMobAdLoaded(NativeAppInstallAd ad, String adUnitId);

    void updatePublisherAd(PublisherAdsResponse publisherAd);
}
