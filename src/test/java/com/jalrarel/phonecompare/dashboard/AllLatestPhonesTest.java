/*
 * Opens the all-latest-phones screen against the fake backend and checks paging, month grouping
 * and navigation. When the progress bar hides, the first page is loaded. Names are then read in
 * on-screen order from the laid-out views, and month headers come from the sticky-header adapter
 * that the grid wraps. A second loadPage call gets an empty page and must leave the header and
 * item counts unchanged. A tap on a phone must start ProductActivity with that phone's id.
 */
package com.jalrarel.phonecompare.dashboard;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.allLatestPhones.AllLatestPhones;
import com.jalrarel.phonecompare.testutil.BackendRule;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** All latest phones, a page at a time, under their launch months. */
@RunWith(RobolectricTestRunner.class)
public class AllLatestPhonesTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void pagesOfLatestPhonesGroupedByLaunchMonth() throws Exception {
        // The progress bar turning GONE is the sign that the first page has been applied to the
        // grid.
        AllLatestPhones screen = Robolectric.buildActivity(AllLatestPhones.class).setup().get();
        GridView grid = screen.findViewById(R.id.latest_phones_grid);
        View progress = screen.findViewById(R.id.latest_phones_pb);
        Screens.waitFor(() -> progress.getVisibility() == View.GONE);

        // Page 1: all eight phones, newest first, each under its launch month.
        View root = Screens.layout(screen);
        // texts gathers every visible text in the window. retainAll keeps only the eight names in
        // their on-screen order and drops all other text, so the equality checks both the set and
        // the order.
        List<String> names = Screens.texts(root, new ArrayList<String>());
        names.retainAll(Arrays.asList("Lumio One", "Nova Z Pro", "Kestrel Neo", "Orbit Max Plus", "Nova X1 Lite", "Nova X1", "Orbit Max", "Kestrel Go"));
        assertEquals(Arrays.asList("Lumio One", "Nova Z Pro", "Kestrel Neo", "Orbit Max Plus", "Nova X1 Lite", "Nova X1", "Orbit Max", "Kestrel Go"), names);
        // The grid holds a wrapper; the wrapped adapter is the one that counts headers and builds
        // header views.
        StickyGridHeadersBaseAdapter months = ((StickyGridHeadersBaseAdapterWrapper) grid.getAdapter()).getWrappedAdapter();
        // Eight headers for eight phones means each phone falls in a different launch month in
        // this data.
        assertEquals(8, months.getNumHeaders());
        // Header 0 is the newest month and header 7 the oldest. A null convertView makes the
        // adapter build a new header view.
        assertEquals("February 2019", ((TextView) months.getHeaderView(0, null, grid).findViewById(R.id.tvHeader)).getText().toString());
        assertEquals("May 2018", ((TextView) months.getHeaderView(7, null, grid).findViewById(R.id.tvHeader)).getText().toString());

        // The end of the list asks for page 2, which is empty: the grid stays as it is.
        screen.loadPage();
        // The empty second page also ends with the progress bar hidden, which is what the test
        // waits on here.
        Screens.waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(8, months.getNumHeaders());
        assertEquals(8, months.getCount());

        // Tapping a phone opens its product page.
        Screens.tap(Screens.withText(Screens.layout(screen), "Nova Z Pro"));
        // getNextStartedActivity takes the intent that the shadow recorded when the tap started a
        // screen.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), started.getComponent().getClassName());
        // "103" is Nova Z Pro's id in the backend data.
        assertEquals("103", started.getStringExtra("product_id"));
    }
}
