/*
 * Builds a notification settings screen from a master switch in the toolbar and a preference
 * fragment of per-item switches filled from a server response. onCreate sets up the toolbar, the
 * progress bar and the fragment. The fragment fetches the categories and adds one titled category
 * per entry and one switch per item, keyed by the item id. The master switch stores PREF_STATUS in
 * the session and enables or disables the whole preference screen. Each item switch stores its own
 * state and subscribes to, or unsubscribes from, its FCM topic.
 */
package com.jalrarel.phonecompare.Activity;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.SubNotificationResponse;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.jalrarel.phonecompare.utils.PreferenceCategoryTitle;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class NotificationSettings extends AppCompatActivity
{
    private Toolbar toolbar;
    private SessionManager manager;
    private MrPhoneServices service;
    /**
     * Static so the static nested fragment can show and hide it; it is assigned in onCreate before
     * the fragment is added.
     */
    static ProgressBar pbLoader;
    private UserPreferenceFragment preferenceFragment;
    //Switch
    private Switch switchForActionBar;
    /**
     * Session key for the master on/off state, read by both the toolbar switch and the fragment.
     */
    private static String PREF_STATUS = "pref_status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings_extension);
        toolbar = (Toolbar) findViewById(R.id.toolbar_settings);

        toolbar.setTitle("Notification Settings");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        manager = SessionManager.getInstance(NotificationSettings.this);

        pbLoader = (ProgressBar) findViewById(R.id.pbLoader);
        // Hidden until the fragment starts its fetch, which shows it again.
        pbLoader.setVisibility(View.GONE);

        preferenceFragment = new UserPreferenceFragment();
        // The fragment is kept in a field so the toolbar switch can reach its preference screen.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, preferenceFragment).commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_sub_notification, menu);

        final MenuItem menuItem = menu.findItem(R.id.switchNotify);

        // The menu item's action view must be a RelativeLayout that contains the switch, or the
        // cast or lookup fails.
        RelativeLayout actionView = (RelativeLayout) menuItem.getActionView();
        switchForActionBar = (Switch) actionView.findViewById(R.id.switchForActionBar);

        // The switch starts from the stored master state so it matches the enabled state that the
        // fragment applies.
        switchForActionBar.setChecked(manager.getSubNotificationPrefEnable(PREF_STATUS));

        switchForActionBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked) {
                    // Enabling or disabling the preference screen turns every item switch on or
                    // off at once. This relies on the fragment's onCreate having already set
                    // preferenceScreen.
                    preferenceFragment.preferenceScreen.setEnabled(true);
                    manager.setSubNotificationPrefEnable(PREF_STATUS, true);
                } else {
                    preferenceFragment.preferenceScreen.setEnabled(false);
                    manager.setSubNotificationPrefEnable(PREF_STATUS,false);
                }
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves the same as the back button.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static class UserPreferenceFragment extends PreferenceFragment
    {
        private SessionManager manager;
        private PreferenceScreen preferenceScreen;
        @Override
        public void onCreate(final Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            // The static items come from XML first; server categories are appended after them once
            // the fetch returns.
            addPreferencesFromResource(R.xml.pref_sub_notification);

            // Binding Preference Screen
            preferenceScreen = getPreferenceScreen();
            // Binding Session Manager
            manager = SessionManager.getInstance(getActivity());

            fetchNotificationCategory();
        }

        /**
         * Adds one category title per response entry, with one switch per item under it. Example:
         * two categories holding three and one items give two titles and four switches. An empty
         * list adds nothing and leaves the enabled state as it was.
         */
        public void addSettingsPreference(List<SubNotificationResponse> response)
        {
            if(response.size() > 0)
            {
                for(SubNotificationResponse obj : response)
                {
                    final PreferenceCategoryTitle preferenceCategory = new PreferenceCategoryTitle(preferenceScreen.getContext());
                    preferenceCategory.setTitle(obj.getCategoryName());
                    getPreferenceScreen().addPreference(preferenceCategory);

                    for(SubNotificationResponse.CategoryItem subObj : obj.getCategoryItems())
                    {
                        SwitchPreference switchPreference = new SwitchPreference(preferenceScreen.getContext());
                        // The item id, as a string, is both the preference key and the suffix of
                        // the FCM topic name.
                        switchPreference.setKey(String.valueOf(subObj.getItemId()));
                        switchPreference.setTitle(subObj.getItemName());
                        switchPreference.setSummary(subObj.getItemDescription());
                        // The initial checked state is read from the session using the item's id
                        // and name.
                        switchPreference.setChecked(manager.getSubNotificationPref(String.valueOf(subObj.getItemId()),subObj.getItemName()));

                        switchPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                            @Override
                            public boolean onPreferenceChange(Preference preference, Object newValue) {
                                // Converts the new value to text and parses it, giving true only
                                // for "true" in any letter case.
                                boolean checked = Boolean.valueOf(newValue.toString());
                                manager.setSubNotificationPref(preference.getKey(), preference.getTitle().toString(),checked);

                                // Example: turning on item 7 subscribes to topic
                                // "notification_setting_item_id_7".
                                if (checked){
                                    CommonMethods.subscribeToFCMTopic("notification_setting_item_id_" + preference.getKey());
                                }else{
                                    CommonMethods.unsubscribeToFCMTopic("notification_setting_item_id_" + preference.getKey());
                                }
                                // Returning true lets the switch keep its new value.
                                return true;
                            }
                        });

                        preferenceCategory.addPreference(switchPreference);
                    }
                }
                // The master state is applied after all switches are added, so newly built items
                // also follow it.
                preferenceScreen.setEnabled(manager.getSubNotificationPrefEnable(PREF_STATUS));
            }
        }

        public void fetchNotificationCategory()
        {
            MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
            Call<List<SubNotificationResponse>> mRequest = service.fetch_sub_notification();
            // pbLoader is static and set by the activity, so it is checked before showing the
            // loader.
            if (pbLoader != null) {
                pbLoader.setVisibility(View.VISIBLE);
            }
            mRequest.enqueue(new retrofit2.Callback<List<SubNotificationResponse>>() {
                @Override
                public void onResponse(Call<List<SubNotificationResponse>> call, Response<List<SubNotificationResponse>> response) {
                    pbLoader.setVisibility(View.GONE);

                    // Only status 200 builds the switches; any other code shows an error toast,
                    // but only while the fragment is still attached.
                    if(response.code() == 200)
                    {
                        addSettingsPreference(response.body());
                    }
                    else if (getActivity() != null)
                    {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<SubNotificationResponse>> call, Throwable t) {
                    // A network failure hides the loader and shows an error toast if the fragment
                    // is still attached.
                    pbLoader.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
