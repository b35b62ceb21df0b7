/*
 * Checks the brands screen and one brand's phone list against the test backend's data, after
 * storing India and its currency in the session. The first test opens the home screen, navigates
 * to the brand section and reads the names from both brand adapters. The second opens a brand's
 * product screen, checks the default order, sorts by ascending price through the sort dialog and
 * taps a phone to check the product screen it starts. The static names helper is shared with
 * PhoneFinderTest.
 */
package com.jalrarel.phonecompare.brands;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.BrandProductsResponse;
import com.jalrarel.phonecompare.Application.network.response.BrandResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.brand.adapter.MoreBrandsAdapter;
import com.jalrarel.phonecompare.screens.brand.adapter.PopularBrandsAdapter;
import com.jalrarel.phonecompare.screens.brand.brandProducts.BrandProductActivity;
import com.jalrarel.phonecompare.screens.brand.brandProducts.adapter.ProductListAdapter;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.jalrarel.phonecompare.brands.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The brands screen and a brand's phones, against the backend's data. */
@RunWith(RobolectricTestRunner.class)
public class BrandsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Runs before each test so every screen reads the same country and currency from the session.
     */
    @Before
    public void india() {
        ((MainApplication) RuntimeEnvironment.getApplication()).getSession().saveCountry(1, "India");
        ((MainApplication) RuntimeEnvironment.getApplication()).getSession().saveCurrency(23, "INR: Indian Rupee");
    }

    @Test
    public void brandsScreenListsPopularAndAllBrands() {
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        host.navigateTo(host.getString(R.string.nav_brand));
        // The brand section's views appear only after navigation takes effect, so the lookup is
        // polled before the lists are fetched.
        waitFor(() -> host.findViewById(R.id.brand_rvMore) != null);
        RecyclerView popular = host.findViewById(R.id.brand_rvPopular);
        RecyclerView all = host.findViewById(R.id.brand_rvMore);

        // Only the all-brands list is waited for; the popular list is read right after, without a
        // wait of its own.
        waitFor(() -> all.getAdapter().getItemCount() > 0);

        List<String> popularNames = new ArrayList<>();
        // Every item is cast to the brand type, so any other AdItem in the list would end the test
        // with a ClassCastException.
        for (AdItem item : ((PopularBrandsAdapter<?>) popular.getAdapter()).items) {
            popularNames.add(((BrandResponse.TopBrandsList) item).getBrandName());
        }
        List<String> allNames = new ArrayList<>();
        for (AdItem item : ((MoreBrandsAdapter<?>) all.getAdapter()).items) {
            allNames.add(((BrandResponse.AllBrandsList) item).getBrandName());
        }
        assertEquals(Arrays.asList("Nova", "Orbit"), popularNames);
        // List equality also compares order, so the brands must come in exactly this order, which
        // here is alphabetical.
        assertEquals(Arrays.asList("Kestrel", "Lumio", "Nova", "Orbit"), allNames);
    }

    @Test
    public void brandListsOnlyItsPhonesAndSortsThemByPrice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandProductActivity.class).putExtra("brandName", "Nova");
        BrandProductActivity activity = Robolectric.buildActivity(BrandProductActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.brand_product_rvProducts);

        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // This is the order before any sort is applied.
        assertEquals(Arrays.asList("Nova Z Pro", "Nova X1", "Nova X1 Lite"), names(list));

        // The sort sheet's "Price Ascending" row.
        activity.findViewById(R.id.llSort).performClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.lvSort);
        // Builds the row at position 3 without a recycled view and clicks it as position 3 with id
        // 3, as a tap on that row of the sort sheet would.
        View row = options.getAdapter().getView(3, null, options);
        options.performItemClick(row, 3, 3);

        // For these three phones, ascending price reverses the default order.
        assertEquals(Arrays.asList("Nova X1 Lite", "Nova X1", "Nova Z Pro"), names(list));

        // A phone's name opens its product page.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_quick_specs_tvProductName).performClick();
        // The product screen may be started later through the looper, so the started intent is
        // polled before it is taken.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        // After the ascending sort the first row is "Nova X1 Lite", whose id must reach the
        // product screen as "102".
        assertEquals("102", product.getStringExtra("product_id"));
    }

    /**
     * Reads the product names from the adapter's items; each item is cast to
     * BrandProductsResponse, so an ad row in the list would throw.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (AdItem item : ((ProductListAdapter<?>) list.getAdapter()).items) {
            names.add(((BrandProductsResponse) item).getProductName());
        }
        return names;
    }
}
