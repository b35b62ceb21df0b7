package com.jalrarel.phonecompare.screens.tag;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;

import java.util.List;

/** The article list of a tag or category, as TagArticlePresenter drives it. */
public interface TagArticleView {

    /** Adds a page of stories at the end of the list. */
    void showArticles(List<ArticleListResponse> responseList);

    void openArticle(ArticleListResponse response);

    /** Opens a story that is only a link to another site. */
    void openUrl(String url);

    void playVideo(String videoId);

    /** The server's answer to a like, with the position of the liked story. */
    void updateLike(StoryLikeResponse response);

    void setLoading(boolean loading);

    void showProgress(boolean loading);

    /** Shows or removes the footer that stands for the page being loaded. */
    void showLoadMore(boolean show);

    void showMessage(String message);

    void showLoginPrompt();
}
