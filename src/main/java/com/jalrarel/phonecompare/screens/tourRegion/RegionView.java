package com.jalrarel.phonecompare.screens.tourRegion;

import com.jalrarel.phonecompare.Application.network.response.CountryListResponse;
import com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse;

import java.util.ArrayList;

/** The first-run region choice as its presenter drives it. */
public interface RegionView {

    /** The countries to choose from (the list opens). */
    void setCountries(ArrayList<CountryListResponse> countries);

    /** The currencies to choose from (the list opens). */
    void setCurrencies(ArrayList<CurrencyListResponse> currencies);

    void showCountry(String country);

    void showCurrency(String currency);

    void showMessage(String message);
}
