/*
 * Fetches the phone finder's filter data for the session's currency and passes it to the attached
 * view. The whole answer goes to setAffiliatePriceResponse, and then its filter options and price
 * ranges go to their own calls. Loading is shown before the request and hidden on every outcome
 * while a view is attached. An unsuccessful answer, an empty body and a network failure all end in
 * the same error message.
 */
package com.jalrarel.phonecompare.screens.phoneFinder;

import com.jalrarel.phonecompare.Application.network.response.AffiliatePriceRootResponse;
import com.jalrarel.phonecompare.screens.base.BasePresenter;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the filter categories and the price ranges of the phone finder; the search itself is the
 * screen's, in the session's country and currency.
 */
public class PhoneFinderPresenter<V extends PhoneFinderView> extends BasePresenter<V> {

    @Inject
    public PhoneFinderPresenter() {
    }

    public int getCountryId() {
        return session.getCountryId();
    }

    public int getCurrencyId() {
        return session.getCurrencyId();
    }

    public void loadFilters() {
        view.showLoading();
        // The currency id is sent as its decimal string. enqueue answers later through the
        // callback, so the view may have been detached by then.
        apiService.getFilterData(String.valueOf(session.getCurrencyId())).enqueue(new Callback<AffiliatePriceRootResponse>() {
            @Override
            public void onResponse(Call<AffiliatePriceRootResponse> call, Response<AffiliatePriceRootResponse> response) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    // The whole body is handed over first, so the view holds it before it shows
                    // the categories and ranges taken from it.
                    view.setAffiliatePriceResponse(response.body());
                    view.showFilterCategories(response.body().getFilterOptions());
                    view.showPriceRange(response.body().getAffiliatePriceRange());
                } else {
                    view.showError("Could not load the filters.");
                }
            }

            @Override
            public void onFailure(Call<AffiliatePriceRootResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showError("Could not load the filters.");
            }
        });
    }
}
