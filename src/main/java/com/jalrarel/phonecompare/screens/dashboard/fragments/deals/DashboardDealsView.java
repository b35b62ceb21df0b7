package com.jalrarel.phonecompare.screens.dashboard.fragments.deals;

import com.jalrarel.phonecompare.Application.network.response.CountryListResponse;
import com.jalrarel.phonecompare.Application.network.response.PriceAffiliateResponse;

import java.util.ArrayList;

/** The Deals tab as its presenter sees it. */
public interface DashboardDealsView {

    /** One tab per shop of the country, showing the shop's deals page. */
    void showDeals(ArrayList<PriceAffiliateResponse.Affiliates> shops);

    /** The countries to pick the deals' country from. */
    void showCountries(ArrayList<CountryListResponse> countries);

    void showLoading();

    void hideLoading();

    void showError(String message);
}
