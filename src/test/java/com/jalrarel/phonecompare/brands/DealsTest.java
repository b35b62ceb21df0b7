package com.jalrarel.phonecompare.brands;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.dashboard.fragments.deals.DashboardDealsFragment;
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
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // As the dashboard's pager builds its Deals page.
        DashboardDealsFragment deals = new DashboardDealsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("deal_tab_position", 0);
        deals.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, deals).commitNow();
        ViewPager pages = host.findViewById(R.id.price_vpView);
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(Arrays.asList("ShopKart", "BuyBazaar"), titles(pages.getAdapter()));

        // The globe action lists the countries; pick the United States.
        deals.onOptionsItemSelected(new RoboMenuItem(R.id.ic_globe));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView countries = ShadowDialog.getLatestDialog().findViewById(R.id.settings_location_list);
        waitFor(() -> countries.findViewHolderForAdapterPosition(1) != null);
        countries.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rbItem).performClick();

        waitFor(() -> titles(pages.getAdapter()).equals(Arrays.asList("GadgetMart")));
    }

    private static List<String> titles(PagerAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(String.valueOf(adapter.getPageTitle(i)));
        }
        return titles;
    }
}
