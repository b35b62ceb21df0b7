/*
 * Fetches the country and currency lists on demand and hands them to the view, or gives it a
 * message when a list is missing, empty or the call fails. A choice the view reports back is
 * stored in the session, announced on the default EventBus with selected set, and echoed to the
 * view, while updateState closes onboarding. The list calls are asynchronous Retrofit calls, so
 * their callbacks may run after the view is gone and check for that first.
 */
package com.jalrarel.phonecompare.screens.tourRegion;

import com.jalrarel.phonecompare.Application.network.response.CountryListResponse;
import com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.events.CountrySelectedEvent;
import com.jalrarel.phonecompare.screens.events.CurrencySelectedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The first-run choice of country and currency: fetches the lists, saves a choice in the session
 * (announcing it as the settings do), and ends the onboarding the launcher started.
 */
public class RegionPresenter<V extends RegionView> extends BasePresenter<V> {

    @Inject
    public RegionPresenter() {
    }

    public void onCountryClick() {
        // Each click starts a new request; nothing here cancels or merges requests already under
        // way.
        apiService.getCountries().enqueue(new Callback<ArrayList<CountryListResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<CountryListResponse>> call, Response<ArrayList<CountryListResponse>> response) {
                if (view == null) {
                    return;
                }
                // A 2xx response with a null or empty body is handled like an error response, so
                // the view gets a message rather than an empty list.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    view.setCountries(response.body());
                } else {
                    view.showMessage("No Country List Found");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CountryListResponse>> call, Throwable t) {
                // Network and conversion failures arrive here instead of in onResponse, and a
                // detached view is not called.
                if (view != null) {
                    view.showMessage("Error Fetching Countries..");
                }
            }
        });
    }

    public void onCurrencyClick() {
        apiService.getCurrencies().enqueue(new Callback<ArrayList<CurrencyListResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<CurrencyListResponse>> call, Response<ArrayList<CurrencyListResponse>> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    view.setCurrencies(response.body());
                } else {
                    view.showMessage("No Currency List Found");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CurrencyListResponse>> call, Throwable t) {
                if (view != null) {
                    view.showMessage("Error Fetching Currency..");
                }
            }
        });
    }

    public void onCountrySelected(String countryId, String countryName) {
        // The id arrives as text and is stored as an int, so "12" becomes 12; non-numeric text
        // makes parseInt throw NumberFormatException before anything is saved or posted.
        session.saveCountry(Integer.parseInt(countryId), countryName);
        CountrySelectedEvent event = new CountrySelectedEvent();
        event.selected = true;
        // The event is posted only after the session is written, so a subscriber that reads the
        // session sees the new country.
        EventBus.getDefault().post(event);
        view.showCountry(countryName);
    }

    public void onCurrencySelected(String currencyId, String currencyName) {
        session.saveCurrency(Integer.parseInt(currencyId), currencyName);
        CurrencySelectedEvent event = new CurrencySelectedEvent();
        event.selected = true;
        EventBus.getDefault().post(event);
        view.showCurrency(currencyName);
    }

    /** A region has been chosen (or the default kept): home opens without the tour from now on. */
    public void updateState() {
        session.setOnboardingDone(true);
    }
}
