/*
 * Drives the older phone page for phone 101 through its five tabs against the test backend. A
 * second test checks that a repeated pull-to-refresh on the stories tab does not duplicate rows.
 * Each step switches the view pager, then polls through Phone.waitFor or Phone.texts, because tab
 * contents arrive asynchronously through the main looper. Both tests reset the static session to
 * India first, so prices come in rupees and the Buy tab lists India's shops.
 */
package com.jalrarel.phonecompare.oldphone;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalrarel.phonecompare.Activity.PhoneDescription3;
import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser.PricesData;
import com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser.Spec;
import com.jalrarel.phonecompare.testutil.BackendRule;
import com.jalrarel.phonecompare.testutil.Pages;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The older phone page, opened as the lists open it, shows the backend's phone on each tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PhonePageTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void eachTabShowsTheBackendsPhone() throws Exception {
        Phone.india();
        Intent intent = new Intent().putExtra("product", "Nova X1").putExtra("product_id", "101");
        final PhoneDescription3 page = Robolectric.buildActivity(PhoneDescription3.class, intent).setup().get();
        View root = page.findViewById(R.id.viewpager_phonedescription);
        ViewPager tabs = (ViewPager) root;
        // the pages get the toolbar's height, as laid out
        assertEquals(page.toolbar.getHeight(), page.getSupportFragmentManager().getFragments().get(0).getArguments().getInt("toolbar_height"));

        // Summary: key features, lowest price in India, and the view just counted
        assertEquals(Arrays.asList("6.2", "16 + 8", "6", "3500"), Phone.texts(root, R.id.tvTypeValue, 4));
        assertEquals("₹ 27,999", Phone.texts(root, R.id.tvPriceValue, 1).get(0));
        // Opening the summary records one view of phone 101 in the backend's phones table, and the
        // test reads that count back from the store as 1201.
        assertEquals("1201", backend.server.store.find("phones", "product_id", "101").get("views").getAsString());

        // Specs: the categories, then the price block
        tabs.setCurrentItem(1);
        final ListView specs = (ListView) page.findViewById(R.id.lvPhoneSpecs);
        // Polling for more than one item waits until the categories have been added; the checks
        // below read item 1 as the first category and the last item as the price block.
        Phone.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return specs.getAdapter().getCount() > 1;
            }
        });
        ListAdapter sheet = specs.getAdapter();
        assertEquals("General", ((Spec) sheet.getItem(1)).getCategory());
        assertEquals("₹ 27,999", ((PricesData) sheet.getItem(sheet.getCount() - 1)).getLowestPrice());

        // Buy: the deals of India's shops, then one tab per shop
        tabs.setCurrentItem(2);
        // After switching to Buy, waits for two deal prices under the pager and expects them in
        // this order, lowest first.
        assertEquals(Arrays.asList("₹ 27,999", "₹ 28,499"), Phone.texts(root, R.id.tvProviderProductPrice, 2));
        TabLayout shops = (TabLayout) page.findViewById(R.id.tabs);
        // Three tabs are expected: an all-deals tab at index 0, then one per shop, so index 1 is
        // the first shop.
        assertEquals(3, shops.getTabCount());
        assertEquals("ShopKart", shops.getTabAt(1).getText().toString());

        // Stories: the articles linked to the phone
        tabs.setCurrentItem(3);
        final ListView stories = (ListView) page.findViewById(R.id.listview_stories);
        // Right after the tab switch the stories adapter can still be null, so the condition
        // checks for null before counting.
        Phone.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return stories.getAdapter() != null && stories.getAdapter().getCount() > 0;
            }
        });
        assertEquals("Nova X1 camera test: sharp in daylight", ((Entity_Stories) stories.getAdapter().getItem(0)).title);

        // Reviews: newest first
        tabs.setCurrentItem(4);
        // The review titles are read in the list's order, which this test fixes as newest first.
        assertEquals(Arrays.asList("Good, but pricey", "Great camera, average battery"),
                Phone.texts(page.findViewById(R.id.lvReviewsList), R.id.tvTitle, 2));
    }

    @Test
    public void pullingToRefreshAgainWhileTheStoriesLoadShowsThemOnce() throws Exception {
        Phone.india();
        Intent intent = new Intent().putExtra("product", "Nova X1").putExtra("product_id", "101");
        PhoneDescription3 page = Robolectric.buildActivity(PhoneDescription3.class, intent).setup().get();
        ((ViewPager) page.findViewById(R.id.viewpager_phonedescription)).setCurrentItem(3);
        final ListView list = (ListView) page.findViewById(R.id.listview_stories);
        // Holds once at least one non-ad title shows; it is reused after the refresh so the wait
        // also covers the list being refilled.
        Callable<Boolean> listed = new Callable<Boolean>() {
            public Boolean call() {
                return !titles(list).isEmpty();
            }
        };
        Phone.waitFor(listed);
        // Snapshot of the first load's titles; the refreshed list must equal it exactly, with no
        // extra or repeated rows.
        final List<String> shown = titles(list);

        // the user pulls to refresh, and pulls again before the first refresh's page has come
        Pages.pullToRefreshTwice(page.findViewById(R.id.swiperefreshlayout_stories));
        Phone.waitFor(listed);
        // The condition holds while the list is no longer than the snapshot; a load that appended
        // a second copy would make the list longer and fail the equality below.
        Pages.idleWhile(new Callable<Boolean>() {
            public Boolean call() {
                return titles(list).size() <= shown.size();
            }
        });
        assertEquals(shown, titles(list));
    }

    /**
     * Collects non-ad story titles in adapter order and returns an empty list while the adapter is
     * null, so callers can poll it before the stories arrive.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Entity_Stories story = (Entity_Stories) list.getAdapter().getItem(i);
            if (!story.isAds) {
                titles.add(story.title);
            }
        }
        return titles;
    }
}
