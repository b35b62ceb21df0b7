/*
 * Shows fragments one after another in a single bare host activity. The phone specs fragment saves
 * a phone as favourite; Favourites then lists it, and clicking it opens the phone's description
 * screen. A second test binds one row of CustomAdapter_PhoneDescription directly, without any
 * fragment.
 */
package com.jalrarel.phonecompare.root;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarel.phonecompare.CustomAdapter_PhoneDescription;
import com.jalrarel.phonecompare.Favourites;
import com.jalrarel.phonecompare.Fragment_PhoneSpecs;
import com.jalrarel.phonecompare.PhoneDescription_Data;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A phone saved as favourite on the specs screen is listed by Favourites, offline. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * JUnit creates a new instance for each test, so each test gets its own host activity.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private View show(Fragment fragment) {
        // replace swaps out whatever fragment was shown before, and commitNow makes the new view
        // ready on return.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void favouritesListsWhatThePhoneSpecsSaved() throws Exception {
        View specs = show(Fragment_PhoneSpecs.newInstance("Nova X1", "101", false, false, 0));
        ListView specsList = (ListView) specs.findViewById(R.id.observablelistview_phonedescription);
        // Polls up to 250 rounds of looper idling plus a 20 ms sleep until the specs adapter is
        // set.
        for (int i = 0; i < 250 && specsList.getAdapter() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // the padding header, then one row per spec category
        assertEquals(6, specsList.getAdapter().getCount());

        // The first tap saves the phone; the second finds it already stored and refuses a
        // duplicate.
        specs.findViewById(R.id.menu_item_favourite).performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        specs.findViewById(R.id.menu_item_favourite).performClick();
        assertEquals("Already Saved", ShadowToast.getTextOfLatestToast());

        ListView favourites = (ListView) show(new Favourites()).findViewById(R.id.listview_favourites);
        assertEquals(1, favourites.getAdapter().getCount());
        // Builds the row through the adapter's getView, since the ListView has not been laid out.
        View row = favourites.getAdapter().getView(0, null, favourites);
        assertEquals("Nova X1", ((TextView) row.findViewById(R.id.textview_favourites_value)).getText().toString());

        // The click opens PhoneDescription3, named by its class name string, with the product id
        // and the favourites flag set.
        favourites.performItemClick(row, 0, 0);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("com.jalrarel.phonecompare.Activity.PhoneDescription3", opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("product_id"));
        assertTrue(opened.getBooleanExtra("favourites", false));
    }

    @Test
    public void descriptionRowShowsItsFirstSpec() {
        // One row maps a category to its specs, and the adapter shows the first spec's name and
        // value.
        HashMap<String, ArrayList<PhoneDescription_Data>> row = new HashMap<>();
        row.put("General", new ArrayList<>(Arrays.asList(new PhoneDescription_Data("OS", "Android 9"))));
        RecyclerView.Adapter adapter = new CustomAdapter_PhoneDescription(new ArrayList<>(Arrays.asList(row)), host);
        // An empty FrameLayout serves as the parent the row is inflated against, with view type 0.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(host), 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("OS", ((TextView) holder.itemView.findViewById(R.id.heading_phonedescription)).getText().toString());
        assertEquals("Android 9", ((TextView) holder.itemView.findViewById(R.id.detail_phonedescription)).getText().toString());
    }
}
