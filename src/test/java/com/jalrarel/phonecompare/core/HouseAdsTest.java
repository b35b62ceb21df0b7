/*
 * Checks that when the backend serves its own house ads, the product screen's price tab ends its
 * deals list with a house ad row. The test hides every row of the fake server's ads table except
 * the one named "publisher". It lets HomeActivity's ad job store the resulting ad mode in the
 * shared session, and waits until that mode is AD_MODE_SERVER. Only then does it open
 * ProductActivity, switch to the price tab and wait for the PriceAdapter's last item to be a
 * filled PublisherAdsResponse. waitFor advances the main looper so that queued backend answers
 * reach the screens.
 */
package com.jalrarel.phonecompare.core;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.HostDevice;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.product.ProductPagerAdapter;
import com.jalrarel.phonecompare.screens.product.price.PriceFragment;
import com.jalrarel.phonecompare.screens.product.price.adapter.PriceAdapter;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The server's own (house) ads fill the ad slots when the session's ad mode is AD_MODE_SERVER. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {

    /**
     * JUnit creates a new test object for each test method, so each test gets a new rule. Its
     * server.store holds the rows the screens are served.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Runs the main looper (and its clock) until the condition holds, at most 10 s. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time, while the looper's clock is advanced on its own. A
        // condition that never holds therefore fails after about 10 s of real time instead of
        // hanging.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any looper work, so a condition that already holds
        // returns at once without idling.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            // Each round sleeps 10 ms of real time so work on other threads can post back. It then
            // advances the main looper 100 ms, which also runs delayed messages that fall due in
            // that window.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void withOnlyTheHouseAdRowVisibleTheDealsListShowsTheCountrysFirstHouseAd() throws Exception {
        // The session is the application's shared AppComponent, so what is saved here is seen by
        // every activity the test builds afterwards.
        AppComponent session = ((MainApplication) RuntimeEnvironment.getApplication()).getSession();
        session.saveCountry(1, "India");
        // Only the row whose ad_name is "publisher" gets is_visible 1 and every other row gets 0.
        // This is the setup under which the test then expects AD_MODE_SERVER.
        for (JsonObject ad : backend.server.store.rows("ads")) {
            ad.addProperty("is_visible", "publisher".equals(ad.get("ad_name").getAsString()) ? 1 : 0);
        }
        // unpaid, the home screen's ad job takes the ad mode from the backend
        HostDevice.setUp();
        // setup() takes the home screen through create, start, resume and visible, which is where
        // its ad job starts. The activity itself is not kept.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The product screen opened next must find the server mode already stored, so the test
        // waits here for the job's answer to be saved.
        waitFor(() -> session.getAdMode() == AppComponent.AdMode.AD_MODE_SERVER.code);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("product_id", "101").putExtra("product_name", "Nova X1");
        // The pager's adapter is set later, once the screen has loaded, so the test waits for it
        // before selecting a tab.
        final ProductActivity screen = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        final ViewPager pager = screen.findViewById(R.id.container);
        waitFor(() -> pager.getAdapter() != null);
        // Tab index 1 must match the fragment index cast to PriceFragment below. Idling runs the
        // pending fragment work so that the fragment has a view.
        screen.selectTab(1);
        ShadowLooper.idleMainLooper();
        final PriceFragment price = (PriceFragment) ((ProductPagerAdapter) pager.getAdapter()).getFragment(1);

        // A null view or adapter means the price fragment has not loaded yet. The wait ends only
        // when the last item is a PublisherAdsResponse with an ad unit type, that is, a house ad
        // row that has been filled.
        waitFor(() -> {
            RecyclerView deals = price.getView().findViewById(R.id.deals_list);
            if (deals == null || deals.getAdapter() == null) {
                return false;
            }
            List<?> items = ((PriceAdapter<?>) deals.getAdapter()).items;
            return !items.isEmpty() && items.get(items.size() - 1) instanceof PublisherAdsResponse
                    && ((PublisherAdsResponse) items.get(items.size() - 1)).getAdUnitType() != null;
        });
        // RecyclerView binds view holders only during layout. A tall 3000 pixel area is used so
        // that rows down to the last adapter position get a holder; otherwise
        // findViewHolderForAdapterPosition gives null.
        RecyclerView deals = price.getView().findViewById(R.id.deals_list);
        deals.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        deals.layout(0, 0, 600, 3000);
        View adRow = deals.findViewHolderForAdapterPosition(deals.getAdapter().getItemCount() - 1).itemView;
        assertEquals("Compare before you buy", ((TextView) adRow.findViewById(R.id.publisher_tvTitle)).getText().toString());
    }
}
