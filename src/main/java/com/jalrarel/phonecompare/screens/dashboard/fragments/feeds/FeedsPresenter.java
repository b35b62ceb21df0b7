/*
 * Drives the Reviews tab's two paged lists, reviews and reviewers, each fetched with RxJava on an
 * io thread and delivered on the main thread into the FeedItem view. Each list keeps its own page
 * counter, an in-flight flag and a last-page flag. A scroll listener advances the counter and
 * calls the loader, and the loader rolls the counter back when the request fails. The adapters
 * register pagination handlers, which show a footer spinner only for pages after the first. All
 * requests sit in one CompositeDisposable, cleared on reload and on detach; ads are requested one
 * slot type at a time through ProductAds callbacks.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.feeds;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.response.FeedProfileResponse;
import com.jalrarel.phonecompare.Application.network.response.FeedReviewResponse;
import com.jalrarel.phonecompare.Application.network.response.ReviewLikeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.product.ProductAds;
import com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.profile.ProfileAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.profile.ProfileItemViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.review.FeedReviewAdapter;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The Reviews tab: the review feed (paged, the next page when the list is scrolled to its end),
 * the strip of reviewers above it (paged the same way sideways), review votes and the list's ads.
 */
public class FeedsPresenter<V extends FeedItem> extends BasePresenter<V> implements AdsPresenter {

    /** Rows per page of the server's lists. */
    static final int PAGE_SIZE = 10;

    /** The page of the review feed loaded last (1 is the first). */
    public int currentPage = 1;
    /** The page of the reviewers strip loaded last (1 is the first). */
    public int pageCount = 1;

    /**
     * True from the start of a request until its success or error, so the scroll listener cannot
     * fire a second request while one is pending.
     */
    private boolean reviewsLoading;
    private boolean profilesLoading;
    /**
     * Set once a page returns fewer than PAGE_SIZE rows, for example 7 of 10, which stops further
     * scroll loads until reloadFeeds resets it.
     */
    private boolean lastReviewPage;
    private boolean lastProfilePage;
    /**
     * Each adapter supplies its handler through setPaginationHandler; it may still be null, so
     * every use checks it.
     */
    private FeedReviewAdapter.PaginationHandler reviewPagination;
    private ProfileAdapter.PaginationHandler profilePagination;
    /**
     * Holds the in-flight requests of both lists, so one clear cancels all of them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public FeedsPresenter() {
    }

    /** The signed-in user's profile id, 0 when nobody is signed in. */
    public Integer getProfileId() {
        return getUserId();
    }

    /** Loads the first page of the feed and of the reviewers, showing progress until they come. */
    public void fetchFeeds() {
        // Progress is shown only when a view is attached, but the reload runs in either case.
        if (view != null) {
            view.showProgress();
            view.hideContent();
        }
        reloadFeeds();
    }

    /** Loads the first page of the feed and of the reviewers again. */
    public void reloadFeeds() {
        // The counters must be reset before loadReviews and loadProfiles run, because both read
        // the current page when they start.
        currentPage = 1;
        pageCount = 1;
        lastReviewPage = false;
        lastProfilePage = false;
        // clear disposes the pending requests but keeps the container usable, so an earlier page
        // cannot arrive after the reset.
        disposables.clear();
        // A disposed request never runs its callbacks, so a footer it showed would remain; this
        // removes it.
        if (reviewPagination != null) {
            reviewPagination.setLoading(false);
        }
        if (profilePagination != null) {
            profilePagination.setLoading(false);
        }
        loadReviews();
        loadProfiles();
    }

    public void setPaginationHandler(FeedReviewAdapter.PaginationHandler handler) {
        reviewPagination = handler;
    }

    public void setPaginationHandler(ProfileAdapter.PaginationHandler handler) {
        profilePagination = handler;
    }

    private void loadReviews() {
        reviewsLoading = true;
        // The requested page is captured so the callbacks know which page they answer, even after
        // a scroll has moved currentPage on.
        final int page = currentPage;
        // Page 1 uses the full-screen progress from fetchFeeds; only later pages get the footer
        // spinner.
        if (page > 1 && reviewPagination != null) {
            reviewPagination.setLoading(true);
        }
        disposables.add(apiService.getFeedReviews(String.valueOf(getUserId()), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FeedReviewResponse>>() {
                    @Override
                    public void accept(List<FeedReviewResponse> reviews) {
                        // The flag is cleared and the footer hidden before the view check, so
                        // pagination state stays right even when the view has been detached.
                        reviewsLoading = false;
                        if (page > 1 && reviewPagination != null) {
                            reviewPagination.setLoading(false);
                        }
                        if (view == null) {
                            return;
                        }
                        // For example, 4 rows on page 3 marks the end; exactly 10 rows leaves it
                        // open, so one more request follows and may come back empty.
                        lastReviewPage = reviews.size() < PAGE_SIZE;
                        // Page 1 replaces the list, which also covers a reload; later pages are
                        // appended.
                        if (page == 1) {
                            view.showReviews(reviews);
                        } else {
                            view.appendReviews(reviews);
                        }
                        // Every success undoes the hideContent and showProgress calls made by
                        // fetchFeeds.
                        view.hideProgress();
                        view.showContent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        reviewsLoading = false;
                        // Rolls the counter back so the next scroll retries the failed page: a
                        // scroll that moved the counter to 3 is set back to 2 and becomes 3 again
                        // on the next trigger.
                        if (page > 1) {
                            currentPage = page - 1;
                        }
                        if (page > 1 && reviewPagination != null) {
                            reviewPagination.setLoading(false);
                        }
                        if (view != null) {
                            view.hideProgress();
                            view.showError(error.getLocalizedMessage());
                        }
                    }
                }));
    }

    /**
     * Works the same way as loadReviews but never touches progress or content, which only the
     * review feed controls.
     */
    private void loadProfiles() {
        profilesLoading = true;
        final int page = pageCount;
        if (page > 1 && profilePagination != null) {
            profilePagination.setLoading(true);
        }
        disposables.add(apiService.getFeedProfiles(String.valueOf(getUserId()), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FeedProfileResponse>>() {
                    @Override
                    public void accept(List<FeedProfileResponse> profiles) {
                        profilesLoading = false;
                        if (page > 1 && profilePagination != null) {
                            profilePagination.setLoading(false);
                        }
                        if (view == null) {
                            return;
                        }
                        // The same end-of-list rule as the reviews: fewer than PAGE_SIZE rows
                        // means no more pages.
                        lastProfilePage = profiles.size() < PAGE_SIZE;
                        if (page == 1) {
                            view.showProfiles(profiles);
                        } else {
                            view.appendProfiles(profiles);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        profilesLoading = false;
                        // Rolls the counter back so the next sideways scroll retries the same
                        // page.
                        if (page > 1) {
                            pageCount = page - 1;
                        }
                        if (page > 1 && profilePagination != null) {
                            profilePagination.setLoading(false);
                        }
                        if (view != null) {
                            view.showError(error.getLocalizedMessage());
                        }
                    }
                }));
    }

    /** Loads the next page of reviews when the list is scrolled down to its last rows. */
    public RecyclerView.OnScrollListener createReviewScrollListener(final LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reacts only to downward scrolls, and not while a page is pending or once the
                // last page has arrived.
                if (dy <= 0 || reviewsLoading || lastReviewPage) {
                    return;
                }
                // Loads when the last visible position is within two of the end: with 10 items, a
                // last visible index of 8 meets 10 - 2 and triggers the load.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
                    // The counter is raised before loadReviews, because the loader reads it to
                    // choose the page.
                    currentPage++;
                    loadReviews();
                }
            }
        };
    }

    /** Loads the next page of reviewers when the strip is scrolled to its end. */
    public RecyclerView.OnScrollListener createProfileScrollListener(final LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The strip scrolls sideways, so only rightward movement (dx > 0) can load more.
                if (dx <= 0 || profilesLoading || lastProfilePage) {
                    return;
                }
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
                    pageCount++;
                    loadProfiles();
                }
            }
        };
    }

    /** Sends a vote on a review (is_like "1" like, "0" dislike, "2" take back); the caller subscribes. */
    public Observable<ReviewLikeResponse> likeReview(ReviewLikeResponse vote) {
        // The request is not added to disposables, so neither reloadFeeds nor detachView cancels
        // the caller's subscription.
        return apiService.likeReview(vote);
    }

    /** A tapped reviewer opens that profile. */
    public ProfileItemViewHolder.OnProfileClickListener getItemListener() {
        return new ProfileItemViewHolder.OnProfileClickListener() {
            @Override
            public void onProfileClicked(View view, FeedProfileResponse profile) {
                // The profile id travels as an extra keyed by the target string resource; the
                // click event is tracked after the activity starts.
                Context context = view.getContext();
                Intent intent = new Intent(context, UserProfileActivity.class);
                intent.putExtra(context.getString(R.string.target), profile.getProfile_id());
                context.startActivity(intent);
                EventTracker.trackEvent("click", "profile", profile.getProfile_id());
            }
        };
    }

    @Override
    public void detachView() {
        // Disposing before detaching stops pending list callbacks from running at all once the
        // view is gone.
        disposables.clear();
        super.detachView();
    }

    @Override
    public void loadAds() {
        // Requests one ad of the slot type that getAdConfig returns.
        loadNextAd(getAdConfig());
    }

    /** Requests one ad of the slot type; publisher (server) ads have no loader here, their slots stay empty. */
    @Override
    public void loadNextAd(int viewType) {
        // Both ad callbacks check the view again, because an ad can finish loading after the view
        // is detached.
        if (view == null) {
            return;
        }
        // Only the Facebook and Google mode codes start a request; any other code does nothing.
        if (viewType == AppComponent.AdMode.AD_MODE_FB.code) {
            ProductAds.loadFacebookAd(view.createFacebookAd(), new ProductAds.FacebookAdCallback() {
                @Override
                public void onAdLoaded(NativeBannerAd ad) {
                    if (view != null) {
                        view.onFacebookAdLoaded(ad);
                    }
                }
            });
        } else if (viewType == AppComponent.AdMode.AD_MODE_GOOGLE.code) {
            ProductAds.loadGoogleAd(view.createGoogleAdLoader(), new ProductAds.GoogleAdCallback() {
                @Override
                public void onAdLoaded(NativeAppInstallAd ad, String adUnitId) {
                    if (view != null) {
                        view.onGoogleAdLoaded(ad, adUnitId);
                    }
                }
            });
        }
    }
}
