/*
 * Opens home signed in as profile 1 and reads its notification drawer, which is filled from the
 * backend rule's server. openDrawerList waits until the list holds an exact row count and lays it
 * out. tap() clicks a row and returns the recorded start intent. Both helpers are package-level
 * and are reused by NotificationDetailTest. The tests check the order of the notification ids, one
 * title, and the screen and extras that each row's tap starts.
 */
package com.jalrarel.phonecompare.notif;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.Application.network.response.NotificationResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.comparision.ComparisionActivity;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.screens.home.navQuicktray.notification.adapter.NotificationAdapter;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.reply.ReplyActivity;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notification drawer of home, opened from the toolbar: the backend's notifications, and where a tapped one leads. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDrawerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Home with its drawer's list filled: the list's rows laid out. */
    static RecyclerView openDrawerList(HomeActivity home, int rows) throws Exception {
        final RecyclerView list = home.findViewById(R.id.rvNotification);
        // An exact count is required, so a fifth notification would make the wait time out after
        // 10 s.
        Notif.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Without this layout pass no view holders exist, and row lookups by position return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        return list;
    }

    static String id(RecyclerView list, int position) {
        // Assumes that the adapter is a NotificationAdapter whose items list holds
        // NotificationResponse objects in display order.
        return ((NotificationResponse) ((NotificationAdapter) list.getAdapter()).items.get(position)).getId();
    }

    /** Taps the row and returns the screen it started. */
    static Intent tap(HomeActivity home, RecyclerView list, int position) {
        // The click handler runs synchronously, so the start is recorded by the time the next line
        // reads it; the result is null when the row started nothing.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerListsTheUsersNotificationsAndThoseForEverybodyNewestFirst() throws Exception {
        Notif.signIn("1", "asha");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets startup work posted within the next 20 ms run before the toolbar menu is used.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // performIdentifierAction runs the menu item's action as a tap would, and returns true
        // only when the action was handled.
        assertTrue(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.home_action_notifications, 0));
        View screen = home.getWindow().getDecorView();
        for (int frame = 0; frame < 20; frame++) { // the drawer slides in frame by frame
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Drawing the decor view onto a fresh bitmap after each 50 ms step gives the drawer
            // its per-frame draw calls; the 20 steps cover one second.
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // The notification drawer is the one at the END edge.
        assertTrue(((DrawerLayout) home.findViewById(R.id.home_drawer_layout)).isDrawerOpen(GravityCompat.END));
        RecyclerView list = openDrawerList(home, 4);

        // Newest first: the ids run 7, 6, 5, 3 down the list.
        assertEquals("7", id(list, 0));
        assertEquals("6", id(list, 1));
        assertEquals("5", id(list, 2));
        assertEquals("3", id(list, 3));
        TextView title = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.notification_tvTitle);
        // The title is trimmed before the comparison, so padding around the text does not matter.
        assertEquals("Ben replied to your comment", title.getText().toString().trim());
    }

    @Test
    public void eachKindOfNotificationOpensItsScreen() throws Exception {
        Notif.signIn("1", "asha");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drains any start that home made while opening, so that tap() reads only the intents its
        // taps produce.
        shadowOf(home).getNextStartedActivity();
        RecyclerView list = openDrawerList(home, 4);

        Intent compare = tap(home, list, 0);
        assertEquals(ComparisionActivity.class.getName(), compare.getComponent().getClassName());
        // The two product ids being compared are passed as one comma-separated string.
        assertEquals("101,104", compare.getStringExtra("KEY_COMPARISION_PRODUCT_IDS"));

        Intent product = tap(home, list, 1);
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("104", product.getStringExtra("product_id"));
        assertEquals("Orbit Max", product.getStringExtra("product_name"));

        Intent reply = tap(home, list, 2);
        assertEquals(ReplyActivity.class.getName(), reply.getComponent().getClassName());
        // The comment travels as a Parceler-wrapped parcelable, so Parcels.unwrap restores the
        // CommentsResponse.
        CommentsResponse comment = Parcels.unwrap(reply.getParcelableExtra("ca_comment"));
        assertEquals("3", comment.getComment_id());

        Intent profile = tap(home, list, 3);
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The key of the profile extra comes from a string resource, not a literal.
        assertEquals("3", profile.getStringExtra(home.getString(R.string.target)));
        // No start is left over, so each tap started exactly one screen.
        assertTrue(shadowOf(home).getNextStartedActivity() == null);
    }
}
