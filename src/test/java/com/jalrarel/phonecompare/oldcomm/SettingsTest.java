/*
 * Opens the older SettingsActivity, clicks its country preference and checks the dialog's list,
 * then follows the notification preference to NotificationSettings and checks the categories shown
 * there. Both lists come from backend answers, so each step hands a condition to Old.waitFor
 * before asserting.
 */
package com.jalrarel.phonecompare.oldcomm;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.support.v7.widget.RecyclerView;

import com.jalrarel.phonecompare.Activity.NotificationSettings;
import com.jalrarel.phonecompare.Activity.SettingsActivity;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older settings: the country list and the notification setting categories come from the backend. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void countriesAndNotificationCategoriesComeFromTheBackend() throws Exception {
        Old.signIn().setCountry("1", "India");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent()).setup().get();
        // The preference fragment is a framework Fragment in fragment_container, so
        // onPreferenceClick is called on it directly instead of clicking a list row.
        SettingsActivity.UserPreferenceFragment general =
                (SettingsActivity.UserPreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fragment_container);

        general.onPreferenceClick(general.findPreference("pref_region_country"));
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog shown = ShadowDialog.getLatestDialog();
                // Requiring countryList in the latest showing dialog makes sure the dialog found
                // is the country picker and not another one.
                return shown != null && shown.isShowing() && shown.findViewById(R.id.countryList) != null;
            }
        });
        RecyclerView countries = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.countryList);
        // The backend's answer must give exactly two countries.
        assertEquals(2, countries.getAdapter().getItemCount());

        general.onPreferenceClick(general.findPreference("cb_notification"));
        // The notification preference must start NotificationSettings, and the recorded Intent
        // builds it.
        Intent toNotifications = shadowOf(settings).getNextStartedActivity();
        assertEquals(NotificationSettings.class.getName(), toNotifications.getComponent().getClassName());
        NotificationSettings notifications = Robolectric.buildActivity(NotificationSettings.class, toNotifications).setup().get();
        final PreferenceScreen screen = ((PreferenceFragment) notifications.getFragmentManager()
                .findFragmentById(R.id.fragment_container)).getPreferenceScreen();
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.getPreferenceCount() == 2;
            }
        });
        // Two top-level entries, Community then Phones, and the first is a group holding three
        // preferences.
        assertEquals(Arrays.asList("Community", "Phones"), Arrays.asList(
                String.valueOf(screen.getPreference(0).getTitle()), String.valueOf(screen.getPreference(1).getTitle())));
        assertEquals(3, ((PreferenceGroup) screen.getPreference(0)).getPreferenceCount());
    }
}
