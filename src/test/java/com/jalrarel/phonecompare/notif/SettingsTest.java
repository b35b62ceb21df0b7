/*
 * Robolectric tests of the settings screen. The first test sets India and rupees in the session,
 * then picks a country and a currency through the list dialogs. It then checks the preference
 * summary, the shared preferences file, the session and the currency sign on a brand's phone list.
 * The second test opens the notification page from the general settings, turns its switch off and
 * checks the session flag and the page's enabled state. The helper choose drives a preference's
 * list dialog, and firstPrice builds the brand screen and reads its first row.
 */
package com.jalrarel.phonecompare.notif;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.brand.brandProducts.BrandProductActivity;
import com.jalrarel.phonecompare.screens.settings.SettingsActivity;
import com.jalrarel.phonecompare.screens.settings.general.UserSettingsFragment;
import com.jalrarel.phonecompare.screens.settings.notification.NotificationSettingsFragment;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings: country and currency, and the notification switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit runs this rule around each test method.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Taps the preference and, in the list dialog that opens, the row with that text. */
    private static void choose(UserSettingsFragment settings, String key, String row) throws Exception {
        // The dialog showing before the click is kept so the wait below can end as soon as a
        // different dialog becomes the latest one.
        final Dialog before = ShadowDialog.getLatestDialog();
        Preference preference = settings.findPreference(key);
        // The listener is invoked directly, so the preference must have one set; without it this
        // line throws a NullPointerException.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        Notif.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.settings_location_list);
        // Measuring and laying out at an exact 800 by 2000 size makes the RecyclerView create view
        // holders, but only for rows that fit that height; a row below it yields a null holder in
        // the loop.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        // Positions are tried in adapter order, and the first radio button whose text equals the
        // row exactly is clicked; "USD:  US Dollar" must match with its two spaces.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RadioButton item = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rbItem);
            if (item.getText().toString().equals(row)) {
                item.performClick();
                return;
            }
        }
        // Reached only when no bound row matched, so a misspelt row fails the test with its text.
        throw new AssertionError("no row " + row);
    }

    /** The price of the brand's first phone, as the brand's phone list shows it. */
    private static String firstPrice(String brand) throws Exception {
        // The brand travels as the "brandName" extra; setup takes the activity through create,
        // start and resume before its list is read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandProductActivity.class).putExtra("brandName", brand);
        BrandProductActivity screen = Robolectric.buildActivity(BrandProductActivity.class, intent).setup().get();
        final RecyclerView rows = screen.findViewById(R.id.brand_product_rvProducts);
        // The list may still be empty right after setup, so reading waits until the adapter
        // reports at least one row.
        Notif.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 4000);
        // Only position 0 is read, and the layout above has bound its holder.
        return ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.product_quick_specs_tvProductPrice)).getText().toString();
    }

    @Test
    public void chosenCountryAndCurrencyPersistAndChangeThePrices() throws Exception {
        // The launcher's first-run region.
        Notif.session().saveCountry(1, "India");
        // The baseline set here should give a rupee-prefixed price before anything is changed
        // through the screen.
        Notif.session().saveCurrency(23, "INR:  Indian Rupee");
        assertTrue(firstPrice("Nova").startsWith("₹"));

        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        UserSettingsFragment settings = (UserSettingsFragment) screen.getFragmentManager().findFragmentById(R.id.settings_container);
        // Country is chosen before currency; each call waits for its own dialog, so the two cannot
        // overlap.
        choose(settings, "pref_region_country", "United States");
        choose(settings, "pref_region_currency", "USD:  US Dollar");

        assertEquals("United States", settings.findPreference("pref_region_country").getSummary());
        // Read straight from the preferences file with a default of 0, so a country that was never
        // written shows as 0 rather than 2.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences(AppComponent.PREF_FILE_NAME, Context.MODE_PRIVATE).getInt("PREF_KEY_COUNTRY_ID", 0));
        assertEquals(1, Notif.session().getCurrencyId());
        assertEquals("USD", Notif.session().getCurrencyCode());
        // A new brand screen is built so the price is formatted again under the chosen currency.
        assertTrue(firstPrice("Nova").startsWith("$"));
    }

    @Test
    public void notificationSwitchTurnsPushesOffWithTheirSettings() throws Exception {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        UserSettingsFragment settings = (UserSettingsFragment) screen.getFragmentManager().findFragmentById(R.id.settings_container);
        Preference notifications = settings.findPreference("pref_notification_settings");
        notifications.getOnPreferenceClickListener().onPreferenceClick(notifications);
        // Without forcing the pending transaction, findFragmentById would still return the general
        // settings fragment and the cast below would fail.
        screen.getFragmentManager().executePendingTransactions();
        NotificationSettingsFragment page = (NotificationSettingsFragment) screen.getFragmentManager().findFragmentById(R.id.settings_container);
        assertEquals("Notifications", screen.getSupportActionBar().getTitle().toString());

        // The switch may be missing or hidden until the page has loaded, so both cases keep the
        // wait going.
        Notif.waitFor(() -> screen.findViewById(R.id.switchNotificationSettings) != null
                && screen.findViewById(R.id.switchNotificationSettings).getVisibility() == View.VISIBLE);
        Switch toggle = screen.findViewById(R.id.switchNotificationSettings);
        assertTrue(toggle.isChecked());
        // Unchecking triggers the switch's change handling, which the next two lines check: the
        // session flag goes false and the whole preference screen is disabled.
        toggle.setChecked(false);
        assertFalse(Notif.session().isNotificationsEnabled());
        assertFalse(page.getPreferenceScreen().isEnabled());
    }
}
