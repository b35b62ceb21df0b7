/*
 * Checks the notification list in the main screen's right drawer for user 1, with the country set
 * to India. The test waits until the list's adapter holds 4 items, lays the list out so that rows
 * exist, and compares the titles in order after trimming them.
 */
package com.jalrarel.phonecompare.oldcomm;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrarel.phonecompare.Activity.MainActivity;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The older notification list, in the main screen's right drawer. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void listsTheUsersNotificationsNewestFirst() throws Exception {
        // The session must have a country as well as a signed-in user before MainActivity starts.
        Old.signIn().setCountry("1", "India");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.listNotify);
        // The adapter may be set only after loading finishes, so it is null-checked before the
        // count is read.
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 4;
            }
        });
        // Measuring and laying out at a fixed size makes the RecyclerView create the rows that
        // Old.texts walks.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The titles are expected newest first, in this exact order.
        assertEquals(Arrays.asList("Which one would you pick? Nova X1 vs Orbit Max",
                "Price drop on Orbit Max",
                "Ben replied to your comment",
                "Chen started following you"), trimmed(Old.texts(list, R.id.tvTitle)));
    }

    /**
     * Trims each title, since only the words are compared and not any whitespace around them.
     */
    private static List<String> trimmed(List<String> texts) {
        List<String> trimmed = new ArrayList<>();
        for (String text : texts) {
            trimmed.add(text.trim());
        }
        return trimmed;
    }
}
