/*
 * Hosts the Events fragment in a bare AppCompatActivity, with the BackendRule backend, and waits
 * for its list to fill. It then checks that eight events arrive, newest first.
 */
package com.jalrarel.phonecompare.root;

import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.Events;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** The oldest events tab lists the backend's launch events, newest first. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void listsTheEventsNewestFirst() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Events events = new Events();
        // commitNow attaches the fragment synchronously, so getView is already set on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, events).commitNow();
        ListView list = (ListView) events.getView().findViewById(R.id.listview_events);
        // Polls at most 250 rounds, idling the main looper and sleeping 20 ms each time (about
        // five seconds), until the adapter has rows.
        for (int i = 0; i < 250 && list.getAdapter().getCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertEquals(8, list.getAdapter().getCount());
        // The adapter's items are Entity_Stories; the first and last titles fix the order.
        assertEquals("Lumio One launch", ((Entity_Stories) list.getAdapter().getItem(0)).title);
        assertEquals("Kestrel Go launch", ((Entity_Stories) list.getAdapter().getItem(7)).title);
    }
}
