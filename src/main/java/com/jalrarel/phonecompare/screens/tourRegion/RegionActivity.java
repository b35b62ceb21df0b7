/*
 * Lets the user choose a country and a currency before moving on to the home screen. Each choice
 * row opens a list picker for a result, passing it the cached list and the current label. When no
 * list is cached, the row click goes to the presenter instead. setCountries and setCurrencies
 * cache a supplied list and open its picker at once. Picker results update the labels and the
 * presenter and switch the menu text between Skip and Submit; the menu then stores a fixed region
 * or keeps the chosen one, and opens home.
 */
package com.jalrarel.phonecompare.screens.tourRegion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.CountryListResponse;
import com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.parceler.Parcels;

import java.util.ArrayList;

import javax.inject.Inject;

public class RegionActivity extends BaseActivity implements RegionView {


    @BindView(R.id.region_rlCountryView)
    LinearLayout rlCountryView;
    @BindView(R.id.region_rlCurrencyView)
    LinearLayout rlCurrencyView;
    @BindView(R.id.region_tvMenu)
    AppCompatTextView tvMenu;
    @BindView(R.id.region_tvSelectCountryValue)
    AppCompatTextView tvCountry;
    @BindView(R.id.region_tvSelectCurrencyValue)
    AppCompatTextView tvCurrency;

    @Inject
    RegionPresenter<RegionView> presenter;

    /**
     * Null until a list is supplied; a null or empty list makes the row click ask the presenter
     * instead of opening the picker.
     */
    private ArrayList<CountryListResponse> countries = null;
    private ArrayList<CurrencyListResponse> currencies = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region);
        activityComponent.inject(this);
        unbinder = ButterKnife.bind(this);
        presenter.attachView(this);

    }

    @Override
    public final void showCountry(String country) {
        // TextUtils.isEmpty treats null and "" alike, so both show the default text; any other
        // value is trimmed, e.g. " India " shows as "India".
        if (TextUtils.isEmpty(country)) {
            tvCountry.setText(R.string.cat_region_default);
        } else {
            tvCountry.setText(country.trim());
        }
    }

    @Override
    public final void showCurrency(String currency) {
        if (TextUtils.isEmpty(currency)) {
            tvCurrency.setText(R.string.cat_region_currency_default);
        } else {
            tvCurrency.setText(currency.trim());
        }

    }

    @Override
    public final void setCountries(ArrayList<CountryListResponse> countries) {
        // Copies the list so later changes to the caller's list leave the cache alone, then opens
        // the picker right away.
        this.countries = new ArrayList<>(countries);
        openCountryList();
    }

    @Override
    public final void setCurrencies(ArrayList<CurrencyListResponse> currencies) {
        this.currencies = new ArrayList<>(currencies);
        openCurrencyList();
    }

    @OnClick(R.id.region_rlCountryView)
    public void onCountryClick() {

        if (countries != null && countries.size() > 0) {
            openCountryList();
        } else {
            presenter.onCountryClick();
        }

    }

    private void openCountryList() {
        Intent intent = new Intent(this, RegionCountryListActivity.class);
        Bundle bundle = new Bundle();
        // The picker gets the list wrapped by Parceler and the label now shown, under countryObj
        // and countryName; request code 100 marks the reply as a country choice.
        bundle.putParcelable("countryObj", Parcels.wrap(countries));
        bundle.putString("countryName", tvCountry.getText().toString());
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }

    private void openCurrencyList() {
        Intent intent = new Intent(this, RegionCurrencyListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("currencyObj", Parcels.wrap(currencies));
        bundle.putString("currencyName", tvCurrency.getText().toString());
        intent.putExtras(bundle);
        startActivityForResult(intent, 101);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK reply with a matching request code changes a label; the menu text and
        // updateState below run for every result, cancelled ones included.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String id = data.getStringExtra("countryId");
            String name = data.getStringExtra("countryName");
            tvCountry.setText(name);
            presenter.onCountrySelected(id, name);
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            String id = data.getStringExtra("currencyId");
            String name = data.getStringExtra("currencyName");
            tvCurrency.setText(name);
            presenter.onCurrencySelected(id, name);
        }

        // Either label empty gives Skip and both filled gives Submit, e.g. a country picked with
        // an empty currency label still shows Skip.
        if (TextUtils.isEmpty(tvCurrency.getText().toString()) || TextUtils.isEmpty(tvCountry.getText().toString())) {
            tvMenu.setText("Skip");
        } else {
            tvMenu.setText("Submit");
        }

        presenter.updateState();

    }

    @OnClick(R.id.region_rlCurrencyView)
    public void onCurrencyClick() {

        if (currencies != null && currencies.size() > 0) {
            openCurrencyList();
        } else {
            presenter.onCurrencyClick();
        }

    }


    @OnClick(R.id.region_tvMenu)
    public void onMenuClick() {

        // Lower-casing lets the shown texts Skip and Submit match; any other text starts nothing
        // but still reaches updateState.
        switch (tvMenu.getText().toString().toLowerCase()) {
            case "skip":
                // skipping stores the default region, then opens home like submit
                presenter.onCurrencySelected("23", "INR:  Indian Rupee");
                presenter.onCountrySelected("1", "India");
            // The skip case has no break, so execution continues into this case.
            case "submit":
                startActivity(new Intent(RegionActivity.this, HomeActivity.class));
                break;

        }
        presenter.updateState();

    }

    @Override
    public final void trackScreen(Tracker tracker) {

        // The name is set before the hit is sent, so the hit carries this class's simple name.
        tracker.setScreenName(this.getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
