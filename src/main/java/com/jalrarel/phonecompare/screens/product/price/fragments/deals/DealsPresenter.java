package com.jalrarel.phonecompare.screens.product.price.fragments.deals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter of the deals page: the deals come with the page, so it serves the list its image
 * loader and ad mode, and keeps the list's images from loading while the list flings.
 */
public class DealsPresenter<V extends DealsView> extends BasePresenter<V> implements AdsPresenter {

    /** The tag of the image loads that are held back while the list flings; null when none are. */
    private Object pausedTag;

    @Inject
    public DealsPresenter() {
    }

    /**
     * Holds back the list's image loads (tagged with the list's context) while it flings, and lets
     * them run again once it settles.
     */
    public RecyclerView.OnScrollListener getScrollListener(LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    pausedTag = recyclerView.getContext();
                    picasso.pauseTag(pausedTag);
                } else {
                    resumeImages();
                }
            }
        };
    }

    /** The page went away: image loads held back for a fling may run again. */
    public void onViewPaused() {
        resumeImages();
    }

    private void resumeImages() {
        if (pausedTag != null) {
            picasso.resumeTag(pausedTag);
            pausedTag = null;
        }
    }

    /**
     * The deals list's Facebook and Google banner slots load their own banner when they are shown;
     * a house-ad slot (ad mode 4) is filled from the server here.
     */
    @Override
    public void loadAds() {
        loadNextAd(getAdConfig());
    }

    @Override
    public void loadNextAd(int viewType) {
        if (viewType == AppComponent.AdMode.AD_MODE_SERVER.code) {
            requestPublisherAd(ad -> view.updatePublisherAd(ad));
        }
    }
}
