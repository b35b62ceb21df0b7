/*
 * Drives the launcher activity under Robolectric with the backend rule running. A plain start must
 * hand off to the home screen and fill its category feed. A start carrying push extras must hand
 * off to the product screen they name. A push naming a class outside the app must fall back to
 * home. follow() chains each hand-off, waitFor() pumps the main looper while the backend's answers
 * arrive, and shows() searches the rendered text.
 */
package com.jalrarel.phonecompare;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.splash.SplashActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher as Android starts it: the first run lands on the home screen, a later push opens a product, and only a screen of the app's own. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * JUnit runs this rule's setup and teardown around each test, so every test starts with its
     * own backend.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Reads the intent the given activity started and requires the starter to be finishing,
     * because a launcher hands off rather than staying. It then builds the started activity
     * through its full setup and returns it.
     */
    private static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue(from.isFinishing());
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Resolves the activity class from the intent's explicit component, so the intent must
            // name a component.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns a missing class into a test failure, so callers need not declare a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds, at most 10 s. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The 10 s limit is wall-clock time. Each round sleeps 10 ms but moves the looper clock
        // 100 ms, so delayed posts many seconds ahead still fire well within the limit.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Depth-first search for a TextView whose whole text equals the string. Partial matches don't
     * count, and hidden views are searched too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void firstRunLandsOnTheDashboardAndALaterPushOpensTheProduct() throws Exception {
        HostDevice.setUp();
        // A splash screen with no extras is the plain first run, and follow() returns the screen
        // it opened.
        Activity home = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(HomeActivity.class, home.getClass());
        // Any toast shown while the home screen started fails the test.
        assertNull("billing set up without a problem", ShadowToast.getLatestToast());
        final View root = home.getWindow().getDecorView();
        // The feed's adapter fills only after the backend answers, so the looper is pumped until
        // there is at least one row.
        waitFor(() -> {
            RecyclerView feed = home.findViewById(R.id.home_rvCategoryList);
            return feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0;
        });
        // RecyclerView creates and binds row views only during layout. The decor view is therefore
        // laid out at 720 by 4000 px, tall enough to bind the section title and a phone row.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        assertTrue(shows(root, "Trending Phones"));
        assertTrue(shows(root, "Nova X1"));

        // A push as the routing reads it: "activity" holds the target class name, and
        // "activity_extras" holds a JSON array of name/value pairs, here product_id 101 and
        // product_name Nova X1.
        Intent push = new Intent().putExtra("activity", ProductActivity.class.getName()).putExtra("activity_extras",
                "[{\"extras_key_name\":\"product_id\",\"extras_key_value\":\"101\"},"
                        + "{\"extras_key_name\":\"product_name\",\"extras_key_value\":\"Nova X1\"}]");
        // This is the splash screen's second start in the test, so it routes the push instead of
        // going home.
        final Activity product = follow(Robolectric.buildActivity(SplashActivity.class, push).setup().get());
        assertEquals(ProductActivity.class, product.getClass());
        // The product name shows once the product's data has loaded.
        waitFor(() -> {
            TextView name = product.findViewById(R.id.product_overview_tvProductName);
            return name != null && "Nova X1".equals(name.getText().toString());
        });

        // The extras stay the same, but the target class is outside the app's package, so the
        // launcher must open the home screen instead.
        push.putExtra("activity", "com.facebook.FacebookActivity");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        // Only the next intent is checked; the home screen is not built here.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
