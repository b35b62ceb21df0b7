/*
 * Fetches one brand's phones through the API service, priced with the session's country and
 * currency ids, and hands the list to the view. The call runs asynchronously through Retrofit's
 * enqueue, so each callback first checks that the view still exists. It then shows the products or
 * an error, and ends by calling showContent.
 */
package com.jalrarel.phonecompare.screens.brand.brandProducts;

import com.jalrarel.phonecompare.Application.network.response.BrandProductsResponse;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the phones of one brand, priced in the session's country and currency.
 */
public class BrandProductPresenter<V extends BrandProductView> extends BasePresenter<V> implements AdsPresenter {

    @Inject
    public BrandProductPresenter() {
    }

    public void loadBrandProducts(String brandName) {
        apiService.getBrandProducts(brandName, session.getCountryId(), session.getCurrencyId())
                .enqueue(new Callback<List<BrandProductsResponse>>() {
                    @Override
                    public void onResponse(Call<List<BrandProductsResponse>> call, Response<List<BrandProductsResponse>> response) {
                        // The view may be null by the time the answer arrives, and calling it then
                        // would throw a NullPointerException.
                        if (view == null) {
                            return;
                        }
                        // A non-2xx status such as 404, or a missing body, is reported like a
                        // network failure.
                        if (response.isSuccessful() && response.body() != null) {
                            view.showProducts(response.body());
                        } else {
                            view.showError("Could not load the phones of " + brandName + ".");
                        }
                        // This runs after either branch, so the spinner is hidden even when
                        // loading fails.
                        view.showContent();
                    }

                    @Override
                    public void onFailure(Call<List<BrandProductsResponse>> call, Throwable t) {
                        if (view == null) {
                            return;
                        }
                        view.showError("Could not load the phones of " + brandName + ".");
                        // As in onResponse, the content is shown after the error, so the screen
                        // never stays on the spinner.
                        view.showContent();
                    }
                });
    }

    /**
     * The list's ad slot is filled by no network here: the ad networks are stand-ins that serve
     * nothing, so the slot stays empty and its row collapsed.
     */
    @Override
    public void loadAds() {
    }

    @Override
    public void loadNextAd(int viewType) {
    }
}
