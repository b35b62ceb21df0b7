/*
 * Drives the phone finder's price search and the filter screen against the backend's data, with
 * India and its currency stored first. The findUpTo helper opens the finder in the home screen,
 * enables the price switch, sets the slider's start value, taps find and returns the intent the
 * finder starts. Two tests read the product list from that intent, once as JSON and once through
 * the brand product screen it opens. The filter tests start the filter screen from a brand's
 * screen or directly, click categories and options, then check the narrowed list or the toast
 * shown when nothing is selected.
 */
package com.jalrarel.phonecompare.brands;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.BrandProductsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.brand.brandProducts.BrandProductActivity;
import com.jalrarel.phonecompare.screens.brand.brandProducts.adapter.ProductListAdapter;
import com.jalrarel.phonecompare.screens.filterScreen.FilterActivity;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.jalrarel.phonecompare.brands.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The phone finder's price search and the filter screen's options, against the backend's data. */
@RunWith(RobolectricTestRunner.class)
public class PhoneFinderTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Stores the country and currency before each test, as BrandsTest does.
     */
    @Before
    public void india() {
        ((MainApplication) RuntimeEnvironment.getApplication()).getSession().saveCountry(1, "India");
        ((MainApplication) RuntimeEnvironment.getApplication()).getSession().saveCurrency(23, "INR: Indian Rupee");
    }

    /** Runs the phone finder's price search up to the given price and returns the screen it starts. */
    private static Intent findUpTo(int price) {
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        host.navigateTo(host.getString(R.string.nav_phone_finder));
        waitFor(() -> host.findViewById(R.id.phone_finder_rvFilters) != null);
        RecyclerView tiles = host.findViewById(R.id.phone_finder_rvFilters);
        // Polling until all 13 tiles are present lets the finder finish loading before the price
        // controls are touched.
        waitFor(() -> tiles.getAdapter().getItemCount() == 13);

        ((SwitchCompat) host.findViewById(R.id.phone_finder_switchEnablePrice)).setChecked(true);
        ((CrystalSeekbar) host.findViewById(R.id.phone_finder_sbPriceRange)).setMinStartValue(price).apply();
        // The value set on the slider just above bounds the search this tap runs.
        host.findViewById(R.id.phone_finder_ivPriceFind).performClick();

        ShadowActivity shadow = shadowOf(host);
        // The result screen may be started later, so the started intent is polled;
        // getNextStartedActivity then removes it from the shadow's queue.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void finderPriceRangeListsOnlyThePhonesInIt() {
        // 20000 is the upper price for this search.
        Intent result = findUpTo(20000);
        // Lowest Indian prices from 6499 (the cheapest phone) up to 20000, best score first.
        List<String> expected = Arrays.asList("Orbit Max", "Nova X1 Lite", "Kestrel Neo", "Kestrel Go");
        // The result list travels as JSON under "response_filter"; the TypeToken gives Gson the
        // generic List type, so each element becomes a BrandProductsResponse.
        List<BrandProductsResponse> found = new Gson().fromJson(result.getStringExtra("response_filter"),
                new TypeToken<List<BrandProductsResponse>>() {
                }.getType());
        List<String> names = new ArrayList<>();
        for (BrandProductsResponse phone : found) {
            names.add(phone.getProductName());
        }
        assertEquals(expected, names);

        // Built from the same intent, the brand product screen must show the same four names in
        // the same order.
        BrandProductActivity list = Robolectric.buildActivity(BrandProductActivity.class, result).setup().get();
        assertEquals(expected, BrandsTest.names(list.findViewById(R.id.brand_product_rvProducts)));
    }

    @Test
    public void finderResultRowsScrolledIntoViewShowTheirOwnDisplayScore() {
        // Up to the dearest Indian price: the seven phones sold in India.
        BrandProductActivity activity = Robolectric.buildActivity(BrandProductActivity.class, findUpTo(47999)).setup().get();
        RecyclerView list = activity.findViewById(R.id.brand_product_rvProducts);
        // The items list is taken once and read after scrolling, to map each visible row to its
        // item.
        List<AdItem> items = ((ProductListAdapter<?>) list.getAdapter()).items;
        // Rows exist only after the first layout pass, so the child count is polled.
        waitFor(() -> list.getChildCount() > 0);
        // Scrolled to its end, the list binds the rows that left the top to the phones below.
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) {
            // Each step scrolls 100 pixels and idles the looper so rebinding runs; the cap of 100
            // steps ends the loop even if the list never reports its end.
            list.scrollBy(0, 100);
            ShadowLooper.idleMainLooper();
        }

        int checked = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The row's current adapter position picks the item it is bound to now, so a row
            // reused after scrolling is checked against its new phone.
            AdItem item = items.get(list.getChildAdapterPosition(row));
            if (item instanceof BrandProductsResponse) {
                // The display bar is the first child of the llDisplay group.
                ProgressBar bar = (ProgressBar) ((ViewGroup) row.findViewById(R.id.llDisplay)).getChildAt(0);
                String score = ((BrandProductsResponse) item).getExtraSpecsForApp().get(0).getCategoryScore();
                // The score string is parsed and then truncated, so "7.8" must give progress 7;
                // the phone's name labels any failure.
                assertEquals(((BrandProductsResponse) item).getProductName(), (int) Double.parseDouble(score), bar.getProgress());
                checked++;
            }
        }
        // Fails if every visible row was an ad, so the test cannot pass without checking at least
        // one score.
        assertEquals(true, checked > 0);
    }

    @Test
    public void brandAndBatteryOptionsNarrowTheBrandsPhones() {
        BrandProductActivity brand = Robolectric.buildActivity(BrandProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrandProductActivity.class).putExtra("brandName", "Nova")).setup().get();
        brand.findViewById(R.id.llFilter).performClick();
        // The filter tap starts the filter screen for a result; this request is used both to build
        // the filter screen and, later, to answer it.
        ShadowActivity.IntentForResult request = shadowOf(brand).getNextStartedActivityForResult();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request.intent).setup().get();
        ListView categories = filter.findViewById(R.id.lvFilterCategory);
        ListView options = filter.findViewById(R.id.lvFilterSubCategory);
        // The categories arrive later, so their count is polled until all 14 are present.
        waitFor(() -> categories.getAdapter().getCount() == 14);

        // The brand comes checked; add "Battery: 4000 - 6000 mAh".
        categories.performItemClick(null, 4, 4);
        // Clicks option 1 in the category clicked just above, which the test comment names as the
        // battery range.
        options.performItemClick(null, 1, 1);
        filter.findViewById(R.id.tvApply).performClick();

        // The screen finishes once Apply sets its result, so finishing is polled before the result
        // is read.
        waitFor(() -> filter.isFinishing());
        Intent result = shadowOf(filter).getResultIntent();
        // Hands the filter's result code and intent back to the brand screen, as a returning
        // activity would.
        shadowOf(brand).receiveResult(request.intent, shadowOf(filter).getResultCode(), result);
        // Of Nova's phones, only one matches both the brand and the battery range.
        assertEquals(Arrays.asList("Nova Z Pro"), BrandsTest.names(brand.findViewById(R.id.brand_product_rvProducts)));
    }

    @Test
    public void applyingWithNoOptionShowsTheCodesMessage() {
        // Here the filter screen takes the brand under "brand_name", unlike the brand screen's
        // "brandName".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class).putExtra("brand_name", "Nova");
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        ListView categories = filter.findViewById(R.id.lvFilterCategory);
        waitFor(() -> categories.getAdapter().getCount() == 14);

        // Clear is tapped before Apply so that no option, not even the brand passed in, stays
        // selected.
        filter.findViewById(R.id.tvClear).performClick();
        filter.findViewById(R.id.tvApply).performClick();

        assertEquals("No filters selected!", ShadowToast.getTextOfLatestToast());
    }
}
