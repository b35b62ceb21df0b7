/*
 * Opens HomeActivity on the dashboard's second tab and walks the Explore tab. It checks the
 * section titles in the server's order, a text category's phone list, a tap on a phone, and the
 * See all screen of text categories. Each screen a tap starts is checked through the shadow's
 * recorded intent. That same intent is then passed to Robolectric.buildActivity, so the next
 * screen gets exactly the extras the tap put in. Screens.layout runs before rows are read or
 * tapped, because RecyclerView creates row views only during layout.
 */
package com.jalrarel.phonecompare.dashboard;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.SeeAllProductTextIconCategory.SeeAllProductTextIconCategoryActivity;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.productCategoryDetail.ProductCategoryDetailActivity;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's Explore tab: its sections, and a text category's phones. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTabTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void exploreShowsTheSectionsAndACategorysPhones() throws Exception {
        // Country and currency go into the session before any screen starts, so the first requests
        // already use them.
        Screens.saveIndia();
        // The host opens the dashboard on the tab its intent names.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab_position", 1);
        // tab_position 1 is the second bottom-navigation item, which is checked a few lines down.
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        // findViewById gives null until the Explore fragment's view exists, so the wait needs both
        // a list and at least one section.
        Screens.waitFor(() -> {
            RecyclerView sections = host.findViewById(R.id.trending_rvCategoryList);
            return sections != null && sections.getAdapter().getItemCount() > 0;
        });
        Screens.layout(host);
        assertEquals(1, Screens.dashboard(host).ahBottomNavigation.getCurrentItem());
        View root = host.findViewById(R.id.trending_rvCategoryList);
        // The texts come in layout order, which lets the title check below compare order.
        List<String> texts = Screens.texts(root, new ArrayList<String>());
        // Sections in the server's order; the latest phones grid and the text categories.
        List<String> titles = new ArrayList<>(texts);
        titles.retainAll(Arrays.asList("Latest Phones", "Trending Phones", "Phones by feature", "Top Rated", "Brands"));
        assertEquals(Arrays.asList("Latest Phones", "Trending Phones", "Phones by feature", "Top Rated", "Brands"), titles);
        assertTrue(texts.containsAll(Arrays.asList("Lumio One", "Big battery", "Great camera")));

        // A text category opens its phones: battery of 4000 mAh or more, best score first.
        Screens.tap(Screens.withText(root, "Big battery"));
        // The recorded intent is reused to build the category screen, so the category it carries
        // is the one the tap chose.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductCategoryDetailActivity.class.getName(), started.getComponent().getClassName());
        ProductCategoryDetailActivity category = Robolectric.buildActivity(ProductCategoryDetailActivity.class, started).setup().get();
        // The list's adapter is set only when the backend's answer arrives.
        Screens.waitFor(() -> ((RecyclerView) category.findViewById(R.id.product_category_detail_rvList)).getAdapter() != null);
        View list = Screens.layout(category);
        List<String> names = new ArrayList<>(Screens.texts(list, new ArrayList<String>()));
        // Nova X1 is among the names kept but missing from the expected list, so the assertion
        // also checks that it is not shown.
        names.retainAll(Arrays.asList("Nova Z Pro", "Orbit Max Plus", "Orbit Max", "Kestrel Neo", "Nova X1"));
        assertEquals(Arrays.asList("Nova Z Pro", "Orbit Max Plus", "Orbit Max", "Kestrel Neo"), names);
        assertTrue(Screens.texts(list, new ArrayList<String>()).contains("Big battery"));

        // Tapping a phone opens its product page.
        Screens.tap(Screens.withText(list, "Orbit Max"));
        started = shadowOf(category).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("104", started.getStringExtra("product_id"));

        // "See all" of the text categories lists every one of them.
        Screens.layout(host);
        ((View) Screens.withText(root, "Phones by feature").getParent()).findViewById(R.id.dashboard_home_tvSeeAll).performClick();
        // The See all view sits in the same parent as the section title, which is how the lookup
        // above reaches it.
        SeeAllProductTextIconCategoryActivity all = Robolectric.buildActivity(SeeAllProductTextIconCategoryActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // containsAll does not check order, only that the header and each text category are shown.
        assertTrue(Screens.texts(Screens.layout(all), new ArrayList<String>()).containsAll(
                Arrays.asList("Phones by feature", "Big battery", "Great camera", "6 GB RAM or more", "Big screen")));
    }
}
