/*
 * Drives the older main screen against the backend that BackendRule starts for each test. The
 * session gets a country, the activity is built, and the test polls until its preferences hold a
 * "time" entry. Each compare field must then start the product search for a result. pick builds
 * that search from the same request intent, taps the matching row and hands the result back to the
 * host, which fills the field. Finally the compare button must start PhoneComparison3 with both
 * ids.
 */
package com.jalrarel.phonecompare.root;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.Activity_ProductSearch;
import com.jalrarel.phonecompare.Activity.MainActivity;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The oldest home tab, the older main screen's first page: once its product list is in, it compares the two picks. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void comparesThePickedPhones() throws Exception {
        // Set before the activity is built, so MainActivity already finds a country when it
        // starts.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setCountry("1", "India");
        // the older main screen's first page
        MainActivity host = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        SharedPreferences prefs = host.getSharedPreferences("phonecompareprefs", Context.MODE_PRIVATE);
        // Polls up to 250 rounds of idling the main looper and sleeping 20 ms, about 5 s. Nothing
        // fails here if "time" never appears; only the later steps do.
        for (int i = 0; i < 250 && !prefs.contains("time"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        // each compare field opens the product search; the phone picked there answers the field
        ShadowActivity shadow = shadowOf(host);
        host.findViewById(R.id.edittext_compare1).performClick();
        // If the click started no activity for a result, this is null and .intent throws a
        // NullPointerException.
        Intent search1 = shadow.getNextStartedActivityForResult().intent;
        assertEquals("compare1", search1.getStringExtra("came_from"));
        pick(shadow, search1, "Nova X1");
        assertEquals("Nova X1", ((EditText) host.findViewById(R.id.edittext_compare1)).getText().toString());
        host.findViewById(R.id.edittext_compare2).performClick();
        pick(shadow, shadow.getNextStartedActivityForResult().intent, "Orbit Max");
        assertEquals("Orbit Max", ((EditText) host.findViewById(R.id.edittext_compare2)).getText().toString());

        // Empties the queue of started intents, so the next one read is the intent the compare
        // button starts.
        shadow.clearNextStartedActivities();
        host.findViewById(R.id.button_compare).performClick();
        Intent comparison = shadow.getNextStartedActivity();
        assertEquals("com.jalrarel.phonecompare.PhoneComparison3", comparison.getComponent().getClassName());
        assertEquals("101", comparison.getStringExtra("product1_id"));
        assertEquals("104", comparison.getStringExtra("product2_id"));
    }

    /** Types the name into the search the field started, taps the first result and hands the search's result back. */
    private static void pick(ShadowActivity shadow, Intent request, String name) throws Exception {
        Activity_ProductSearch search = Robolectric.buildActivity(Activity_ProductSearch.class, request).setup().get();
        EditText field = (EditText) search.findViewById(R.id.edittext_search);
        // The name is entered in two edits, so the box's text watchers fire twice: once for the
        // first letter and once for the whole name.
        field.setText(name.substring(0, 1));
        field.append(name.substring(1));
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerview_search_result);
        // Waits, again for about 5 s at most, until the first row's name is exactly the picked
        // one. If no row ever comes, getChildAt(0) is null at the tap and the test fails there.
        for (int i = 0; i < 250 && (results.getChildCount() == 0 || !name.equals(
                ((TextView) results.getChildAt(0).findViewById(R.id.textview_name)).getText().toString())); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        results.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        // Robolectric does not pass one built activity's result to another, so this calls the
        // host's onActivityResult directly with the search's code and data.
        shadow.receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }
}
