/*
 * Loads a profile's articles page by page and turns taps on a row into opening or liking the
 * article. loadArticles resets paging and fetches page 1 behind full-screen progress. The scroll
 * listener bumps page and fetches later pages behind the adapter's footer, which it reaches
 * through the listener set with setAdapterListener. The loading and lastPage flags, shared by both
 * paths, keep the scroll listener from starting a request while one is pending or after a short
 * page. Every request joins one CompositeDisposable that detachView clears.
 */
package com.jalrarel.phonecompare.screens.userProfile.fragment.article;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;
import com.jalrarel.phonecompare.Application.network.response.UserProfileArticleResponse;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.userProfile.fragment.article.adapter.StoryContentViewHolder;
import com.jalrarel.phonecompare.screens.userProfile.fragment.article.adapter.UserProfileArticleAdapter;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The articles a profile wrote, as the signed-in user sees them: paged (the next page when the
 * list is scrolled to its end), opened on tap, liked or unliked.
 */
public class UserProfileArticlePresenter<V extends UserProfileArticleView> extends BasePresenter<V> {

    /** Rows per page of the server's list. */
    static final int PAGE_SIZE = 10;

    /**
     * Holds every page request so that detachView can dispose them together; a disposed request
     * calls neither consumer.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private UserProfileArticleAdapter.Listener adapterListener;
    private String profileId;
    /**
     * One-based number of the page most recently asked for.
     */
    private int page = 1;
    private boolean loading;
    private boolean lastPage;

    @Inject
    public UserProfileArticlePresenter() {
    }

    @Override
    public void detachView() {
        // Disposing first means no consumer runs for a response that arrives after the view is
        // dropped.
        disposables.clear();
        super.detachView();
    }

    /** The signed-in user's profile id as text ("0" when nobody is signed in). */
    public String getCurrentUserId() {
        return String.valueOf(getUserId());
    }

    public void setAdapterListener(UserProfileArticleAdapter.Listener listener) {
        adapterListener = listener;
    }

    /** Loads the first page of the profile's articles. */
    public void loadArticles(String profileId) {
        this.profileId = profileId;
        page = 1;
        lastPage = false;
        view.showProgress();
        loadPage();
    }

    private void loadPage() {
        loading = true;
        // Kept in a final local because page can move on, through another scroll or a reload
        // resetting it to 1, before this request answers.
        final int requested = page;
        // Page 1 relies on the screen-wide progress that loadArticles shows; only later pages use
        // the list footer.
        if (requested > 1 && adapterListener != null) {
            adapterListener.setLoading(true);
        }
        disposables.add(apiService.getUserArticles(profileId, getCurrentUserId(), requested)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserProfileArticleResponse>() {
                    @Override
                    public void accept(UserProfileArticleResponse response) {
                        loading = false;
                        if (requested > 1 && adapterListener != null) {
                            adapterListener.setLoading(false);
                        }
                        if (view == null) {
                            return;
                        }
                        // A page shorter than PAGE_SIZE, or a null list, ends paging. For example,
                        // 7 rows marks the last page, while exactly 10 rows allows one more
                        // request, which may come back empty.
                        lastPage = response.getAllArticles() == null || response.getAllArticles().size() < PAGE_SIZE;
                        view.hideProgress();
                        view.showArticles(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        loading = false;
                        // This rolls back the page that this request added, so the next scroll
                        // asks for it again: if page 3 fails, page returns to 2 and the next
                        // trigger requests 3. The equality check leaves page alone when a reload
                        // has reset it in the meantime.
                        if (requested > 1 && page == requested) {
                            page--;
                        }
                        if (requested > 1 && adapterListener != null) {
                            adapterListener.setLoading(false);
                        }
                        if (view != null) {
                            view.hideProgress();
                            view.showError(error.getLocalizedMessage());
                        }
                    }
                }));
    }

    /** Loads the next page when the list is scrolled down to its last rows. */
    public RecyclerView.OnScrollListener createScrollListener(final LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward or still scrolls (dy <= 0) never load, and neither does a scroll before
                // loadArticles has set the profile.
                if (dy <= 0 || loading || lastPage || profileId == null) {
                    return;
                }
                // Fires within the last two rows: with 12 items, a last visible position of 10 or
                // 11 asks for the next page.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
                    page++;
                    loadPage();
                }
            }
        };
    }

    /** A tapped article opens. */
    public StoryContentViewHolder.OnStoryClickListener getStoryClickListener() {
        return new StoryContentViewHolder.OnStoryClickListener() {
            @Override
            public void onStoryClicked(UserProfileArticleResponse.BloggerArticles article) {
                if (view != null) {
                    view.openArticle(article);
                }
            }
        };
    }

    /** A tapped like likes the article, or takes a like back; a signed-out user is asked to log in. */
    public StoryContentViewHolder.OnStoryLikeListener getStoryLikeListener() {
        return new StoryContentViewHolder.OnStoryLikeListener() {
            @Override
            public void onStoryLikeClicked(UserProfileArticleResponse.BloggerArticles article, final int adapterPosition) {
                if (view == null) {
                    return;
                }
                // A user id of 0 counts as signed out.
                if (getUserId() == 0) {
                    view.showLoginPrompt();
                    return;
                }
                // The new state flips the row's current one: a liked row ("1") sends "0", and any
                // other value, including null, sends "1".
                StoryLikeResponse like = new StoryLikeResponse(article.getLikeId(), article.getId(), getCurrentUserId(),
                        "1".equals(article.getIsLike()) ? "0" : "1");
                // The position travels with the request so that onStoryLiked can find the row to
                // update.
                like.setAdapterPosition(adapterPosition);
                sendStoryLike(like, new StoryLikeCallback() {
                    @Override
                    public void onLiked(StoryLikeResponse liked) {
                        view.onStoryLiked(liked);
                    }

                    @Override
                    public void onFailed() {
                        view.showError("Could not save the like.");
                    }
                });
            }
        };
    }
}
