/*
 * Drives the article tab: it loads the categories, then pages of stories for one category, and
 * turns taps from the tab's lists into category switches, story or video openings and likes. The
 * scroll listener and the request callbacks share the paging state. termId and page name the
 * request in flight, loading blocks a second request, and lastPage stops paging once a page comes
 * back short. Each callback first checks that its category and page are still the current ones, so
 * answers to superseded requests are dropped. Ads are requested one slot at a time by ad mode.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.articles;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.HomeArticleResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.product.ProductAds;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dashboard's article tab: the article categories, the stories of the chosen category (paged,
 * more as the list scrolls to its end), opening a story or its video, and likes.
 */
public class ArticlesPresenter<V extends ArticlesView> extends BasePresenter<V> implements AdsPresenter {

    /** Stories per page of the server's lists. */
    static final int PAGE_SIZE = 10;

    /**
     * Holds the subscriptions to the lists' taps; cleared on detach so no tap reaches a detached
     * view.
     */
    private final CompositeDisposable clicks = new CompositeDisposable();
    /** The lists whose taps are handled, each once however often the screen binds it. */
    private final List<Observable<Object>> boundLists = new ArrayList<>();
    private ArrayList<HomeArticleResponse.ArticleCategory> categories;
    private String termId;
    /**
     * Page numbers start at 1; page names the newest page asked for and is stepped back when a
     * later page fails.
     */
    private int page = 1;
    private boolean loading;
    private boolean lastPage;

    @Inject
    public ArticlesPresenter() {
    }

    @Override
    public void detachView() {
        // Clearing both lets a newly attached view bind its lists again and stops taps from the
        // old lists.
        clicks.clear();
        boundLists.clear();
        super.detachView();
    }

    /** Loads the categories, then the first page of the first one (the one the tab shows selected). */
    public void loadData() {
        view.showProgress();
        apiService.getArticleCategoryList().enqueue(new Callback<ArrayList<HomeArticleResponse.ArticleCategory>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeArticleResponse.ArticleCategory>> call, Response<ArrayList<HomeArticleResponse.ArticleCategory>> response) {
                if (view == null) {
                    return;
                }
                // An empty list is treated as a failure because the first category is needed to
                // load anything.
                if (!response.isSuccessful() || response.body() == null || response.body().isEmpty()) {
                    onLoadFailed("Could not load the articles.");
                    return;
                }
                categories = response.body();
                view.showCategories(categories);
                loadCategory(categories.get(0).getTermId());
            }

            @Override
            public void onFailure(Call<ArrayList<HomeArticleResponse.ArticleCategory>> call, Throwable t) {
                if (view != null) {
                    onLoadFailed("Could not load the articles.");
                }
            }
        });
    }

    /** Reloads the first page of the category shown (everything when nothing is shown yet). */
    public void refreshData() {
        if (termId == null) {
            loadData();
        } else {
            view.showProgress();
            loadCategory(termId);
        }
    }

    private void loadCategory(String termId) {
        // Resetting page and lastPage before loading makes any answer still pending for the old
        // category or page fail the check in loadPage's callbacks.
        this.termId = termId;
        page = 1;
        lastPage = false;
        loadPage();
    }

    private void loadPage() {
        loading = true;
        // The term and page are captured so the callback can tell whether it still answers the
        // current request; e.g. page 3 is requested, a category tap resets page to 1, and page 3's
        // answer is then dropped.
        final int requested = page;
        final String requestedTerm = termId;
        if (requested > 1) {
            view.setLoadingMore(true);
        }
        apiService.getCategoryArticles(termId, String.valueOf(getUserId()), requested).enqueue(new Callback<ArrayList<ArticleListResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<ArticleListResponse>> call, Response<ArrayList<ArticleListResponse>> response) {
                // A dropped stale answer leaves loading untouched, since the newer request owns
                // it.
                if (!TextUtils.equals(requestedTerm, termId) || requested != page) {
                    return;
                }
                loading = false;
                if (view == null) {
                    return;
                }
                if (requested > 1) {
                    view.setLoadingMore(false);
                }
                if (!response.isSuccessful() || response.body() == null) {
                    if (requested > 1) {
                        // Stepping back means the next scroll asks again for the page that failed;
                        // e.g. page 3 fails, page returns to 2, and the next scroll requests 3
                        // again.
                        page--;
                    }
                    onLoadFailed("Could not load the articles.");
                    return;
                }
                ArrayList<ArticleListResponse> articles = response.body();
                // A page shorter than PAGE_SIZE is taken as the last; e.g. 7 stories stop paging,
                // while exactly 10 allow one more request, which may come back empty.
                lastPage = articles.size() < PAGE_SIZE;
                // The first page replaces the list; later pages are added below it.
                if (requested == 1) {
                    view.showArticles(articles);
                } else {
                    view.appendArticles(articles);
                }
                view.hideProgress();
                view.showContent();
            }

            @Override
            public void onFailure(Call<ArrayList<ArticleListResponse>> call, Throwable t) {
                if (!TextUtils.equals(requestedTerm, termId) || requested != page) {
                    return;
                }
                loading = false;
                if (requested > 1) {
                    page--;
                }
                if (view == null) {
                    return;
                }
                // A later page's failure only shows a toast, keeping the stories already listed
                // instead of switching to the empty state.
                if (requested > 1) {
                    view.setLoadingMore(false);
                    view.showToast("Could not load the articles.");
                    return;
                }
                onLoadFailed("Could not load the articles.");
            }
        });
    }

    private void onLoadFailed(String message) {
        view.hideProgress();
        view.showEmptyState();
        view.showToast(message);
    }

    /** Loads the next page when the list is scrolled to its last rows. */
    public RecyclerView.OnScrollListener createScrollListener(final LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count, and not while a request is running, after the last
                // page, or before any category is chosen.
                if (dy <= 0 || loading || lastPage || termId == null) {
                    return;
                }
                // Triggers when the last visible row is within two of the end; e.g. with 20 rows,
                // seeing row index 18 or 19 requests the next page.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
                    page++;
                    loadPage();
                }
            }
        };
    }

    /**
     * Handles the rows tapped in a list of the tab: a category shows its stories, a story opens
     * (a video story plays), a like is sent for the signed-in user.
     */
    public void bindItemClicks(Observable<Object> itemClicks) {
        // Binding the same observable again, e.g. when the screen rebuilds its list, would
        // otherwise subscribe twice and handle every tap twice.
        if (boundLists.contains(itemClicks)) {
            return;
        }
        boundLists.add(itemClicks);
        clicks.add(itemClicks.subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object item) {
                if (view == null) {
                    return;
                }
                if (item instanceof HomeArticleResponse.ArticleCategory) {
                    view.showProgress();
                    loadCategory(((HomeArticleResponse.ArticleCategory) item).getTermId());
                } else if (item instanceof ArticleListResponse) {
                    ArticleListResponse article = (ArticleListResponse) item;
                    // Only an item of list type 39 that also has a video id plays; every other
                    // story opens as an article.
                    if (article.getListItemType() == 39 && !TextUtils.isEmpty(article.getVideo_id())) {
                        view.playVideo(article.getVideo_id());
                    } else {
                        view.openArticle(article);
                    }
                } else if (item instanceof StoryLikeResponse) {
                    likeStory((StoryLikeResponse) item);
                }
            }
        }));
    }

    private void likeStory(final StoryLikeResponse like) {
        // A user id of 0 gets the login prompt instead of a like request.
        if (getUserId() == 0) {
            view.showLoginPrompt();
            return;
        }
        sendStoryLike(like, new StoryLikeCallback() {
            @Override
            public void onLiked(StoryLikeResponse liked) {
                view.onStoryLiked(liked);
            }

            @Override
            public void onFailed() {
                view.showToast("Could not save the like.");
            }
        });
    }

    @Override
    public void loadAds() {
        // Starts with the slot type taken from the ad configuration.
        loadNextAd(getAdConfig());
    }

    /** Requests one ad of the slot type: Facebook, Google or the server's own (publisher) ads. */
    @Override
    public void loadNextAd(int viewType) {
        if (view == null) {
            return;
        }
        if (viewType == AppComponent.AdMode.AD_MODE_FB.code) {
            // Each ad callback checks the view again, because the view may have been detached
            // while the ad loaded.
            ProductAds.loadFacebookAd(view.getFacebookAdsManager(), new ProductAds.FacebookAdCallback() {
                @Override
                public void onAdLoaded(NativeBannerAd ad) {
                    if (view != null) {
                        view.onFacebookAdLoaded(ad);
                    }
                }
            });
        } else if (viewType == AppComponent.AdMode.AD_MODE_GOOGLE.code) {
            ProductAds.loadGoogleAd(view.getGoogleAdLoaderBuilder(), new ProductAds.GoogleAdCallback() {
                @Override
                public void onAdLoaded(NativeAppInstallAd ad, String adUnitId) {
                    if (view != null) {
                        view.onGoogleAdLoaded(ad, adUnitId);
                    }
                }
            });
        } else if (viewType == AppComponent.AdMode.AD_MODE_SERVER.code) {
            requestPublisherAd(ad -> view.onPublisherAdLoaded(ad));
        }
    }
}
