/*
 * Checks that a launch carrying the extras activity=fishy and activity_extras=true enables a
 * hidden drawer entry that starts LLandActivity. The splash activity routes that launch, and its
 * started intent is used to build home. The drawer's "Fish" row is then found and clicked. The
 * game is built separately, where a touch on its world view hides the welcome view and leaves the
 * score at "0".
 */
package com.jalrarel.phonecompare.notif;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.devAvtar.LLandActivity;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.screens.splash.SplashActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The easter egg: once a fishy launch turns it on, the drawer's fish item opens the game, which a tap starts. */
@RunWith(RobolectricTestRunner.class)
public class LLandTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Clicks the drawer's row whose first text is the given one; false while there is none. */
    private static boolean clickRow(RecyclerView list, String text) {
        // Measuring and laying out at 1000×5000 px attaches the rows as children; only attached
        // children are scanned, so the Fish row must fit inside that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows without a title view are skipped, so a row with another layout cannot throw
            // here.
            if (row.findViewById(R.id.nav_item_tvTitle) != null
                    && text.equals(((TextView) row.findViewById(R.id.nav_item_tvTitle)).getText().toString())) {
                row.performClick();
                return true;
            }
        }
        return false;
    }

    @Test
    public void fishyLaunchListsTheFishWhichOpensTheGameAndATapStartsIt() {
        // A plain launch runs first, before the fishy one; its result is not inspected.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent fishy = new Intent().putExtra("activity", "fishy").putExtra("activity_extras", "true");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, fishy).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Home is built from the splash's started intent, so that it receives whatever extras the
        // routing passed on.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Lets posted work fill the drawer list before the rows are searched.
        ShadowLooper.idleMainLooper();
        assertTrue(clickRow((RecyclerView) home.findViewById(R.id.nav_list), "Fish"));
        ShadowLooper.idleMainLooper();
        // The click only records the start; the game is built on its own below, without that
        // intent.
        assertEquals(LLandActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        LLandActivity game = Robolectric.buildActivity(LLandActivity.class).setup().get();
        View welcome = game.findViewById(R.id.welcome);
        assertEquals(View.VISIBLE, welcome.getVisibility());
        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN at (10, 10) with the current uptime and meta state 0; the welcome view
        // hides synchronously, so no looper idle is needed before the check.
        game.findViewById(R.id.world).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, welcome.getVisibility());
        assertEquals("0", ((TextView) game.findViewById(R.id.score)).getText().toString());
    }
}
