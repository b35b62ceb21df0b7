package com.jalrarel.phonecompare.screens.product.overview;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.product.ProductAds;

import javax.inject.Inject;

/**
 * Presenter of the overview tab: the product's data comes with the tab, so it only serves the
 * section lists their image loader and ad mode, and requests the ads of a list (by its tag) from
 * the network the session's ad mode names.
 */
public class OverviewPresenter<V extends OverviewView> extends BasePresenter<V> implements AdsPresenter {

    @Inject
    public OverviewPresenter() {
    }

    /**
     * Called with the ad loader a list was given. Every overview list is given this presenter, so
     * there is no other loader to keep: the list's ads are requested through loadAds(tag).
     */
    public void registerAdapter(AdsPresenter adLoader) {
    }

    /** A list with one ad network has no tag; the overview's lists always pass theirs. */
    @Override
    public void loadAds() {
    }

    @Override
    public void loadNextAd(int viewType) {
    }

    @Override
    public void loadAds(String listTag) {
        // The ad mode codes are the ad rows' view types (2 Facebook, 3 Google, 4 house ad).
        loadNextAd(getAdConfig(), listTag);
    }

    /**
     * Requests an ad for the list's next empty slot of this view type (2 Facebook, 3 Google, 4 the
     * server's house ads, handed over with the list's tag as activityName).
     */
    @Override
    public void loadNextAd(int viewType, final String listTag) {
        if (view == null) {
            return;
        }
        if (viewType == AppComponent.AdMode.AD_MODE_FB.code) {
            ProductAds.loadFacebookAd(view.createFacebookAd(listTag), new ProductAds.FacebookAdCallback() {
                @Override
                public void onAdLoaded(NativeBannerAd ad) {
                    if (view != null) {
                        view.onFacebookAdLoaded(ad, listTag);
                    }
                }
            });
        } else if (viewType == AppComponent.AdMode.AD_MODE_GOOGLE.code) {
            final AdLoader.Builder request = view.createGoogleAd(listTag);
            ProductAds.loadGoogleAd(request, new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    if (view != null) {
                        view.onGoogleAdLoaded(ad, listTag, listTag);
                    }
                }
            }, new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    if (view != null) {
                        view.onGoogleContentAdLoaded(ad, listTag, listTag, request);
                    }
                }
            });
        } else if (viewType == AppComponent.AdMode.AD_MODE_SERVER.code) {
            requestPublisherAd(ad -> view.onPublisherAdLoaded(ad, listTag));
        }
    }
}
