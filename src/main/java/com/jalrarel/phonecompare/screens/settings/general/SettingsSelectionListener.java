package com.jalrarel.phonecompare.screens.settings.general;

/** Told which country or currency of the settings' lists was chosen, by the name it shows. */
public interface SettingsSelectionListener {

    void onCountrySelected(String countryName);

    void onCurrencySelected(String currencyName);
}
