/*
 * Checks that the Deals tab's shop pages follow the chosen country. The home screen opens on the
 * tab named by the intent extra, and the test finds the deals fragment by searching the fragment
 * tree recursively and reads the pager's page titles. It then opens the country dialog through the
 * fragment's globe action, picks the second country and polls until the titles change.
 */
package com.jalrarel.phonecompare.brands;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.dashboard.fragments.deals.DashboardDealsFragment;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.jalrarel.phonecompare.brands.Wait.waitFor;
import static org.junit.Assert.assertEquals;

/** The Deals tab shows the shops of the deals' country. */
@RunWith(RobolectricTestRunner.class)
public class DealsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void dealsFollowTheCountry() {
        ((MainApplication) RuntimeEnvironment.getApplication()).getSession().saveCountry(1, "India");
        // The tab_position extra picks the tab the home screen opens on, here the one holding the
        // deals pager.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab_position", 3);
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        // Both the pager and its adapter must exist before titles can be read, because the adapter
        // can still be null after the view appears.
        waitFor(() -> host.findViewById(R.id.price_vpView) != null
                && ((ViewPager) host.findViewById(R.id.price_vpView)).getAdapter() != null);
        ViewPager pages = host.findViewById(R.id.price_vpView);
        DashboardDealsFragment deals = dealsPage(host.getSupportFragmentManager());
        // With India saved, two shop pages appear in this order.
        assertEquals(Arrays.asList("ShopKart", "BuyBazaar"), titles(pages.getAdapter()));

        // The globe action lists the countries; pick the United States.
        deals.onOptionsItemSelected(new RoboMenuItem(R.id.ic_globe));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView countries = ShadowDialog.getLatestDialog().findViewById(R.id.settings_location_list);
        // The dialog's list lays out its rows later, so the holder at position 1 is polled; the
        // test comment names that row the United States.
        waitFor(() -> countries.findViewHolderForAdapterPosition(1) != null);
        countries.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rbItem).performClick();

        // The pager's adapter is read again on each poll, so the check passes once the reload
        // leaves the single page "GadgetMart"; if that never happens, the wait times out.
        waitFor(() -> titles(pages.getAdapter()).equals(Arrays.asList("GadgetMart")));
    }

    /**
     * String.valueOf turns a null page title into the text "null" instead of failing.
     */
    private static List<String> titles(PagerAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(String.valueOf(adapter.getPageTitle(i)));
        }
        return titles;
    }

    /** The dashboard's Deals page among the screen's fragments and theirs. */
    private static DashboardDealsFragment dealsPage(FragmentManager fragments) {
        // The search is depth-first: each fragment is checked itself before its child fragments
        // are searched.
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof DashboardDealsFragment) {
                return (DashboardDealsFragment) fragment;
            }
            // Child managers are searched only for fragments that are added.
            DashboardDealsFragment inner = fragment.isAdded() ? dealsPage(fragment.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        // Null means no Deals page exists anywhere in the tree.
        return null;
    }
}
