/*
 * Drives the older profile screens under Robolectric against the backend held in the BackendRule
 * field, whose store tests read to check what a screen sent or edit to change things on the server
 * side. Most tests sign in with Old.signIn, open a TimelineActivity through timeline, act through
 * tapMenu or view clicks, and hand a condition to Old.waitFor before asserting, because the views
 * fill in from backend answers that come after setup. A screen started by another is built from
 * the Intent Robolectric recorded with getNextStartedActivity, so the extras it gets are the ones
 * the app put there.
 */
package com.jalrarel.phonecompare.oldcomm;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.EditProfileActivity;
import com.jalrarel.phonecompare.Activity.FollowerActivity;
import com.jalrarel.phonecompare.Activity.FollowingActivity;
import com.jalrarel.phonecompare.Activity.MainActivity;
import com.jalrarel.phonecompare.Activity.ProfileActivity;
import com.jalrarel.phonecompare.Activity.TimelineActivity;
import com.jalrarel.phonecompare.Fragments.ActivityTimelineFragment;
import com.jalrarel.phonecompare.HostDevice;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.FollowerResponse;
import com.jalrarel.phonecompare.ResponseParserModel.FollowingResponse;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older profile screens: edit, username check, follow and the follower lists. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * JUnit 4 builds a new ProfileTest, and with it a new BackendRule, for each test method; tests
     * reach the backend's data through backend.server.store.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** As ViewStoriesDetailsActivity and the follower lists open a profile. */
    private static TimelineActivity timeline(String viewer, String profile) {
        // All three extras are String values, change_menu_options included as "true"; source_id is
        // the signed-in viewer and target_id the profile shown, so timeline("1", "1") is the
        // user's own profile.
        Intent intent = new Intent().putExtra("source_id", viewer).putExtra("target_id", profile)
                .putExtra("change_menu_options", "true");
        // setup() runs create, start, postCreate, resume and visible, so the returned screen
        // already has its views and its toolbar.
        return Robolectric.buildActivity(TimelineActivity.class, intent).setup().get();
    }

    /** Taps a toolbar menu item (the real one, with its title and icon). */
    private static void tapMenu(android.app.Activity screen, int toolbarId, int itemId) {
        // Advances the main looper's clock by 20 ms and runs the tasks due by then, so work
        // already posted runs before the toolbar's menu is read; performIdentifierAction then goes
        // through the menu item's own click handling.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        ((Toolbar) screen.findViewById(toolbarId)).getMenu().performIdentifierAction(itemId, 0);
    }

    /**
     * Compares the whole text, so "1 followers" does not match "11 followers"; the view is read
     * again on each call of the condition.
     */
    private static void waitForText(final TextView view, final String text) throws Exception {
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return view.getText().toString().equals(text);
            }
        });
    }

    /**
     * The form, opened from the edit item of the user's own profile (it sends the device's id and
     * the installed version's name, which the manifest doesn't name).
     */
    private static EditProfileActivity editForm() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Set on the package manager's mutable PackageInfo before the own timeline is built, so
        // the edit flow finds a version name whenever it reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.10";
        HostDevice.setUp();
        TimelineActivity own = timeline("1", "1");
        // The edit item, not the test, starts the form, so the form is built below from exactly
        // the Intent the profile screen prepared.
        tapMenu(own, R.id.toolbar, R.id.im_edit);
        return Robolectric.buildActivity(EditProfileActivity.class, shadowOf(own).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anEditedProfileReadsBack() throws Exception {
        Old.signIn();
        final EditProfileActivity form = editForm();
        ((EditText) form.findViewById(R.id.etBio)).setText("Night photography.");
        // The check item submits the form; the form finishing is the sign the test takes for a
        // completed save before it reads the store.
        tapMenu(form, R.id.edit_profile_toolbar, R.id.im_check);
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        // The bio must reach the backend as about_me of profile 1, and a newly built own timeline
        // must then show it, so the value is read back from the server and not from the form.
        assertEquals("Night photography.", backend.server.store.find("users", "profile_id", "1").get("about_me").getAsString());
        waitForText((TextView) timeline("1", "1").findViewById(R.id.tvAbout), "Night photography.");
    }

    /** The profile grid's cell for Reviews, reused for Followers. */
    @Test
    public void aReusedProfileCellShowsItsOwnItem() {
        Old.signIn();
        // Unlike timeline(), change_menu_options is "false" here.
        Intent intent = new Intent().putExtra("source_id", "1").putExtra("target_id", "1").putExtra("change_menu_options", "false");
        ListAdapter grid = ((GridView) Robolectric.buildActivity(ProfileActivity.class, intent).setup().get()
                .findViewById(R.id.gridProfile)).getAdapter();
        // getView(2, null, null) makes a cell for position 2 (Reviews); passing it as convertView
        // for position 0 checks that the adapter rebinds the text, so the cell reads Followers and
        // not Reviews.
        View cell = grid.getView(0, grid.getView(2, null, null), null);
        assertEquals("Followers", ((TextView) cell.findViewById(R.id.tvItem)).getText().toString());
    }

    @Test
    public void aReviewDeletedElsewhereStaysListedWithTryAgain() throws Exception {
        Old.signIn();
        final GridView reviews = (GridView) timeline("1", "1").findViewById(R.id.gridReviewedPhones);
        Old.waitFor(() -> reviews.getAdapter().getCount() == 2);
        // A GridView has no child views until a layout pass, so it is measured and laid out at
        // 1080×1920 by hand; without this getChildAt(0) below would return null.
        reviews.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        reviews.layout(0, 0, 1080, 1920);
        // deleted meanwhile from another device, so the delete is answered 404
        backend.server.store.remove("reviews", "profile_id", "1");
        // Clicking the first review cell opens its row menu, which the next line reads as the
        // latest popup window.
        reviews.getChildAt(0).performClick();
        // Delete, the row menu's third item
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2);
        Old.waitFor(() -> "Try Again".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed delete the list must still hold both reviews; the Try Again toast is
        // the only change the test expects.
        assertEquals(2, reviews.getAdapter().getCount());
    }

    @Test
    public void aTakenUsernameIsRefused() throws Exception {
        Old.signIn();
        final EditProfileActivity form = editForm();
        final EditText username = (EditText) form.findViewById(R.id.etUsername);
        // Profile 2 is stored as "ben", so the test expects "Ben" to be refused, treating
        // usernames without regard to case.
        username.setText("Ben");
        tapMenu(form, R.id.edit_profile_toolbar, R.id.im_check);
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return username.getError() != null;
            }
        });
        // After the error is shown both stored usernames must be unchanged, so a refused name is
        // written to neither profile.
        assertEquals("ben", backend.server.store.find("users", "profile_id", "2").get("username").getAsString());
        assertEquals("asha", backend.server.store.find("users", "profile_id", "1").get("username").getAsString());
    }

    @Test
    public void theDrawerHeaderOpensTheUsersProfile() throws Exception {
        Old.signIn().setCountry("1", "India");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Tapping the header image starts the own profile; the recorded Intent carries the extras
        // MainActivity chose.
        main.findViewById(R.id.ivProfile).performClick();
        // the backend answers before the first frame builds the toolbar's menu
        ActivityController<TimelineActivity> own = Robolectric.buildActivity(TimelineActivity.class,
                shadowOf(main).getNextStartedActivity()).create().start().postCreate(null).resume();
        // The controller was moved through create, start, postCreate and resume only, leaving out
        // the visible step setup() adds; the about text from the backend must still appear.
        waitForText((TextView) own.get().findViewById(R.id.tvAbout), "Camera enthusiast.");
    }

    @Test
    public void theOwnTimelineTabSharesFromItsMenu() throws Exception {
        Old.signIn();
        Old.Host host = Old.host(new ActivityTimelineFragment());
        // A bare MenuBuilder receives the options panel: onCreatePanelMenu lets the fragment add
        // its items to it, and onMenuItemSelected routes the share item back through the host to
        // the fragment.
        Menu menu = new MenuBuilder(host);
        host.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        host.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.im_share));
        // The share must start a chooser Intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(host).getNextStartedActivity().getAction());
    }

    @Test
    public void theOwnTimelineTabsShowAgainWhenItsViewIsRebuilt() throws Exception {
        Old.signIn();
        ActivityTimelineFragment own = new ActivityTimelineFragment();
        Old.Host host = Old.host(own);
        // Running the main looper lets the pager's posted work attach its two tab pages before
        // they are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((ViewPager) own.getView().findViewById(R.id.pager)).getChildCount());

        // left and come back to, as the back stack does
        host.getSupportFragmentManager().beginTransaction().detach(own).commitNow();
        // detach above destroyed the fragment's view; attach with commitNow builds a new one at
        // once, so the second count is taken in the rebuilt view's pager.
        host.getSupportFragmentManager().beginTransaction().attach(own).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((ViewPager) own.getView().findViewById(R.id.pager)).getChildCount());
    }

    @Test
    public void aFollowShowsInBothLists() throws Exception {
        Old.signIn();
        // Asha follows Chen from Chen's profile
        TimelineActivity chen = timeline("1", "3");
        // Asha (profile 1) views Chen (profile 3); waiting for "0 followers" makes sure the
        // profile has loaded before the follow item is tapped.
        final TextView followers = (TextView) chen.findViewById(R.id.tvFollowers);
        waitForText(followers, "0 followers");
        tapMenu(chen, R.id.toolbar, R.id.im_follow);
        // The follow is confirmed in the store, where exactly one follows row for profile 3 must
        // exist.
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return backend.server.store.where("follows", "profile_id", "3").size() == 1;
            }
        });

        // Chen's followers, opened from the count as the profile opens it
        chen = timeline("1", "3");
        // A new timeline reads the count back from the server; the expected text is "1 followers",
        // with no singular form.
        waitForText((TextView) chen.findViewById(R.id.tvFollowers), "1 followers");
        chen.findViewById(R.id.tvFollowers).performClick();
        Intent toFollowers = shadowOf(chen).getNextStartedActivity();
        // Tapping the follower count must start FollowerActivity, and that same Intent builds the
        // list below.
        assertEquals(FollowerActivity.class.getName(), toFollowers.getComponent().getClassName());
        final GridView chensFollowers = (GridView) Robolectric.buildActivity(FollowerActivity.class, toFollowers)
                .setup().get().findViewById(R.id.follower_profile);
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return chensFollowers.getAdapter().getCount() == 1;
            }
        });
        // Items are FollowerResponse objects, and the one follower's firstName must be Asha.
        assertEquals("Asha", ((FollowerResponse) chensFollowers.getAdapter().getItem(0)).firstName);

        // and Asha's following list holds Chen
        TimelineActivity asha = timeline("1", "1");
        // The test expects Asha to follow 3 profiles after this follow, so her following list must
        // also fill to 3 entries.
        waitForText((TextView) asha.findViewById(R.id.tvFollowing), "3 following");
        asha.findViewById(R.id.tvFollowing).performClick();
        final GridView ashasFollowing = (GridView) Robolectric.buildActivity(FollowingActivity.class,
                shadowOf(asha).getNextStartedActivity()).setup().get().findViewById(R.id.follower_profile);
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ashasFollowing.getAdapter().getCount() == 3;
            }
        });
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ashasFollowing.getAdapter().getCount(); i++) {
            names.add(((FollowingResponse) ashasFollowing.getAdapter().getItem(i)).firstName);
        }
        // Chen is matched by name rather than by position, since the list's order isn't asserted;
        // the collected names are the failure message.
        assertTrue(names.toString(), names.contains("Chen"));
    }
}
