package com.jalrarel.phonecompare.screens.dashboard.fragments.deals;

/** Hears the country picked in the Deals tab's country list, by its name. */
public interface CountrySelectListener {

    void onCountrySelected(String countryName);
}
