/*
 * Loads the article detail and the deals under it, posts and edits comments, and likes the article
 * and its comments through apiService's enqueued Retrofit calls. It loads one ad at a time for the
 * deal list in the configured ad mode. Each async callback checks view for null, so a reply that
 * arrives after detachView is dropped. loadArticleDetail must run first: it stores storyId and id,
 * which refresh reuses. Its successful reply sets article, whose id postComment puts into a new
 * comment. Analytics subscriptions from addAdapterEvents live in adapterEvents and are cleared on
 * detach.
 */
package com.jalrarel.phonecompare.screens.article;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.response.ArticleDetailResponse;
import com.jalrarel.phonecompare.Application.network.response.ArticleWidgetDealsResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;
import com.jalrarel.phonecompare.Pojo.CommentLike;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The article screen: the article with its comments and similar articles, the deals under it,
 * likes of the article and of its comments, and posting or editing a comment.
 */
public class ArticlePresenter<V extends ArticleView> extends BasePresenter<V> implements AdsPresenter {

    /**
     * Holds the list-tap subscriptions from addAdapterEvents. clear, rather than dispose, lets
     * later calls add to it again after the view is reattached.
     */
    private final CompositeDisposable adapterEvents = new CompositeDisposable();
    /**
     * Set by loadArticleDetail. refresh does nothing while this is still null.
     */
    private String storyId;
    /**
     * The second key of the article request, stored with storyId so that refresh can send the same
     * request.
     */
    private String id;
    /**
     * The last article detail read successfully. postComment reads its id, so it is null until a
     * load succeeds.
     */
    private ArticleDetailResponse article;

    @Inject
    public ArticlePresenter() {
    }

    /**
     * Stops the analytics subscriptions before the base presenter drops the view, so no list tap
     * is tracked after detach.
     */
    @Override
    public void detachView() {
        adapterEvents.clear();
        super.detachView();
    }

    /**
     * Read straight from the session, with no network call.
     */
    public String getFirstName() {
        return session.getFirstName();
    }

    public String getProfileImageUrl() {
        return session.getProfileImageUrl();
    }

    /** Reports the rows tapped in the screen's lists (deals, similar articles, comments) to analytics. */
    public void addAdapterEvents(Observable<Object> events) {
        // Every item emitted on events is inspected. Subscriptions pile up in adapterEvents if
        // this is called several times before detachView.
        adapterEvents.add(events.subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object item) {
                // Branches on the runtime type, and any other type is ignored. A deal and a
                // similar article are tracked by their title, a comment by its comment id; for
                // example, a tapped deal titled "X" sends ("click", "article_deal", "X").
                if (item instanceof ArticleWidgetDealsResponse) {
                    EventTracker.trackEvent("click", "article_deal", ((ArticleWidgetDealsResponse) item).getTitle());
                } else if (item instanceof ArticleDetailResponse.ArticleDetailSimilarArticleResponse) {
                    EventTracker.trackEvent("click", "similar_article",
                            ((ArticleDetailResponse.ArticleDetailSimilarArticleResponse) item).getTitle());
                } else if (item instanceof ArticleDetailResponse.ArticleComments) {
                    EventTracker.trackEvent("click", "article_comment", ((ArticleDetailResponse.ArticleComments) item).getComment_id());
                }
            }
        }));
    }

    /** Reads the article (story id and id) for the signed-in user (0 for a guest). */
    public void loadArticleDetail(String storyId, String id) {
        // The ids are stored before the request, so refresh will use them even if this load fails.
        this.storyId = storyId;
        this.id = id;
        // A guest's user id 0 is sent as the string "0".
        apiService.getArticleDetail(String.valueOf(getUserId()), storyId, id).enqueue(new Callback<ArticleDetailResponse>() {
            @Override
            public void onResponse(Call<ArticleDetailResponse> call, Response<ArticleDetailResponse> response) {
                // A reply after detach is dropped entirely, and article is not updated either.
                if (view == null) {
                    return;
                }
                // A success code with an empty body is treated like an error: loading is hidden
                // and a message shown.
                if (response.isSuccessful() && response.body() != null) {
                    article = response.body();
                    view.showArticleDetail(article);
                } else {
                    // Only the error paths call hideLoading here; on success, hiding it is left to
                    // showArticleDetail.
                    view.hideLoading();
                    view.showMessage("Could not load the article.");
                }
            }

            @Override
            public void onFailure(Call<ArticleDetailResponse> call, Throwable t) {
                if (view != null) {
                    view.hideLoading();
                    view.showMessage("Could not load the article.");
                }
            }
        });
    }

    /** Reads the article shown again, for the user now signed in. */
    public void refresh() {
        // Nothing has been loaded yet, so there is nothing to read again.
        if (storyId == null) {
            return;
        }
        // Uses the current user id, so after a login the article comes back with that user's like
        // state.
        apiService.getArticleDetail(String.valueOf(getUserId()), storyId, id).enqueue(new Callback<ArticleDetailResponse>() {
            @Override
            public void onResponse(Call<ArticleDetailResponse> call, Response<ArticleDetailResponse> response) {
                // Errors are ignored here, and the screen keeps the article it already shows.
                if (view != null && response.isSuccessful() && response.body() != null) {
                    article = response.body();
                    view.refreshArticleDetail(article);
                }
            }

            @Override
            public void onFailure(Call<ArticleDetailResponse> call, Throwable t) {
            }
        });
    }

    /** The deals under the article, in the user's country. */
    public void loadArticleWidgets(String storyId, String id) {
        // Only id and the session's country id go into the request.
        apiService.getArticleWidgetDeals(id, session.getCountryId()).enqueue(new Callback<ArrayList<ArticleWidgetDealsResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<ArticleWidgetDealsResponse>> call, Response<ArrayList<ArticleWidgetDealsResponse>> response) {
                if (view != null) {
                    // A failed response, or a successful one with a null body, reaches the view as
                    // null, the same as a network failure, so showDeals must accept null.
                    view.showDeals(response.isSuccessful() ? response.body() : null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ArticleWidgetDealsResponse>> call, Throwable t) {
                if (view != null) {
                    view.showDeals(null);
                }
            }
        });
    }

    /**
     * A guest gets the login prompt and no request is sent.
     */
    public void likeStory(StoryLikeResponse like) {
        if (getUserId() == 0) {
            view.showLoginPrompt();
            return;
        }
        apiService.likeStory(like).enqueue(new Callback<StoryLikeResponse>() {
            @Override
            public void onResponse(Call<StoryLikeResponse> call, Response<StoryLikeResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    view.onStoryLiked(response.body());
                } else {
                    view.showMessage("Could not save the like.");
                }
            }

            @Override
            public void onFailure(Call<StoryLikeResponse> call, Throwable t) {
                if (view != null) {
                    view.showMessage("Could not save the like.");
                }
            }
        });
    }

    /**
     * Shows the comment at once as being posted, sends it, and replaces it with the server's copy
     * (the same post_id) when that arrives.
     */
    public void postComment(String text) {
        // A guest gets the login prompt, and nothing is added to the list or sent.
        if (getUserId() == 0) {
            view.showLoginPrompt();
            return;
        }
        // A client-made key such as "0.4173..." that links the pending row to the server's reply.
        final String postId = String.valueOf(Math.random());
        String deviceName = view.getDeviceName();
        // article must already be loaded, since its id goes into the comment. A null or empty
        // device name is sent as "NA".
        ArticleDetailResponse.ArticleComments pending = new ArticleDetailResponse.ArticleComments("", article.getId(),
                String.valueOf(getUserId()), text, deviceName == null || deviceName.isEmpty() ? "NA" : deviceName);
        pending.setIs_emoji("0");
        pending.setPost_id(postId);
        // Marks the row as not yet confirmed by the server.
        pending.setTemp(true);
        pending.setFirst_name(session.getFirstName());
        pending.setProfile_image_url(session.getProfileImageUrl());
        pending.setLikes("0");
        // The row appears before the request goes out.
        view.addComment(pending);
        apiService.newArticleComment(pending).enqueue(new Callback<ArticleDetailResponse.ArticleComments>() {
            @Override
            public void onResponse(Call<ArticleDetailResponse.ArticleComments> call, Response<ArticleDetailResponse.ArticleComments> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    ArticleDetailResponse.ArticleComments posted = response.body();
                    // The server's copy is given the local key, so addComment can find and replace
                    // the pending row.
                    posted.setPost_id(postId);
                    view.addComment(posted);
                } else {
                    // On an error or failure only a message is shown; nothing here removes the
                    // pending row.
                    view.showMessage("Could not post the comment.");
                }
            }

            @Override
            public void onFailure(Call<ArticleDetailResponse.ArticleComments> call, Throwable t) {
                if (view != null) {
                    view.showMessage("Could not post the comment.");
                }
            }
        });
    }

    /** Sends the edited text of the user's comment and shows it in its row. */
    public void editComment(final ArticleDetailResponse.ArticleComments comment) {
        // The comment id goes in the path and the whole comment in the body; the reply body is not
        // read.
        apiService.editArticleComment(comment.getComment_id(), comment).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    // The view gets the locally edited object, not anything parsed from the
                    // server.
                    view.updateComment(comment);
                } else {
                    view.showMessage("Could not save the comment.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (view != null) {
                    view.showMessage("Could not save the comment.");
                }
            }
        });
    }

    /** Sends a comment's like; the row that showed it at once is redrawn as it was if it fails. */
    public void likeComment(CommentLike like, final int position) {
        // position is captured for the callback, so the row at that index is the one updated when
        // the reply comes.
        apiService.likeComment(like).enqueue(new Callback<CommentLike>() {
            @Override
            public void onResponse(Call<CommentLike> call, Response<CommentLike> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    view.onCommentLiked(response.body(), position);
                } else {
                    // Redrawing the row from its item restores the state it had before the
                    // optimistic like.
                    view.notifyCommentChanged(position);
                }
            }

            @Override
            public void onFailure(Call<CommentLike> call, Throwable t) {
                if (view != null) {
                    view.notifyCommentChanged(position);
                }
            }
        });
    }

    /** The banner of the server's own ads (ad mode 4): one house ad for the session's country. */
    public void loadPublisherAd() {
        // requestPublisherAd hands the fetched ad to this callback, which shows it as the banner.
        requestPublisherAd(ad -> view.showPublisherAds(ad));
    }

    @Override
    public void loadAds() {
        // getAdConfig supplies the ad mode code, and it is used as the view type of the ad to
        // load.
        loadNextAd(getAdConfig());
    }

    /** Requests one ad for the deal list's slots of the type. */
    @Override
    public void loadNextAd(int viewType) {
        if (view == null) {
            return;
        }
        // Only the Facebook, Google and server mode codes load anything; any other code returns
        // without a request.
        if (viewType == AppComponent.AdMode.AD_MODE_FB.code) {
            // The view builds the ad. The listener is set before loadAd so that the load event
            // reaches it.
            final NativeBannerAd ad = view.createFacebookAd();
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad loaded) {
                    // An ad that loads after detach is discarded. Errors are ignored, so a failed
                    // ad is not retried here.
                    if (view != null) {
                        view.onFacebookAdLoaded(ad);
                    }
                }

                @Override
                public void onError(Ad failed, AdError adError) {
                }

                @Override
                public void onAdClicked(Ad clicked) {
                }

                @Override
                public void onLoggingImpression(Ad shown) {
                }
            });
            ad.loadAd();
        } else if (viewType == AppComponent.AdMode.AD_MODE_GOOGLE.code) {
            // The view's AdLoader builder is asked for app-install ads only. The loaded ad reaches
            // the view with a null ad unit id.
            view.createAdMobAd().forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    if (view != null) {
                        view.onAdMobAdLoaded(ad, null);
                    }
                }
            }).build().loadAd(new AdRequest.Builder().build());
        } else if (viewType == AppComponent.AdMode.AD_MODE_SERVER.code) {
            // In server mode the ad goes to updatePublisherAd, not showPublisherAds, so it fills a
            // list slot rather than the banner.
            requestPublisherAd(ad -> view.updatePublisherAd(ad));
        }
    }
}
