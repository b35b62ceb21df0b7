/*
 * Drives the comparison screen. loadComparison fetches the comparison on an IO thread, hands it to
 * the view on the main thread, and moves the ad state, telling the view of every change. The
 * scroll listener it creates reads that same state to report the end of the list. Ad requests read
 * the adapter's slots given to bindAdapter, so nothing is requested until bindAdapter has run.
 * Subscriptions share one CompositeDisposable that detachView clears, and the comparison, Facebook
 * and Google callbacks check the view again because it may have been detached by the time they
 * run.
 */
package com.jalrarel.phonecompare.screens.comparision;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.comparision.adapter.ComparisionAdapter;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the comparison of the screen's phones (the session's country and currency) and feeds the
 * screen's ad slots. Ad state: 1 while a comparison loads, 2 once it shows, 3 when the user has
 * scrolled to its end (once per loaded comparison).
 */
public class ComparisionActivityPresenter<V extends ComparisionView> extends BasePresenter<V> implements AdsPresenter {

    /**
     * Within one load the state only moves forward, 1 then 2 then 3. A new loadComparison call
     * starts it again at 1.
     */
    public static final int AD_STATE_LOADING = 1;
    public static final int AD_STATE_SHOWN = 2;
    public static final int AD_STATE_END_REACHED = 3;

    /**
     * Holds the comparison request so detachView can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ComparisionAdapter.AdSlots adSlots;
    /**
     * Starts at 0, which matches none of the constants, so the scroll listener reports nothing
     * before the first comparison is shown.
     */
    private int adState;

    @Inject
    public ComparisionActivityPresenter() {
    }

    @Override
    public void detachView() {
        // clear() disposes the pending request but leaves the container usable for requests added
        // after a later attach. Clearing first stops a late response from reaching a view that is
        // being detached.
        disposables.clear();
        super.detachView();
    }

    /** The ad mode (AppComponent.AdMode code) the list's ad slots are filled from. */
    public int getAdapterConfig() {
        // The value comes from the base presenter. The adapter compares it with each requested
        // view type, so only slots of this mode are ever reported as empty.
        return getAdConfig();
    }

    /** The list's ad slots, read before each ad request. */
    public void bindAdapter(ComparisionAdapter.AdSlots adSlots) {
        this.adSlots = adSlots;
    }

    public Picasso getImageLoader() {
        return getPicasso();
    }

    public AppComponent getUserSession() {
        return session();
    }

    public ComparisionAdapter.DealsListener getDealsListener() {
        // A new listener object is returned on every call, and each deal holder keeps the one it
        // got. When picasso is null the image is not requested and the target keeps whatever it
        // showed before.
        return new ComparisionAdapter.DealsListener() {
            @Override
            public void loadImage(String url, ImageView target) {
                if (picasso != null) {
                    picasso.load(url).into(target);
                }
            }

            @Override
            public void onDealClicked(View view, ProductOverviewResponse.AffiliateWidget widget) {
                // Opens the deal's click URL from the tapped view's context, then logs the tap
                // with the deal's title as the label.
                IntentUtils.openUrl(view.getContext(), widget.getClickUrl());
                EventTracker.trackEvent("click", "comparision_deal", widget.getTitle());
            }
        };
    }

    /** Reports the end of the comparison once, when its last row scrolls into view. */
    public RecyclerView.OnScrollListener createScrollListener(final LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int count = layoutManager.getItemCount();
                // Example: with 20 rows and the last visible position at 19, while the state is 2,
                // the end is reported. Positions 0 to 18 do nothing. So does an empty list, or any
                // state other than 2.
                if (count > 0 && adState == AD_STATE_SHOWN
                        && layoutManager.findLastVisibleItemPosition() == count - 1) {
                    // Leaving state 2 is what keeps this from firing on every later scroll. It
                    // fires again only after another successful load sets 2.
                    setAdState(AD_STATE_END_REACHED);
                }
            }
        };
    }

    /** Loads the comparison of the comma-separated phone ids, e.g. "101,102". */
    public void loadComparison(final String productIds) {
        // Without a view nothing is requested and the ad state does not change.
        if (view == null) {
            return;
        }
        // The loading UI and state 1 are set before the request starts, so the view is already in
        // its loading form when a fast response arrives.
        view.showLoading();
        setAdState(AD_STATE_LOADING);
        // The ids are passed on unchanged, together with the session's country and currency ids.
        // subscribeOn moves the call off the main thread, and observeOn brings both callbacks back
        // to it for the view calls.
        disposables.add(apiService.getComparison(productIds, session.getCountryId(), session.getCurrencyId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ComparisionResponse>() {
                    @Override
                    public void accept(ComparisionResponse response) {
                        if (view == null) {
                            return;
                        }
                        view.showComparisonData(response);
                        view.showContent();
                        // State 2 is set only after the data is shown, so end detection can begin
                        // only once rows exist.
                        setAdState(AD_STATE_SHOWN);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (view == null) {
                            return;
                        }
                        // On failure the state stays at 1, so the scroll listener never reports
                        // the end until a later load succeeds.
                        view.showContent();
                        view.showError("Could not load the comparison");
                    }
                }));
    }

    private void setAdState(int state) {
        // The state is stored even with no view attached, because the scroll listener reads the
        // field, not the view.
        adState = state;
        if (view != null) {
            view.showAdForState(state);
        }
    }

    @Override
    public void loadAds() {
        // Asks for a single ad of the configured mode. loadNextAd drops the request unless the
        // list still has an empty slot of that mode.
        loadNextAd(getAdConfig());
    }

    /** Requests an ad of the slot type when the list still has an empty slot of it. */
    @Override
    public void loadNextAd(int viewType) {
        // Three guards: no view, no adapter bound yet, or no unfilled slot of this type. Any one
        // of them means no request is made.
        if (view == null || adSlots == null || !adSlots.hasEmptySlot(viewType)) {
            return;
        }
        if (viewType == AppComponent.AdMode.AD_MODE_FB.code) {
            // The view creates the Facebook ad. Only a successful load is passed on, and errors,
            // clicks and impressions are handled here by doing nothing.
            final NativeBannerAd ad = view.createBannerAd();
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad loaded) {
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
            // A one-element array lets the listener, which is created before the loader exists,
            // reach the loader, since a captured local must be effectively final. loader[0] is
            // assigned before loadAd runs, so it is set by the time the callback reads its ad unit
            // id.
            final AdLoader[] loader = new AdLoader[1];
            loader[0] = view.createGoogleBannerAd()
                    .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                        @Override
                        public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                            if (view != null) {
                                view.onGoogleAdLoaded(ad, loader[0].getAdUnitId());
                            }
                        }
                    })
                    .build();
            loader[0].loadAd(new AdRequest.Builder().build());
        } else if (viewType == AppComponent.AdMode.AD_MODE_SERVER.code) {
            // The publisher request goes through the base presenter, and the ad it returns is
            // handed straight to the view.
            requestPublisherAd(ad -> view.onPublisherAdLoaded(ad));
        }
    }
}
