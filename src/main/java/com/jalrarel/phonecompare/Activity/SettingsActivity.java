/*
 * Runs the app's settings screen: the activity sets up the toolbar and up button and puts a
 * preference fragment in its container. The fragment reads saved values from SessionManager to
 * fill the summaries, loads the country and currency lists over Retrofit the first time they are
 * needed, keeps them in fields, and writes the user's choice back through SessionManager. Picking
 * a country also moves the FCM topic subscription from the old country id to the new one and
 * passes the new id to CountryChangeObserver. When the screen is left by back or up, the activity
 * stores a default country and currency if none is saved, and rebuilds the parent screen if the
 * developer setting changed.
 */
package com.jalrarel.phonecompare.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.jalrarel.phonecompare.Adapter.CountryRadioAdapter;
import com.jalrarel.phonecompare.Adapter.CurrencyAdapter;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.CountryChangeObserver;
import com.jalrarel.phonecompare.Pojo.CountryModel;
import com.jalrarel.phonecompare.Pojo.CurrencyModel;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.ClickListener;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.jalrarel.phonecompare.utils.PreferenceCategoryTitle;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends AppCompatActivity{
    Toolbar toolbar;
    /**
     * Set in onCreate, so the back and up handlers below depend on onCreate having run first.
     */
    private SessionManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_extension);
        toolbar = (Toolbar)findViewById(R.id.toolbar_settings);
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        manager = SessionManager.getInstance(this);
        // replace, not add, so a recreated activity puts a new fragment in the container instead
        // of stacking it on the one already there.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, new UserPreferenceFragment()).commit();
    }

    @Override
    public void onBackPressed() {
        // Runs before either navigation branch, so a country and currency are stored whichever way
        // the screen is left.
        getCountry();
        // The flag is cleared before navigating so the up-navigation happens only once per change.
        // navigateUpFromSameTask starts the parent activity and finishes this one, so the parent
        // is rebuilt with the new developer setting. Otherwise the default back handling just
        // returns to the existing screen.
        if(manager.getDeveloperStatusChange()){
           manager.setDeveloperStatusChange(false);
            NavUtils.navigateUpFromSameTask(this);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Up mirrors onBackPressed but ends with finish() instead of the default back handling, and
     * returns true to mark the event as handled; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean flag=false;
        switch(item.getItemId()) {
            case android.R.id.home:
                getCountry();
                if(manager.getDeveloperStatusChange()){
                    manager.setDeveloperStatusChange(false);
                    NavUtils.navigateUpFromSameTask(this);
                }else {
                    finish();
                }
                flag = true;
                break;
            default:flag=super.onOptionsItemSelected(item);
        }
        return flag;
    }



    /**
     * Returns nothing and only writes defaults: when the stored country map has no "countryid"
     * entry it saves id "1" with name "India" and passes 1 to CountryChangeObserver. Currency is
     * checked separately, so one value can be defaulted while the other keeps its saved value.
     */
    public void getCountry() {
        HashMap<String, String> country = manager.getCountry();
        HashMap<String, String> currency = manager.getCurrency();
        String SessionCountryIdDef = country.get("countryid");
        String SessionCurrencyIdDef = currency.get("currency_id");

        if (SessionCountryIdDef == null) {
            manager.setCountry("1", "India");
            CountryChangeObserver.getInstance().setCountry(1);
        }
        if (SessionCurrencyIdDef == null) {
            // No observer is told about a currency default; only the country default is passed on.
            manager.setCurrency("23", "INR");
        }
    }

    /**
     * This fragment shows general preferences only.
     */
    public static class UserPreferenceFragment extends PreferenceFragment
            implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener,
            ClickListener, Preference.OnPreferenceClickListener {
        /**
         * Holds the icon-pack dialog so iconPackSharedPreferenceUpdate can dismiss it; it stays
         * null until showIconPackSelectorDialog runs.
         */
        AlertDialog dialog = null;
        /**
         * Name of the preferences file that SplashActivity opens to read its onboarding flag.
         */
        public static final String PREFERENCES = "phonecompareprefs";
        public static final String LOG_TAG = "SettingsActivity";
        int phoneFinderIconPackName, productIconPackName;
        String countryName, currencyName, notificationStatus, developerStatus;
        private PreferenceCategoryTitle prefCatDeveloper, prefCatIcon;
        private Preference prefIconPhoneFinder, prefIconProduct, prefRegionCountry, prefRegionCurrency;
        private Preference prefnotification;
        private PreferenceScreen preferenceScreen;
        LayoutInflater  inflater;
        private SessionManager manager;
        private ProgressDialog pbCountryFetch, pbCurrencyFetch;
        private Dialog countryDialog,currencyDialog;
        private SwitchPreference prefdeveloper;
        /**
         * Both lists are null until their first fetch; once non-empty they are reused, so later
         * clicks open the dialog without another network call.
         */
        private ArrayList<CountryModel> mCountryObj;
        private ArrayList<CurrencyModel> mCurrencyObj;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_general);

            // Lets a toggle of cb_developer reach onSharedPreferenceChanged, which copies the
            // value into SessionManager.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            manager = SessionManager.getInstance(getActivity());
            // The keys must match those in pref_general; findPreference returns null for an
            // unknown key, and the listener calls below would then throw.
            preferenceScreen = (PreferenceScreen) findPreference("PreferenceScreen");
            prefnotification = findPreference("cb_notification");
            prefdeveloper = (SwitchPreference) findPreference("cb_developer");
            prefCatDeveloper = (PreferenceCategoryTitle) findPreference("cat_developer");
            prefCatIcon = (PreferenceCategoryTitle) findPreference("cat_icon");
            prefIconPhoneFinder = findPreference("pref_icon_pack_phone_finder");
            prefIconProduct = findPreference("pref_icon_pack_product");
            prefRegionCountry = findPreference("pref_region_country");
            prefRegionCurrency = findPreference("pref_region_currency");
            prefRegionCountry.setOnPreferenceClickListener(this);
            prefRegionCurrency.setOnPreferenceClickListener(this);
            prefIconPhoneFinder.setOnPreferenceClickListener(this);
            prefIconProduct.setOnPreferenceClickListener(this);
            prefnotification.setOnPreferenceClickListener(this);

            // The developer category stays only while Constants.ENABLE_DEVELOPER_MODE is true, yet
            // prefdeveloper is still looked up and set in getSettingsDefaultValues when it is
            // removed.
            if (!Constants.ENABLE_DEVELOPER_MODE) {
                preferenceScreen.removePreference(prefCatDeveloper);
            }

            // Icon pack selection is hidden.
            preferenceScreen.removePreference(prefCatIcon);

            // Must come after the lookups above, because it writes summaries and state into those
            // preferences.
            getSettingsDefaultValues();
        }

        /**
         * Integer.parseInt throws NumberFormatException if an icon pack entry is missing or not
         * numeric. A missing country or currency only changes the shown summary to "India" or
         * "INR" and stores nothing. parseBoolean gives true only for "true" in any case, so null
         * turns the switch off.
         */
        private void getSettingsDefaultValues(){
            HashMap<String, String> oSettings = manager.getSettingsValue();
            countryName = oSettings.get("country");
            currencyName  = oSettings.get("currency");
            phoneFinderIconPackName = Integer.parseInt(oSettings.get("icon_pack_phone_finder"));
            productIconPackName = Integer.parseInt(oSettings.get("icon_pack_product"));
            notificationStatus = oSettings.get("notification_status");
            developerStatus = oSettings.get("developer_status");

            prefRegionCountry.setSummary((countryName != null) ? countryName : "India");
            prefRegionCurrency.setSummary((currencyName != null) ? currencyName : "INR");
            // setChecked writes to the shared preferences when the value differs, which can fire
            // onSharedPreferenceChanged and pass the same value back to manager.
            prefdeveloper.setChecked(Boolean.parseBoolean(developerStatus));
            setDefIconPack(phoneFinderIconPackName, prefIconPhoneFinder);
            setDefIconPack(productIconPackName, prefIconProduct);
        }

        /**
         * Maps 1, 2 and 3 to summary text, for example 2 gives "Icon Pack II"; any other value
         * leaves the summary as it was.
         */
        void setDefIconPack(int value, Preference pref){

            switch(value){
                case 1: pref.setSummary("Icon Pack I");
                    break;
                case 2: pref.setSummary("Icon Pack II");
                    break;
                case 3: pref.setSummary("Icon Pack III");
                    break;
            }
        }

        /**
         * Copies the current window attributes and overrides only width, height and animation, so
         * the dialog fills the screen width. The transparent background lets the given layout draw
         * its own frame.
         */
        private void showIconPackSelectorDialog(View dialogView) {
            AlertDialog.Builder alert_dialog = new AlertDialog.Builder(getActivity())
                    .setView(dialogView);
            dialog = alert_dialog.create();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.dialog_animation;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        }

        /**
         * Dismisses the open icon-pack dialog if there is one and updates the summary; the caller
         * stores the choice through manager.
         */
        private void iconPackSharedPreferenceUpdate(Preference preference, String key, int value, String summary){
            if (dialog !=null) dialog.dismiss();
            preference.setSummary(summary);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

            if(key.equalsIgnoreCase("cb_developer")){
                // Falls back to false if the key is absent from the shared preferences.
                boolean isDeveloperEnabled = sharedPreferences.getBoolean(key, false);
                manager.setDeveloperStatus(isDeveloperEnabled);
            }

        }

        /**
         * position is used as an index into mCountryObj, so it must match the list the adapter was
         * built from. The old id is read before setCountry overwrites it; for example, moving from
         * id 1 to id 5 unsubscribes "country_id_1" and then subscribes "country_id_5".
         * Integer.parseInt throws if an id is not numeric.
         */
        @Override
        public void itemClicked(View v, int position) {
            String previousCountryId = manager.getCountry().get("countryid");
            CommonMethods.unsubscribeToFCMTopic("country_id_" + previousCountryId);
            prefRegionCountry.setSummary(mCountryObj.get(position).getCountry_name());
            manager.setCountry(mCountryObj.get(position).getId(),mCountryObj.get(position).getCountry_name());
            CountryChangeObserver.getInstance().setCountry(Integer.parseInt(mCountryObj.get(position).getId()));
            CommonMethods.subscribeToFCMTopic("country_id_"+mCountryObj.get(position).getId());
            countryDialog.dismiss();
                }

        /**
         * Unlike a country change, this stores only the currency id and name, with no topic or
         * observer update.
         */
        @Override
        public void itemCurrencyClicked(View view, int position) {
            prefRegionCurrency.setSummary(mCurrencyObj.get(position).getCurrency());
            manager.setCurrency(mCurrencyObj.get(position).getCurrency_id(), mCurrencyObj.get(position).getCurrency());
            currencyDialog.dismiss();
        }

        /**
         * The view's tag picks the pack, so every clicked view needs a non-null tag or toString
         * throws; a tag matching no case does nothing.
         */
        @Override
        public void onClick(View v) {

            switch(v.getTag().toString()){
                case "Product_Icon_Set_1":
                    iconPackSharedPreferenceUpdate(prefIconProduct, "ic_set_in_comparison_screen", 1, "Icon Pack I");
                    manager.setProductIconPack(1);
                    break;
                case "Product_Icon_Set_2":
                    iconPackSharedPreferenceUpdate(prefIconProduct, "ic_set_in_comparison_screen", 2, "Icon Pack II");
                    manager.setProductIconPack(2);
                    break;
                case "Product_Icon_Set_3":
                    iconPackSharedPreferenceUpdate(prefIconProduct, "ic_set_in_comparison_screen", 3, "Icon Pack III");
                    manager.setProductIconPack(3);
                    break;

                case "PhoneFinder_Icon_Set_1":
                    iconPackSharedPreferenceUpdate(prefIconPhoneFinder, "ic_set_in_best_fit_screen", 1, "Icon Pack I");
                    manager.setPhoneFinderIconPack(1);
                    break;
                case "PhoneFinder_Icon_Set_2":
                    iconPackSharedPreferenceUpdate(prefIconPhoneFinder, "ic_set_in_best_fit_screen", 2, "Icon Pack II");
                    manager.setPhoneFinderIconPack(2);
                    break;
                case "PhoneFinder_Icon_Set_3":
                    iconPackSharedPreferenceUpdate(prefIconPhoneFinder, "ic_set_in_best_fit_screen", 3, "Icon Pack III");
                    manager.setPhoneFinderIconPack(3);
                    break;
            }
        }

        /**
         * Always returns true, marking every click as handled. A list is fetched only when it is
         * null or empty; otherwise the cached list is shown at once.
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {
            switch (preference.getKey()) {
                case "pref_region_country":{
                    if (mCountryObj == null || mCountryObj.size() <= 0) {
                        fetch_country();
                    } else {
                        showCountryDialog();
                    }
                    break;
                }
                case "pref_region_currency":{
                    if (mCurrencyObj == null || mCurrencyObj.size() <= 0) {
                        fetchCurrency();
                    } else {
                        showCurrencyDialog();
                    }
                    break;
                }
                case "cb_notification":
                {
                    Intent toNotificationSubSettings = new Intent(getActivity(), NotificationSettings.class);
                    getActivity().startActivity(toNotificationSubSettings);
                }
            }
            return true;
        }

        /**
         * ProgressDialog.show displays the spinner before the request is queued. Retrofit delivers
         * the callbacks on the main thread, so they can touch dialogs directly. A null or empty
         * body leaves mCountryObj unusable, so the next click fetches again.
         */
        private void fetch_country() {
            MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
            pbCountryFetch = ProgressDialog.show(getActivity(), "Fetching Countries", "Please wait...");
            pbCountryFetch.show();
            Call<ArrayList<CountryModel>> countries_call = service.fetch_country();
            countries_call.enqueue(new Callback<ArrayList<CountryModel>>() {
                               @Override
                               public void onResponse(Call<ArrayList<CountryModel>> call, Response<ArrayList<CountryModel>> response) {
                                   try {
                                       mCountryObj = new ArrayList<CountryModel>();
                                       mCountryObj = response.body();
                                       if (mCountryObj != null && mCountryObj.size() > 0) {
                                           showCountryDialog();
                                       } else {
                                           Toast.makeText(getActivity(), "No Country List Found", Toast.LENGTH_SHORT).show();
                                       }
                                       pbCountryFetch.dismiss();
                                   } catch (Exception e) {
                                       e.printStackTrace();
                                       pbCountryFetch.dismiss();
                                   }
                               }

                               @Override
                               public void onFailure(Call<ArrayList<CountryModel>> call, Throwable t) {
                                   // The fragment can be detached by the time the request fails,
                                   // and getActivity() is then null, so no Toast is shown.
                                   if (getActivity() != null) {
                                       Toast.makeText(getActivity(), "Error Fetching Countries..", Toast.LENGTH_SHORT).show();
                                   }
                                   pbCountryFetch.dismiss();
                               }
                           });
        }

        /**
         * Same flow as fetch_country, for the currency list: spinner, queued call, dialog on a
         * non-empty body, Toast otherwise.
         */
        private void fetchCurrency() {
            MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);

            pbCurrencyFetch = ProgressDialog.show(getActivity(), "Fetching Currency", "Please wait...");
            pbCurrencyFetch.show();

            Call<ArrayList<CurrencyModel>> currencies_call = service.fetch_currency();
            currencies_call.enqueue(new Callback<ArrayList<CurrencyModel>>() {
                               @Override
                               public void onResponse(Call<ArrayList<CurrencyModel>> call, Response<ArrayList<CurrencyModel>> response) {
                                   try {
                                       mCurrencyObj = new ArrayList<CurrencyModel>();
                                       mCurrencyObj = response.body();
                                       if (mCurrencyObj != null && mCurrencyObj.size() > 0) {
                                           showCurrencyDialog();
                                       } else {
                                           Toast.makeText(getActivity(), "No Currency List Found", Toast.LENGTH_SHORT).show();
                                       }
                                       pbCurrencyFetch.dismiss();
                                   } catch (Exception e) {
                                       e.printStackTrace();
                                       pbCurrencyFetch.dismiss();
                                   }
                               }

                               @Override
                               public void onFailure(Call<ArrayList<CurrencyModel>> call, Throwable t) {
                                   if (getActivity() != null) {
                                       Toast.makeText(getActivity(), "Error Fetching Currency..", Toast.LENGTH_SHORT).show();
                                   }
                                   pbCurrencyFetch.dismiss();
                               }
                           });
        }

        /**
         * Reuses the country list layout for currencies. The adapter gets the current summary so
         * it can mark the selected entry. The loop scrolls to the first currency whose name
         * matches that summary, ignoring case; for example a match at index 22 calls
         * scrollToPosition(22), and no match leaves the list at the top. Callers make sure
         * mCurrencyObj is non-empty first.
         */
        private void showCurrencyDialog() {
            AlertDialog.Builder alertdialog = new AlertDialog.Builder(getActivity());
            View view = inflater.inflate(R.layout.layout_settings_country_list, null);
            RecyclerView ListCountry = (RecyclerView) view.findViewById(R.id.countryList);
            CurrencyAdapter mCurrencyAdapter = new CurrencyAdapter(getActivity(), mCurrencyObj, prefRegionCurrency.getSummary().toString());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            ListCountry.setLayoutManager(mLayoutManager);
            ListCountry.setItemAnimator(new DefaultItemAnimator());
            ListCountry.setAdapter(mCurrencyAdapter);
            int i = 0;
            for (CurrencyModel obj : mCurrencyObj) {
                if (obj.getCurrency().equalsIgnoreCase(prefRegionCurrency.getSummary().toString())) {
                    ListCountry.scrollToPosition(i);
                    break;
                }
                ++i;
            }
            mCurrencyAdapter.setClickListener(this);
            alertdialog.setView(view);
            alertdialog.setTitle("Currency");
            // The listener is empty because an AlertDialog button dismisses the dialog by itself.
            alertdialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            // Kept in a field so itemCurrencyClicked can close the dialog after a pick.
            currencyDialog = alertdialog.show();
        }

        /**
         * Same layout and scroll-to-selection loop as showCurrencyDialog, matching country names
         * against the current summary; the result is stored in countryDialog so itemClicked can
         * dismiss it.
         */
        private void showCountryDialog() {
            AlertDialog.Builder alertdialog = new AlertDialog.Builder(getActivity());
            View view = inflater.inflate(R.layout.layout_settings_country_list, null);
            RecyclerView ListCountry = (RecyclerView) view.findViewById(R.id.countryList);
            CountryRadioAdapter mAdapter = new CountryRadioAdapter(getActivity(), mCountryObj, prefRegionCountry.getSummary());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            ListCountry.setLayoutManager(mLayoutManager);
            ListCountry.setItemAnimator(new DefaultItemAnimator());
            ListCountry.setAdapter(mAdapter);

            int i = 0;
            for (CountryModel obj : mCountryObj) {
                if (obj.getCountry_name().equalsIgnoreCase(prefRegionCountry.getSummary().toString())) {
                    ListCountry.scrollToPosition(i);
                    break;
                }
                ++i;
            }
            mAdapter.setClickListener(this);
            alertdialog.setView(view);
            alertdialog.setTitle("Country");
            alertdialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            countryDialog = alertdialog.show();
        }

    }
}
