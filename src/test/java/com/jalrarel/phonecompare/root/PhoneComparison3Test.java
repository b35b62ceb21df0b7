/*
 * Starts PhoneComparison3 with two product names and ids in its intent, then reads what the list
 * shows once the backend answers. rows waits for the list's adapter, builds every row through the
 * adapter rather than the laid-out children, and keys each pair of values by its heading. One test
 * checks values and the row count for two known ids. The other checks that an unknown id closes
 * the loading dialog and leaves the list with no adapter.
 */
package com.jalrarel.phonecompare.root;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarel.phonecompare.PhoneComparison3;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The oldest comparison screen: two phones' specs side by side, from the backend. */
@RunWith(RobolectricTestRunner.class)
public class PhoneComparison3Test {

    @Rule
    public BackendRule backend = new BackendRule();

    private PhoneComparison3 compare(String id1, String id2) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneComparison3.class)
                .putExtra("product1", "Nova X1").putExtra("product1_id", id1)
                .putExtra("product2", "Orbit Max").putExtra("product2_id", id2);
        return Robolectric.buildActivity(PhoneComparison3.class, intent).setup().get();
    }

    /** PROPN -> "value1|value2" of the rows the list shows. */
    private static Map<String, String> rows(ListView list) throws InterruptedException {
        // The list counts as loaded once its adapter is a header wrapper around a non-null
        // adapter. Polling stops after 250 rounds of 20 ms, about 5 s.
        for (int i = 0; i < 250 && !(list.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != null); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // After a timed-out wait this line throws: a NullPointerException when no adapter was set,
        // or a ClassCastException for a plain adapter.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        Map<String, String> shown = new LinkedHashMap<>();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            // A null convertView makes the adapter inflate each row afresh, so rows beyond the
            // screen are read too.
            android.view.View row = rows.getView(i, null, list);
            // Rows with the same heading overwrite each other, so the map's size counts distinct
            // headings, kept in list order.
            shown.put(((TextView) row.findViewById(R.id.heading_phonecomparison)).getText().toString(),
                    ((TextView) row.findViewById(R.id.value1_phonecomparison)).getText() + "|"
                            + ((TextView) row.findViewById(R.id.value2_phonecomparison)).getText());
        }
        return shown;
    }

    @Test
    public void comparesTwoPhonesFromTheBackend() throws Exception {
        PhoneComparison3 activity = compare("101", "104");

        Map<String, String> shown = rows((ListView) activity.findViewById(R.id.observablelistview_phonecomparison3));

        assertEquals("Nova X1", ((TextView) activity.findViewById(R.id.textview_product1)).getText().toString());
        assertEquals("6 GB|4 GB", shown.get("RAM"));
        assertEquals("3500 mAh|5000 mAh", shown.get("Capacity"));
        assertEquals(10, shown.size());
    }

    @Test
    public void unknownPhoneShowsNoRowsAndEndsTheLoading() throws Exception {
        PhoneComparison3 activity = compare("101", "999");
        ListView list = (ListView) activity.findViewById(R.id.observablelistview_phonecomparison3);

        // getLatestDialog is null if the screen never showed a dialog, and then this throws. The
        // loop ends when the dialog closes, or after about 5 s.
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Null means the list never received any adapter, not even an empty one.
        assertNull(list.getAdapter());
    }
}
