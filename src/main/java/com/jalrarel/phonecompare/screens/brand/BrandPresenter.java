package com.jalrarel.phonecompare.screens.brand;

import com.jalrarel.phonecompare.Application.network.response.BrandResponse;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.BasePresenter;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the popular brands and the full brand list and hands them to the brands screen.
 */
public class BrandPresenter<V extends BrandView> extends BasePresenter<V> implements AdsPresenter {

    @Inject
    public BrandPresenter() {
    }

    /** Fetches the brands; the spinner shows until the answer (or the failure) arrives. */
    public void fetchBrands() {
        view.showLoading();
        apiService.getBrands().enqueue(new Callback<BrandResponse>() {
            @Override
            public void onResponse(Call<BrandResponse> call, Response<BrandResponse> response) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    view.showPopularBrands(response.body().getTopBrandsList());
                    view.showAllBrands(response.body().getAllBrandsList());
                } else {
                    view.showError("Could not load the brands.");
                }
            }

            @Override
            public void onFailure(Call<BrandResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showError("Could not load the brands.");
            }
        });
    }

    /** The brand lists hold no ad slots, so there is no ad to request. */
    @Override
    public void loadAds() {
    }

    @Override
    public void loadNextAd(int viewType) {
    }
}
