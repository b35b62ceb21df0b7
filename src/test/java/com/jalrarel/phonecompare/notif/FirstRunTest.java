/*
 * Runs the first-run onboarding screens under Robolectric, with a backend rule active for each
 * test. The first test pages through the tour's ViewPager, checking each page against the tour
 * string arrays and the Next/Finish toggle, then checks that Finish starts the region screen. The
 * region tests clear the onboarding flag through Notif.session() first. pick() then replays an
 * activity-for-result round trip by hand: it builds the list activity from the captured request,
 * taps a row and hands the list's result back to the region screen. After that the tests check the
 * session's country and currency, the stored onboarding flag and the start of home.
 */
package com.jalrarel.phonecompare.notif;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.screens.tour.TourActivity;
import com.jalrarel.phonecompare.screens.tourRegion.RegionActivity;
import com.jalrarel.phonecompare.screens.tourRegion.RegionCountryListActivity;
import com.jalrarel.phonecompare.screens.tourRegion.RegionCurrencyListActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tour, reached through the launcher's routing, leads to the region choice, the region to home. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The session's onboarding flag as RegionPresenter leaves it (unset counts as done). */
    private static boolean onboardingDone() {
        // The default of true means that the assertFalse in the skip test passes only if the
        // preference key is actually stored as false.
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppComponent.PREF_FILE_NAME, Context.MODE_PRIVATE)
                .getBoolean("PREF_KEY_ONBOARDING_DONE", true);
    }

    private static String className(Intent intent) {
        // Throws a NullPointerException when nothing was started (a null intent), so a missing
        // start fails the test here.
        return intent.getComponent().getClassName();
    }

    @Test
    public void tourPagesComeFromTheArraysAndLeadToTheRegion() {
        // The two arrays give both the expected page count and each page's expected texts, indexed
        // alike.
        String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.tour_title);
        String[] texts = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.tour_description);
        // setup() takes the activity through create, start and resume and makes its views visible,
        // so findViewById and clicks work.
        TourActivity tour = Robolectric.buildActivity(TourActivity.class).setup().get();
        ViewPager pager = tour.findViewById(R.id.tour_vp);
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // The cast assumes that the adapter's pages are Fragments; getView() then yields that
            // page's inflated layout to read the texts from.
            View page = ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.tour_tvTitle)).getText().toString());
            assertEquals(texts[i], ((TextView) page.findViewById(R.id.tour_tvDescription)).getText().toString());
            // Only the last page shows Finish and hides Next; with three titles, pages 0 and 1
            // show Next and page 2 shows Finish.
            boolean last = i == titles.length - 1;
            // These are the activity's own buttons, not the page's, so their state reflects page i
            // only because the previous iteration's Next click moved the pager there.
            assertEquals(last ? View.VISIBLE : View.GONE, tour.findViewById(R.id.tour_tvFinsih).getVisibility());
            assertEquals(last ? View.GONE : View.VISIBLE, tour.findViewById(R.id.tour_tvNext).getVisibility());
            if (!last) {
                tour.findViewById(R.id.tour_tvNext).performClick();
                // Runs the work the click posted to the main looper, so that the pager's current
                // item has changed before it is read.
                ShadowLooper.idleMainLooper();
                assertEquals(i + 1, pager.getCurrentItem());
            }
        }
        tour.findViewById(R.id.tour_tvFinsih).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity consumes the recorded start, so each recorded start can be read
        // only once.
        assertEquals(RegionActivity.class.getName(), className(shadowOf(tour).getNextStartedActivity()));
    }

    /** Opens the region's list (country or currency), taps the row, and hands the result back. */
    private static void pick(RegionActivity region, int view, Class<? extends Activity> listClass, String row) throws Exception {
        // Held final so that the wait lambda can read it.
        final ShadowActivity shadow = shadowOf(region);
        region.findViewById(view).performClick();
        // Polls the main looper until the region screen has called startActivityForResult; a
        // NullPointerException or a 10 s timeout follows if it never does.
        Notif.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // Building the list from the request's own intent gives it the same extras the region
        // screen sent.
        Activity list = Robolectric.buildActivity(listClass, request.intent).setup().get();
        // Both list activities are expected to use this RecyclerView id, since the same lookup
        // serves the country list and the currency list.
        RecyclerView rows = list.findViewById(R.id.region_rvCountry);
        // Without a measured size the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null; 800×2000 px must fit every row, or an
        // off-screen row would throw here.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 2000);
        // The loop has no break, so every row whose text matches is clicked.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            TextView item = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvRegionItem);
            if (item.getText().toString().equals(row)) {
                item.performClick();
            }
        }
        // A row tap is expected to set the result and finish the list.
        assertTrue(list.isFinishing());
        // Delivers the list's result code and data to the region screen, as the system would when
        // the list closes.
        shadow.receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void regionChosenFromTheListsIsSavedAndEndsTheOnboarding() throws Exception {
        // Stores the flag as unfinished so the test can see the region screen set it again.
        Notif.session().setOnboardingDone(false);
        RegionActivity region = Robolectric.buildActivity(RegionActivity.class).setup().get();
        TextView menu = region.findViewById(R.id.region_tvMenu);

        pick(region, R.id.region_rlCountryView, RegionCountryListActivity.class, "United States");
        assertEquals("United States", ((TextView) region.findViewById(R.id.region_tvSelectCountryValue)).getText().toString());
        // With only a country chosen, the menu still offers to skip.
        assertEquals("Skip", menu.getText().toString());
        pick(region, R.id.region_rlCurrencyView, RegionCurrencyListActivity.class, "USD:  US Dollar");
        // Once both the country and the currency are chosen, the menu switches to Submit.
        assertEquals("Submit", menu.getText().toString());

        assertEquals(2, Notif.session().getCountryId());
        assertEquals(1, Notif.session().getCurrencyId());
        // The flag is already done after both picks, before Submit is tapped.
        assertTrue(onboardingDone());
        menu.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeActivity.class.getName(), className(shadowOf(region).getNextStartedActivity()));
    }

    @Test
    public void skippedRegionKeepsTheDefaultAndOpensHome() {
        Notif.session().setOnboardingDone(false);
        RegionActivity region = Robolectric.buildActivity(RegionActivity.class).setup().get();
        // Confirms that building the region screen alone does not end the onboarding.
        assertFalse(onboardingDone());
        // Tapping the menu with nothing chosen is the Skip action.
        region.findViewById(R.id.region_tvMenu).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(HomeActivity.class.getName(), className(shadowOf(region).getNextStartedActivity()));
        assertEquals(1, Notif.session().getCountryId());
        // The currency name keeps the same two-space form as the list rows, e.g. "USD:  US
        // Dollar".
        assertEquals("INR:  Indian Rupee", Notif.session().getCurrencyName());
        assertTrue(onboardingDone());
    }
}
