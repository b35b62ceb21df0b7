package com.jalrarel.phonecompare.screens.tag;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The articles of a tag or category (its term id, tagId): pages of them, more as the list is
 * scrolled to its end, opening a story (a link opens in the browser, a video plays) and likes.
 */
public class TagArticlePresenter<V extends TagArticleView> extends BasePresenter<V> implements AdsPresenter {

    /** Stories per page of the server's list. */
    static final int PAGE_SIZE = 10;

    public String tagId;
    /** True until the first page of tagId has arrived. */
    public boolean firstLoad;
    /** The page asked for last (1 for the first). */
    public int page = 1;

    private boolean loading;
    private boolean lastPage;
    private Disposable clicks;

    @Inject
    public TagArticlePresenter() {
    }

    @Override
    public void detachView() {
        if (clicks != null) {
            clicks.dispose();
        }
        super.detachView();
    }

    /** Reads page {@link #page} of the articles of tagId and adds it to the list. */
    public void loadArticles(String tagId) {
        this.tagId = tagId;
        loading = true;
        view.setLoading(true);
        final int requested = page;
        if (requested == 1) {
            lastPage = false;
        }
        apiService.getCategoryArticles(tagId, String.valueOf(getUserId()), requested).enqueue(new Callback<ArrayList<ArticleListResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<ArticleListResponse>> call, Response<ArrayList<ArticleListResponse>> response) {
                if (view == null) {
                    return;
                }
                onPageDone(requested);
                if (response.isSuccessful() && response.body() != null) {
                    lastPage = response.body().size() < PAGE_SIZE;
                    view.showArticles(response.body());
                } else {
                    if (page == requested && requested > 1) {
                        page--;
                    }
                    view.showMessage("Could not load the articles.");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ArticleListResponse>> call, Throwable t) {
                if (view == null) {
                    return;
                }
                onPageDone(requested);
                if (page == requested && requested > 1) {
                    page--;
                }
                view.showMessage("Could not load the articles.");
            }
        });
    }

    private void onPageDone(int requested) {
        loading = false;
        firstLoad = false;
        view.setLoading(false);
        if (requested == 1) {
            view.showProgress(false);
        } else {
            view.showLoadMore(false);
        }
    }

    /**
     * Handles the list's taps: a story opens (a story of another site in the browser, a video
     * story plays), a like is sent for the signed-in user. Binding another list replaces the last.
     */
    public void bindItemClicks(Observable<Object> itemClicks) {
        if (clicks != null) {
            clicks.dispose();
        }
        clicks = itemClicks.subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object item) {
                if (view == null) {
                    return;
                }
                if (item instanceof ArticleListResponse) {
                    ArticleListResponse article = (ArticleListResponse) item;
                    if (article.getListItemType() == 39 && !TextUtils.isEmpty(article.getVideo_id())) {
                        view.playVideo(article.getVideo_id());
                    } else if ("0".equals(article.getStoryId()) && !TextUtils.isEmpty(article.getLink())) {
                        view.openUrl(article.getLink());
                    } else {
                        view.openArticle(article);
                    }
                } else if (item instanceof StoryLikeResponse) {
                    likeStory((StoryLikeResponse) item);
                }
            }
        });
    }

    private void likeStory(final StoryLikeResponse like) {
        if (getUserId() == 0) {
            view.showLoginPrompt();
            return;
        }
        sendStoryLike(like, new StoryLikeCallback() {
            @Override
            public void onLiked(StoryLikeResponse liked) {
                view.updateLike(liked);
            }

            @Override
            public void onFailed() {
                view.showMessage("Could not save the like.");
            }
        });
    }

    /** The tag list holds no ad slots, so there is no ad to request. */
    @Override
    public void loadAds() {
    }

    @Override
    public void loadNextAd(int viewType) {
    }

    /** Asks for the next page of the presenter's tag when the list is scrolled to its last rows. */
    public static class PaginationScrollListener extends RecyclerView.OnScrollListener {

        private final TagArticlePresenter<TagArticleView> presenter;
        private final LinearLayoutManager layoutManager;

        public PaginationScrollListener(TagArticlePresenter<TagArticleView> presenter, LinearLayoutManager layoutManager) {
            this.presenter = presenter;
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy <= 0 || presenter.loading || presenter.lastPage || presenter.tagId == null) {
                return;
            }
            if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
                presenter.page++;
                presenter.view.showLoadMore(true);
                presenter.loadArticles(presenter.tagId);
            }
        }
    }
}
