package com.jalrarel.phonecompare.screens.product.specs;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.product.ProductAds;

import javax.inject.Inject;

/**
 * Presenter of the specs tab: the specs come with the tab, so it serves the list its image loader
 * and ad mode, and requests the ads of the list's slots from the network the session's ad mode
 * names.
 */
public class SpecsPresenter<V extends SpecsView> extends BasePresenter<V> implements AdsPresenter {

    @Inject
    public SpecsPresenter() {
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
            ProductAds.loadFacebookAd(view.createFacebookAdView(), new ProductAds.FacebookAdCallback() {
                @Override
                public void onAdLoaded(NativeBannerAd ad) {
                    if (view != null) {
                        view.onFacebookAdLoaded(ad);
                    }
                }
            });
        } else if (viewType == AppComponent.AdMode.AD_MODE_GOOGLE.code) {
            ProductAds.loadGoogleAd(view.createGoogleBannerAd(), new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    if (view != null) {
                        view.onGoogleNativeAdLoaded(ad, null);
                    }
                }
            }, null);
        } else if (viewType == AppComponent.AdMode.AD_MODE_SERVER.code) {
            requestPublisherAd(ad -> view.onPublisherAdLoaded(ad));
        }
    }
}
