/*
 * Fetches a country's shop deals and the list of countries through apiService with Retrofit's
 * asynchronous enqueue, then passes the results or a fixed error message to the attached view.
 * Every callback first checks that a view is still attached, because the response can arrive after
 * the tab has gone. loadDeals brackets its request with showLoading and hideLoading, while
 * loadCountries shows no progress at all. getCountryId and getCountryName read the country
 * straight from the session, so nothing here has to be loaded first.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.deals;

import com.jalrarel.phonecompare.Application.network.response.CountryListResponse;
import com.jalrarel.phonecompare.Application.network.response.PriceAffiliateResponse;
import com.jalrarel.phonecompare.screens.base.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the shops (and their deals pages) of a country for the Deals tab, and the countries to
 * choose from; the tab starts with the session's country.
 */
public class DashboardDealsPresenter<V extends DashboardDealsView> extends BasePresenter<V> {

    @Inject
    public DashboardDealsPresenter() {
    }

    public int getCountryId() {
        return session.getCountryId();
    }

    public String getCountryName() {
        return session.getCountryName();
    }

    /**
     * showLoading runs before the request, and both callbacks call hideLoading, so the spinner
     * ends on success, on an HTTP error and on a network failure.
     */
    public void loadDeals(int countryId) {
        view.showLoading();
        apiService.getDeals(countryId).enqueue(new Callback<ArrayList<PriceAffiliateResponse.Affiliates>>() {
            @Override
            public void onResponse(Call<ArrayList<PriceAffiliateResponse.Affiliates>> call,
                                   Response<ArrayList<PriceAffiliateResponse.Affiliates>> response) {
                // The view is detached when the tab goes away; a late response then touches
                // nothing.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    view.showDeals(response.body());
                    // A successful empty list still reaches showDeals and is then also reported
                    // through showError, so the view receives both calls.
                    if (response.body().isEmpty()) {
                        view.showError("No deals in this country yet.");
                    }
                } else {
                    // Covers a non-2xx status and a missing body; onFailure shows the same message
                    // for network failures.
                    view.showError("Could not load the deals.");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PriceAffiliateResponse.Affiliates>> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showError("Could not load the deals.");
            }
        });
    }

    /**
     * No progress is shown for the country list, so its callbacks have no spinner to hide.
     */
    public void loadCountries() {
        apiService.getCountries().enqueue(new Callback<ArrayList<CountryListResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<CountryListResponse>> call, Response<ArrayList<CountryListResponse>> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    view.showCountries(response.body());
                } else {
                    view.showError("Could not load the countries.");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CountryListResponse>> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.showError("Could not load the countries.");
            }
        });
    }
}
