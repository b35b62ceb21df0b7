package com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.Application.network.response.ReviewLikeResponse;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.product.ProductAds;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of a product's user review list. The first reviews come with the product page; the
 * list asks for the next page (PAGE_SIZE reviews, newest first) when it is scrolled to its end,
 * until a page comes back short. It also sends the user's like or dislike of a review.
 */
public class ReviewPresenter<V extends ReviewFragment> extends BasePresenter<V> implements AdsPresenter {

    /** Reviews per page of the server's review list. */
    static final int PAGE_SIZE = 10;

    /** The product whose reviews the list shows. */
    public String productId;

    private int reviewCount;
    private boolean loading;
    private boolean lastPage;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public ReviewPresenter() {
    }

    /** The list shows this many reviews; a count short of a whole page means there is no more. */
    public void setReviewCount(int count) {
        reviewCount = count;
        lastPage = count % PAGE_SIZE != 0;
    }

    /** Sends the user's vote on a review ("1" like, "0" dislike, "2" take back); emits the stored vote. */
    public Observable<ReviewLikeResponse> likeReview(ReviewLikeResponse vote) {
        return apiService.likeReview(vote);
    }

    /** Loads the next page of reviews, unless one is loading or the last one is shown. */
    public void loadNextPage() {
        if (loading || lastPage || view == null) {
            return;
        }
        loading = true;
        view.setPaginationLoading(true);
        int page = reviewCount / PAGE_SIZE + 1;
        disposables.add(apiService.getProductReviews(productId, "recent", String.valueOf(getUserId().intValue()), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ProductOverviewResponse.UserReview>>() {
                    @Override
                    public void accept(List<ProductOverviewResponse.UserReview> reviews) {
                        loading = false;
                        setReviewCount(reviewCount + reviews.size());
                        lastPage = reviews.size() < PAGE_SIZE;
                        if (view != null) {
                            view.setPaginationLoading(false);
                            view.showReviews(reviews);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        loading = false;
                        if (view != null) {
                            view.setPaginationLoading(false);
                            view.showMessage(error.getLocalizedMessage());
                        }
                    }
                }));
    }

    /** The list went away: pending loads are dropped. */
    public void onViewDetached() {
        disposables.clear();
        detachView();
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
            ProductAds.loadFacebookAd(view.createFacebookAdRequest(), new ProductAds.FacebookAdCallback() {
                @Override
                public void onAdLoaded(NativeBannerAd ad) {
                    if (view != null) {
                        view.onFacebookAdLoaded(ad);
                    }
                }
            });
        } else if (viewType == AppComponent.AdMode.AD_MODE_GOOGLE.code) {
            ProductAds.loadGoogleAd(view.createGoogleAdLoaderBuilder(), new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    if (view != null) {
                        view.onGoogleAdLoaded(ad, "google");
                    }
                }
            }, null);
        } else if (viewType == AppComponent.AdMode.AD_MODE_SERVER.code) {
            requestPublisherAd(ad -> view.onPublisherAdLoaded(ad));
        }
    }

    /** Asks for the next page when the list's last row comes into view. */
    public static class ReviewPageListener extends RecyclerView.OnScrollListener {
        private final ReviewPresenter<?> presenter;
        private final LinearLayoutManager layoutManager;

        public ReviewPageListener(ReviewPresenter<?> presenter, LinearLayoutManager layoutManager) {
            this.presenter = presenter;
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                presenter.loadNextPage();
            }
        }
    }
}
