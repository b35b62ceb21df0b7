/*
 * Exercises HomeActivity as a whole: the navigation drawer and the pages it swaps into
 * home_container, the videos, events and contact pages, the rate dialog tied to a stored launch
 * count, and the billing path that sets the session's ad mode. start builds and resumes the
 * activity through a controller kept in a field. tearDown destroys that activity, unregisters the
 * test from EventBus and clears purchases set on UnpaidInAppBillingService, so no test carries
 * state into the next. await advances the main looper until a condition holds. rowTexts and
 * clickRow lay a list out first, because list children exist only after layout.
 */
package com.jalrarel.phonecompare.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.EventDetailActivity;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.HostDevice;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.RateAppHelper;
import com.jalrarel.phonecompare.screens.contact.ContactFragment;
import com.jalrarel.phonecompare.screens.events.AdStatusEvent;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.screens.youtube.YoutubeFragment;
import com.jalrarel.phonecompare.testutil.BackendRule;
import com.android.vending.billing.UnpaidInAppBillingService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home shell: its drawer, the pages it switches to, the rate dialog and the remove-ads subscription. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Filled by onAdStatus while this object is registered on the default EventBus; only the
     * unpaid test registers.
     */
    private final List<AdStatusEvent> adEvents = new ArrayList<>();
    /**
     * start overwrites this field, so the rate test destroys its first activity itself before
     * starting again.
     */
    private ActivityController<HomeActivity> controller;

    /**
     * greenrobot EventBus calls this for each posted AdStatusEvent, by default on the thread that
     * posted it.
     */
    @Subscribe
    public void onAdStatus(AdStatusEvent event) {
        adEvents.add(event);
    }

    @After
    public void tearDown() {
        // Each step is guarded because not every test starts an activity or registers on the bus.
        if (controller != null) controller.pause().stop().destroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        UnpaidInAppBillingService.clearPurchasesForTest();
    }

    /** The drawer lists the nav items, Articles opening onto the backend's categories; items switch the page. */
    @Test
    public void drawerListsItemsAndSwitchesThePage() throws Exception {
        HomeActivity home = start();
        final RecyclerView navList = home.findViewById(R.id.nav_list);
        // Articles opens once the categories have come (before that a tap does nothing)
        await(new Callable<Boolean>() {
            public Boolean call() {
                clickRow(navList, "Articles");
                return rowTexts(navList).contains("News");
            }
        });
        // Once opened, the article categories appear as rows between Articles and Videos.
        assertEquals(Arrays.asList("Home", "Brands", "Phone Finder", "Articles", "Latest", "News", "Reviews",
                "Buying guides", "Videos", "Events", "Favourites", "Remove Ads"), rowTexts(navList));

        // no favourites saved: a message, and the page stays
        Fragment before = page(home);
        clickRow(navList, "Favourites");
        assertEquals("No Favourites", ShadowToast.getTextOfLatestToast());
        assertTrue(page(home) == before);

        clickRow(navList, "Videos");
        // Idling runs the pending fragment transaction so that the new page is in the container.
        ShadowLooper.idleMainLooper();
        assertTrue(page(home) instanceof YoutubeFragment);

        home.findViewById(R.id.menu_ivEmail).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page(home) instanceof ContactFragment);
    }

    /** Videos: the channel's videos from the backend, newest first; without the YouTube service a tap falls back to a message. */
    @Test
    public void videosListTheChannelAndFallBackWithoutThePlayer() throws Exception {
        HomeActivity home = start();
        // navigateTo takes the same label the drawer shows, read from resources.
        home.navigateTo(home.getString(R.string.nav_videos));
        ShadowLooper.idleMainLooper();
        final RecyclerView list = home.findViewById(R.id.youtube_rvVideos);
        // The wait ends at exactly three videos, the number the backend returns.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 3;
            }
        });
        List<String> titles = new ArrayList<>();
        // Rows are read from the list's child views, which exist only after layout. Child order is
        // on-screen order, so the titles check the newest-first sort.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.youtube_item_tvTitle)).getText().toString());
        }
        assertEquals(Arrays.asList("Nova X1 camera test", "Lumio One hands-on", "Orbit Max battery test"), titles);
        // The date is shown formatted, not as the backend's raw value.
        assertEquals("Apr 12, 2019", ((TextView) list.getChildAt(0).findViewById(R.id.youtube_item_tvDate)).getText().toString());

        list.getChildAt(0).performClick();
        assertEquals("Youtube Player Error", ShadowToast.getTextOfLatestToast());
        // assertNull shows that the shadow recorded no started activity, so the fallback replaced
        // the player.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Events: the drawer's row lists the backend's events for the session's country; a tap opens that event's stories. */
    @Test
    public void eventsListTheCountrysEventsAndOpenOne() throws Exception {
        ((MainApplication) RuntimeEnvironment.getApplication()).getSession().saveCountry(2, "United States");
        // Country 2 is saved before start so that the events request uses it.
        HomeActivity home = start();
        clickRow((RecyclerView) home.findViewById(R.id.nav_list), "Events");
        ShadowLooper.idleMainLooper();
        final ListView events = home.findViewById(R.id.listview_events);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Two events: the one for the United States and the one for every country.
                return events.getAdapter().getCount() == 2;
            }
        });
        layout(events);
        // the events of the United States and of every country, newest first
        assertEquals("Lumio One unveiled", firstText(events.getChildAt(0).findViewById(R.id.tvEventTitle)));
        assertEquals("Nova X1 launch event", firstText(events.getChildAt(1).findViewById(R.id.tvEventTitle)));

        events.getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), open.getComponent().getClassName());
        // Building from the recorded intent passes the chosen event to the detail screen.
        final EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, open).setup().get();
        final RecyclerView stories = detail.findViewById(R.id.rvEventStories);
        // The adapter may be null until the stories answer arrives.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return stories.getAdapter() != null && stories.getAdapter().getItemCount() > 0;
            }
        });
        // the stories tagged lumio or video
        assertEquals(Arrays.asList("Lumio One hands-on video"), rowTexts(stories));
    }

    /** Contact us: the support address, and a mail to it from the user's mail app. */
    @Test
    public void contactWritesToSupport() throws Exception {
        HomeActivity home = start();
        home.navigateTo(home.getString(R.string.nav_contact_us));
        ShadowLooper.idleMainLooper();
        // The same address is expected below in the mail intent's EXTRA_EMAIL.
        assertEquals("support@compare.example", ((TextView) home.findViewById(R.id.contact_tvEmail)).getText().toString());

        home.findViewById(R.id.contact_btnEmail).performClick();
        // The button starts a chooser; the actual mail intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // ACTION_SENDTO with bare mailto: data offers only apps that handle mail.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("support@compare.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /** The rate dialog comes once the launch count passes pref_rate_launch_times (10), not before. */
    @Test
    public void rateDialogShowsAfterTheLaunchCount() throws Exception {
        // commit() writes at once, so the count is stored before the activity reads it. Trace: 9
        // becomes 10 on the first start with no dialog, then 11 on the second start, where the
        // dialog shows.
        RuntimeEnvironment.getApplication().getSharedPreferences(RateAppHelper.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putInt(RateAppHelper.KEY_LAUNCH_TIMES, 9).commit();
        start();
        // A null latest dialog means no dialog has been shown so far in this test.
        assertNull(ShadowDialog.getLatestDialog());
        // Destroying the first activity makes the next start a new launch. tearDown later destroys
        // the second one.
        controller.pause().stop().destroy();

        start();   // the 11th launch
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The stored count after two starts must be 11, one increment per launch.
        assertEquals(11, RuntimeEnvironment.getApplication().getSharedPreferences(RateAppHelper.PREF_NAME, Context.MODE_PRIVATE)
                .getInt(RateAppHelper.KEY_LAUNCH_TIMES, 0));
    }

    /** Unpaid: the store owns nothing, so the ad job runs and takes the ad mode from the backend; buying is refused. */
    @Test
    public void unpaidSchedulesTheAdJobAndTheStoreRefusesToSell() throws Exception {
        HostDevice.setUp();
        final AppComponent session = ((MainApplication) RuntimeEnvironment.getApplication()).getSession();
        // Registering before start catches events posted while the activity starts.
        EventBus.getDefault().register(this);
        HomeActivity home = start();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return session.getAdMode() == AppComponent.AdMode.AD_MODE_GOOGLE.code;
            }
        });
        // the lists hear that ads are on
        assertTrue(adEvents.get(adEvents.size() - 1).enabled);

        home.navigateTo(home.getString(R.string.nav_remove_ads));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The remove-ads dialog lists four subscription choices.
        assertEquals(4, dialog.getListView().getAdapter().getCount());
        // The positive button asks UnpaidInAppBillingService to buy, and it refuses. Idling runs
        // the callback that shows the error toast.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing: IabResult: Unable to buy item"));
        // A refused purchase leaves the ad mode as it was.
        assertEquals(AppComponent.AdMode.AD_MODE_GOOGLE.code, session.getAdMode());
    }

    /** A subscription the store reports (set by the test) without a signature the app's key verifies: ads stay on. */
    @Test
    public void anUnverifiedSubscriptionLeavesTheAdsOn() throws Exception {
        HostDevice.setUp();
        // The last argument is the purchase's signature, which the existing comment says the app's
        // key does not verify.
        UnpaidInAppBillingService.setOwnedPurchaseForTest("subs", "mrphone_sub_mod_1",
                "{\"orderId\":\"1\",\"productId\":\"mrphone_sub_mod_1\",\"purchaseToken\":\"t1\",\"autoRenewing\":true}", "c2ln");
        final AppComponent session = ((MainApplication) RuntimeEnvironment.getApplication()).getSession();
        HomeActivity home = start();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return session.getAdMode() == AppComponent.AdMode.AD_MODE_GOOGLE.code;
            }
        });

        home.navigateTo(home.getString(R.string.nav_remove_ads));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog still offers the same four choices as for an unpaid user.
        assertEquals(4, dialog.getListView().getAdapter().getCount());
    }

    /** A device without the store: setup fails with a message and no ad job is scheduled. */
    @Test
    public void noStoreNoBilling() throws Exception {
        // Without HostDevice.setUp there is no store, so billing setup fails during start.
        start();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Problem setting up in-app billing"));
        ShadowLooper.idleMainLooper();
        // Even after the looper runs, the ad mode stays AD_MODE_NULL because no ad job is
        // scheduled.
        assertEquals(AppComponent.AdMode.AD_MODE_NULL.code,
                ((MainApplication) RuntimeEnvironment.getApplication()).getSession().getAdMode());
    }

    private HomeActivity start() {
        // An empty intent carries no extras, so HomeActivity opens with its defaults. Idling runs
        // what creation and resume posted.
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static Fragment page(HomeActivity home) {
        // The current page is whatever fragment occupies home_container.
        return home.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    /**
     * Unlike a wait that idles first, this checks the condition before advancing the looper.
     * assertFalse fails with "timed out" once 10 s of real time have passed.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertFalse("timed out", System.currentTimeMillis() > deadline);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * A fixed 1000 by 5000 pixel layout makes the list create child views for the rows that fit.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 5000);
    }

    /** The first text of each row of the list. */
    private static List<String> rowTexts(RecyclerView list) {
        // Only rows laid out as children are read. A row with no TextView adds null.
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(firstText(list.getChildAt(i)));
        }
        return texts;
    }

    private static boolean clickRow(RecyclerView list, String text) {
        // The comparison is exact, and only the first matching row is clicked.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(firstText(list.getChildAt(i)))) {
                list.getChildAt(i).performClick();
                return true;
            }
        }
        return false;
    }

    private static String firstText(View view) {
        // The search is depth-first and stops at the first TextView even if its text is empty,
        // returning "" rather than looking further.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
