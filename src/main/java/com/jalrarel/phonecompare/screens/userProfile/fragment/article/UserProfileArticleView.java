package com.jalrarel.phonecompare.screens.userProfile.fragment.article;

import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;
import com.jalrarel.phonecompare.Application.network.response.UserProfileArticleResponse;

/** A profile's article tab as its presenter sees it. */
public interface UserProfileArticleView {

    /** Adds a page of articles to the list (and shows the empty state when there are none). */
    void showArticles(UserProfileArticleResponse response);

    /** Shows or hides the footer that stands for the next page while it loads. */
    void setLoadMoreVisible(boolean visible);

    void openArticle(UserProfileArticleResponse.BloggerArticles article);

    /** The server's answer to a like of the row at the response's adapter position. */
    void onStoryLiked(StoryLikeResponse response);

    void showProgress();

    void hideProgress();

    void showLoginPrompt();

    void showError(String message);
}
