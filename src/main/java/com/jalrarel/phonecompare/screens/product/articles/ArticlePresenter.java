/*
 * Drives the product's article list through fields shared by the scroll listener and the request
 * callbacks. currentPage is the page to ask for, isLoading blocks a second request while one is
 * out, and isLastPage stops paging once a page has another count. setPagination must supply the
 * adapter before the list scrolls, because the listener and later pages write into it; detachView
 * drops both the adapter and the tap subscription. Ads are requested slot by slot through
 * ProductAds, chosen by the ad mode's view type, and handed back to the view.
 */
package com.jalrarel.phonecompare.screens.product.articles;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.stories.ArticleAdapter;
import com.jalrarel.phonecompare.screens.product.ProductAds;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter of the product's article tab. The first page comes with the product page; the list
 * asks for the next page (PAGE_SIZE articles, newest first) when it is scrolled to its end, until
 * a page comes back with another count. A tapped article opens (a video plays), a tapped like is
 * sent for the signed-in user.
 */
public class ArticlePresenter<V extends ArticleView> extends BasePresenter<V> implements AdsPresenter {

    /** Articles per page of the server's list. */
    static final int PAGE_SIZE = 20;

    /**
     * Must be set before paging starts; while it is null the scroll listener requests nothing.
     */
    public String productId;
    /**
     * The page last requested. It starts at 1, is raised before each next page is requested, and
     * is lowered again if that request fails.
     */
    public int currentPage = 1;
    public boolean isLoading;
    public boolean isLastPage;

    /**
     * The list the scroll listener adds a loading footer and later pages to; null after
     * detachView.
     */
    private ArticleAdapter<?> adapter;
    private Disposable clicks;

    @Inject
    public ArticlePresenter() {
    }

    /** The list whose pages this presenter adds and whose taps it handles. */
    public void setPagination(ArticleAdapter<?> adapter) {
        // Passing the same adapter again keeps the current subscription instead of subscribing a
        // second time.
        if (this.adapter == adapter) {
            return;
        }
        this.adapter = adapter;
        // The old adapter's subscription is disposed so that taps on it no longer reach this
        // presenter.
        if (clicks != null) {
            clicks.dispose();
        }
        clicks = adapter.itemClicks.subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object item) {
                if (view == null) {
                    return;
                }
                if (item instanceof ArticleListResponse) {
                    ArticleListResponse article = (ArticleListResponse) item;
                    // An item of list type 39 plays only when it has a video id; without one, or
                    // with any other type, it opens as an article.
                    if (article.getListItemType() == 39 && !TextUtils.isEmpty(article.getVideo_id())) {
                        view.playYoutubeVideo(article.getVideo_id());
                    } else {
                        view.openArticle(article);
                    }
                } else if (item instanceof StoryLikeResponse) {
                    likeStory((StoryLikeResponse) item);
                }
            }
        });
    }

    /** Loads the next page when the list is scrolled to its last rows. */
    public RecyclerView.OnScrollListener createScrollListener(final LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count, and only while no page is loading and paging has
                // not ended.
                if (dy <= 0 || isLoading || isLastPage || productId == null) {
                    return;
                }
                // Triggers two rows before the end: with 20 items, getItemCount() - 2 is 18, so a
                // last visible position of 18 or 19 asks for the next page.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
                    // Set before the request so that further scroll events do not send a second
                    // request for the same page.
                    isLoading = true;
                    currentPage++;
                    adapter.addLoadingFooter();
                    loadArticles(productId);
                }
            }
        };
    }

    /** Loads page currentPage of the product's articles: the first page replaces the list. */
    public void loadArticles(String productId) {
        // Captured so the callback knows which page it answers, even if currentPage changes in the
        // meantime.
        final int page = currentPage;
        apiService.getProductArticles(productId, "recent", String.valueOf(getUserId().intValue()), page)
                .enqueue(new Callback<ArrayList<ArticleListResponse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ArticleListResponse>> call, Response<ArrayList<ArticleListResponse>> response) {
                        isLoading = false;
                        // A failed later page gives its number back, so the next scroll asks for
                        // it again. The currentPage check leaves the counter alone if another
                        // request has moved it since.
                        if (page > 1 && currentPage == page && (!response.isSuccessful() || response.body() == null)) {
                            currentPage = page - 1;
                        }
                        if (view == null) {
                            return;
                        }
                        if (page > 1) {
                            adapter.removeLoadingFooter();
                        }
                        view.showProgress(false);
                        if (!response.isSuccessful() || response.body() == null) {
                            view.showMessage("Could not load the articles.");
                            return;
                        }
                        ArrayList<ArticleListResponse> articles = response.body();
                        // A page of exactly 20 means more may follow, while 19 or 21 ends paging.
                        // After a last page of exactly 20, one further page comes back empty and
                        // ends it.
                        isLastPage = articles.size() != PAGE_SIZE;
                        if (page == 1) {
                            view.showArticles(articles);
                        } else {
                            adapter.addItems(articles);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<ArticleListResponse>> call, Throwable t) {
                        isLoading = false;
                        if (page > 1 && currentPage == page) {
                            currentPage = page - 1;
                        }
                        if (view == null) {
                            return;
                        }
                        if (page > 1) {
                            adapter.removeLoadingFooter();
                        }
                        view.showProgress(false);
                        view.showMessage("Could not load the articles.");
                    }
                });
    }

    private void likeStory(final StoryLikeResponse like) {
        // With user id 0 the like is not sent; the view asks the user to sign in instead.
        if (getUserId() == 0) {
            view.showLoginPrompt();
            return;
        }
        sendStoryLike(like, new StoryLikeCallback() {
            @Override
            public void onLiked(StoryLikeResponse liked) {
                view.updateLikeFromResponse(liked);
            }

            @Override
            public void onFailed() {
                view.showMessage("Could not save the like.");
            }
        });
    }

    @Override
    public void detachView() {
        // Disposing here stops taps from reaching a view that is gone. The adapter is dropped too,
        // so setPagination subscribes afresh on the next attach.
        if (clicks != null) {
            clicks.dispose();
            clicks = null;
        }
        adapter = null;
        super.detachView();
    }

    @Override
    public void loadAds() {
        // The ad mode codes are the ad rows' view types (2 Facebook, 3 Google, 4 house ad).
        loadNextAd(getAdConfig());
    }

    /** Requests an ad for the next empty slot of this view type (2 Facebook, 3 Google, 4 house ad). */
    @Override
    public void loadNextAd(int viewType) {
        if (view == null) {
            return;
        }
        if (viewType == AppComponent.AdMode.AD_MODE_FB.code) {
            ProductAds.loadFacebookAd(view.createFacebookAdsManager(), new ProductAds.FacebookAdCallback() {
                @Override
                public void onAdLoaded(NativeBannerAd ad) {
                    if (view != null) {
                        view.onFacebookAdLoaded(ad);
                    }
                }
            });
        } else if (viewType == AppComponent.AdMode.AD_MODE_GOOGLE.code) {
            // Only the app-install listener is registered, with content ads passed as null; the
            // ad's headline, when it has one, becomes the title.
            ProductAds.loadGoogleAd(view.createGoogleAdLoader(), new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    if (view != null) {
                        view.onGoogleAdLoaded(ad, ad.getHeadline() == null ? null : ad.getHeadline().toString());
                    }
                }
            }, null);
        } else if (viewType == AppComponent.AdMode.AD_MODE_SERVER.code) {
            requestPublisherAd(ad -> view.onPublisherAdLoaded(ad));
        }
    }
}
