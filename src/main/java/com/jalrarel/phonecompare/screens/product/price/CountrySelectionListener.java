package com.jalrarel.phonecompare.screens.product.price;

/** Told the name of the country picked in a country list. */
public interface CountrySelectionListener {

    void onCountrySelected(String countryName);
}
