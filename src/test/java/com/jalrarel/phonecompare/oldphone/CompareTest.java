/*
 * Tests the comparison flow from the phone pages. One test starts Activity_ProductSearch with the
 * first phone's id and name, types a second phone, taps the result and builds
 * ComparisionExtensionActivity from the Intent it started; the other builds the comparison
 * directly with three phones and removes one. Values are found per row title through the row
 * helper and read with Phone.texts. The h1000dp qualifier gives every test a 1000dp tall screen.
 */
package com.jalrarel.phonecompare.oldphone;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.Activity_ProductSearch;
import com.jalrarel.phonecompare.Activity.ComparisionExtensionActivity;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The phone page's compare action: a second phone picked in the search, then both side by side. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CompareTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void twoPhonesCompareWithTheirValues() throws Exception {
        Phone.india();
        // came_from "phonespecs" with product1_id 101 and its name are what the phone page sends,
        // so the phone picked in the search becomes the second product.
        Intent pick = new Intent().putExtra("came_from", "phonespecs")
                .putExtra("product1_id", "101").putExtra("product1_name", "Nova X1");
        Activity_ProductSearch search = Robolectric.buildActivity(Activity_ProductSearch.class, pick).setup().get();
        EditText field = (EditText) search.findViewById(R.id.edittext_search);
        // The query is typed in two steps, "O" then an append, so the text changes twice and the
        // results must follow the final "Orbit Max".
        field.setText("O");
        field.append("rbit Max");
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerview_search_result);
        assertEquals("Orbit Max", Phone.texts(results, R.id.textview_name, 2).get(0));
        // Tapping the first result starts the comparison screen.
        results.getChildAt(0).performClick();

        Intent compare = shadowOf(search).getNextStartedActivity();
        // The ids join in pick order with a comma and no spaces: the page's 101 first, then Orbit
        // Max's 104.
        assertEquals("101,104", compare.getStringExtra("ProductIdsList"));
        ComparisionExtensionActivity screen = Robolectric.buildActivity(ComparisionExtensionActivity.class, compare).setup().get();
        ViewGroup rows = (ViewGroup) screen.findViewById(R.id.llRows);
        // With two phones chosen, a third tile reading Add a phone fills the free slot.
        assertEquals(Arrays.asList("Nova X1", "Orbit Max", "Add a phone"), Phone.texts(rows, R.id.tvTitle, 3));
        // Each row is found by its title, and its values come in phone order, Nova X1 then Orbit
        // Max.
        assertEquals(Arrays.asList("₹ 27,999", "₹ 13,499"), Phone.texts(row(rows, "Best Price"), R.id.tvBestPrice, 2));
        assertEquals(Arrays.asList("6 GB", "4 GB"), Phone.texts(row(rows, "RAM"), R.id.bt_item, 2));
        assertEquals(Arrays.asList("3500 mAh", "5000 mAh"), Phone.texts(row(rows, "Capacity"), R.id.bt_item, 2));
    }

    @Test
    public void removedPhoneLeavesTheComparison() throws Exception {
        Phone.india();
        Intent compare = new Intent().putExtra("ProductIdsList", "101,104,108").putExtra("ProductNameList", "Nova X1,Orbit Max,Lumio One");
        ComparisionExtensionActivity screen = Robolectric.buildActivity(ComparisionExtensionActivity.class, compare).setup().get();
        ViewGroup rows = (ViewGroup) screen.findViewById(R.id.llRows);
        // Three phones fill every tile, so no Add a phone tile shows at first.
        assertEquals(Arrays.asList("Nova X1", "Orbit Max", "Lumio One"), Phone.texts(rows, R.id.tvTitle, 3));
        // the first phone tile's remove button
        ((ViewGroup) rows.getChildAt(0)).findViewById(R.id.remove).performClick();
        List<String> left = Arrays.asList("Orbit Max", "Lumio One", "Add a phone");
        // After the remove the other two move left and Add a phone comes back; textsOnceEqual is
        // used because the tiles update after the click.
        assertEquals(left, Phone.textsOnceEqual(rows, R.id.tvTitle, left));
        // RAM now shows 4 GB and 8 GB, Orbit Max then Lumio One, so the values follow the removal
        // and not only the titles.
        assertEquals(Arrays.asList("4 GB", "8 GB"), Phone.texts(row(rows, "RAM"), R.id.bt_item, 2));
    }

    /** The row titled title. */
    private static View row(final ViewGroup rows, final String title) throws Exception {
        // A one-element array lets the anonymous Callable hand back the row it finds, since a
        // local it captures must be effectively final.
        final View[] found = new View[1];
        Phone.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Every row is scanned and the last one whose tvProperty texts include title wins;
                // the condition holds once any row matches, which is also when the rows have
                // loaded.
                for (int i = 0; i < rows.getChildCount(); i++) {
                    List<String> titles = Phone.texts(rows.getChildAt(i), R.id.tvProperty);
                    if (titles.contains(title)) {
                        found[0] = rows.getChildAt(i);
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }
}
