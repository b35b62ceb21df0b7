/*
 * Lets the user pick a country and a currency from lists fetched from the server, and opens the
 * notification page. Taps on the three preferences arrive at onPreferenceClick. The first tap on
 * country or currency fetches that list while the host activity shows progress. The list is then
 * kept in a field, so later taps open the dialog at once. A choice comes back through
 * SettingsSelectionListener and is matched by name against the kept list; the match is saved in
 * the session, shown as the summary and posted on EventBus.
 */
package com.jalrarel.phonecompare.screens.settings.general;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.CountryListResponse;
import com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.events.CountrySelectedEvent;
import com.jalrarel.phonecompare.screens.events.CurrencySelectedEvent;
import com.jalrarel.phonecompare.screens.settings.ProgressView;
import com.jalrarel.phonecompare.screens.settings.adapter.CountryViewAdapter;
import com.jalrarel.phonecompare.screens.settings.adapter.CurrencyViewAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The general settings: the country and the currency (each picked from the server's list in a
 * dialog, saved in the session and announced with CountrySelectedEvent / CurrencySelectedEvent so
 * the open screens reload their prices), and the way to the notification settings. The lists are
 * fetched once, on the first tap.
 */
public class UserSettingsFragment extends PreferenceFragment implements SettingsSelectionListener,
        Preference.OnPreferenceClickListener {

    /**
     * These keys must match those in pref_user_settings; otherwise findPreference returns null and
     * onCreate throws on the next call.
     */
    private static final String KEY_COUNTRY = "pref_region_country";
    private static final String KEY_CURRENCY = "pref_region_currency";
    private static final String KEY_NOTIFICATIONS = "pref_notification_settings";

    /**
     * The application's session holds the saved country and currency and gives the API service
     * used to fetch the lists.
     */
    private AppComponent session;
    private Preference countryPreference;
    private Preference currencyPreference;
    /**
     * Stays null until a fetch returns a non-empty list; a failed fetch leaves it unchanged, so
     * the next tap tries again.
     */
    private ArrayList<CountryListResponse> countries;
    private ArrayList<CurrencyListResponse> currencies;
    /**
     * The dialog shown last; a selection dismisses this one, and onDestroy dismisses it if it is
     * set.
     */
    private AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_user_settings);
        session = ((MainApplication) getActivity().getApplication()).getSession();
        countryPreference = findPreference(KEY_COUNTRY);
        currencyPreference = findPreference(KEY_CURRENCY);
        // The summaries show the names saved in the session until a new choice replaces them.
        countryPreference.setSummary(session.getCountryName());
        currencyPreference.setSummary(session.getCurrencyName());
        countryPreference.setOnPreferenceClickListener(this);
        currencyPreference.setOnPreferenceClickListener(this);
        findPreference(KEY_NOTIFICATIONS).setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (preference.getKey()) {
            case KEY_COUNTRY:
                // Null or empty means no list has arrived yet, so the tap fetches one, and the
                // response opens the dialog.
                if (countries == null || countries.isEmpty()) {
                    loadCountries();
                } else {
                    showCountryDialog();
                }
                break;
            case KEY_CURRENCY:
                if (currencies == null || currencies.isEmpty()) {
                    loadCurrencies();
                } else {
                    showCurrencyDialog();
                }
                break;
            case KEY_NOTIFICATIONS:
                progressView().showNotificationSettings();
                break;
        }
        // Returning true tells the preference framework the click was handled, for every key.
        return true;
    }

    /**
     * Casts the host activity, which throws ClassCastException if the activity does not implement
     * ProgressView.
     */
    private ProgressView progressView() {
        return (ProgressView) getActivity();
    }

    private void loadCountries() {
        progressView().showProgress();
        session.getApiService().getCountries().enqueue(new Callback<ArrayList<CountryListResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<CountryListResponse>> call, Response<ArrayList<CountryListResponse>> response) {
                // The response may arrive after the fragment has left its activity; in that case
                // nothing is touched, hideProgress included.
                if (getActivity() == null) {
                    return;
                }
                progressView().hideProgress();
                // An error status, a missing body and an empty list all end in the same toast, and
                // countries keeps its old value.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    countries = response.body();
                    showCountryDialog();
                } else {
                    Toast.makeText(getActivity(), "No Country List Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CountryListResponse>> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                progressView().hideProgress();
                Toast.makeText(getActivity(), "Error Fetching Countries..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadCurrencies() {
        progressView().showProgress();
        session.getApiService().getCurrencies().enqueue(new Callback<ArrayList<CurrencyListResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<CurrencyListResponse>> call, Response<ArrayList<CurrencyListResponse>> response) {
                if (getActivity() == null) {
                    return;
                }
                progressView().hideProgress();
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    currencies = response.body();
                    showCurrencyDialog();
                } else {
                    Toast.makeText(getActivity(), "No Currency List Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CurrencyListResponse>> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                progressView().hideProgress();
                Toast.makeText(getActivity(), "Error Fetching Currency..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showCountryDialog() {
        // Inflated with no parent because the view goes into the dialog, not into a layout here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_settings_location_list, null);
        CountryViewHolder holder = new CountryViewHolder(view);
        // The adapter gets the saved name along with the list, and reports a tap back through this
        // fragment as SettingsSelectionListener.
        showList(view, holder.settings_location_list, new CountryViewAdapter(this, session.getCountryName(), countries));
    }

    private void showCurrencyDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_settings_location_list, null);
        CurrencyViewHolder holder = new CurrencyViewHolder(view);
        showList(view, holder.settings_location_list, new CurrencyViewAdapter(this, session.getCurrencyName(), currencies));
    }

    private void showList(View view, RecyclerView list, RecyclerView.Adapter adapter) {
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        list.setAdapter(adapter);
        // Each call builds a new dialog and replaces the field, so selections and onDestroy
        // dismiss only the latest one.
        dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        dialog.show();
    }

    @Override
    public void onCountrySelected(String countryName) {
        // Matches the shown name without regard to case, and only the first match is saved. If no
        // entry matches, nothing is saved or posted, but the dialog still closes. For example,
        // "india" matches an entry named "India"; its id "12" is parsed to 12 before saving. An id
        // that is not a number throws NumberFormatException.
        for (CountryListResponse country : countries) {
            if (country.getCountry_name().equalsIgnoreCase(countryName)) {
                session.saveCountry(Integer.parseInt(country.getId()), country.getCountry_name());
                countryPreference.setSummary(country.getCountry_name());
                CountrySelectedEvent event = new CountrySelectedEvent();
                // Subscribers on the default bus receive the event with selected set to true.
                event.selected = true;
                EventBus.getDefault().post(event);
                break;
            }
        }
        dialog.dismiss();
    }

    @Override
    public void onCurrencySelected(String currencyName) {
        // Matches the same way as countries, on the currency name, and the id comes from
        // getCurrency_id.
        for (CurrencyListResponse currency : currencies) {
            if (currency.getCurrency().equalsIgnoreCase(currencyName)) {
                session.saveCurrency(Integer.parseInt(currency.getCurrency_id()), currency.getCurrency());
                currencyPreference.setSummary(currency.getCurrency());
                CurrencySelectedEvent event = new CurrencySelectedEvent();
                event.selected = true;
                EventBus.getDefault().post(event);
                break;
            }
        }
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps an open dialog from outliving the activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /** The list of the country dialog (layout_settings_location_list). */
    static class CountryViewHolder {
        /**
         * ButterKnife fills this from the inflated view in the constructor; both holders use the
         * same id because both dialogs share one layout.
         */
        @BindView(R.id.settings_location_list)
        RecyclerView settings_location_list;

        CountryViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** The list of the currency dialog (layout_settings_location_list). */
    static class CurrencyViewHolder {
        @BindView(R.id.settings_location_list)
        RecyclerView settings_location_list;

        CurrencyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
