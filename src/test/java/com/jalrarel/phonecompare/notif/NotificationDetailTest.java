/*
 * Tests the detail screen for a notification's review against the backend rule's server. The
 * screen is reached either by tapping the fourth drawer row through NotificationDrawerTest's
 * helpers or by an explicit intent. comments() waits on the main looper until the comment list
 * holds an exact count, then lays it out so that rows can be read. Each test then checks a post, a
 * like or an edit twice: on screen, and in the server's store, which is read under the server's
 * monitor.
 */
package com.jalrarel.phonecompare.notif;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.screens.home.navQuicktray.notificationDetail.NotificationDetailActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The review a notification is about, with its comments: posting and editing one. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDetailTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Waits for the adapter to hold exactly count items, not at least count; a count that never
     * matches ends in waitFor's 10 s AssertionError.
     */
    private static RecyclerView comments(NotificationDetailActivity screen, int count) throws Exception {
        final RecyclerView list = screen.findViewById(R.id.lvCommentslist);
        Notif.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // The layout makes view holders exist for findViewHolderForAdapterPosition; 4000 px must
        // fit every comment row.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        return list;
    }

    private static JsonObject storedComment(BackendRule backend, String text) {
        // Reads the store while holding the server's monitor, the same lock that PushTest takes; a
        // missing comment yields null, which the callers assert against.
        synchronized (backend.server) {
            return backend.server.store.find("comments", "comment", text);
        }
    }

    @Test
    public void commentPostedOnTheReviewIsReadBack() throws Exception {
        // Signs in as profile 2, the viewer whose own review the notification is about.
        Notif.signIn("2", "ben");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView drawer = NotificationDrawerTest.openDrawerList(home, 4);
        // Asha's comment on Ben's review of Nova X1.
        Intent open = NotificationDrawerTest.tap(home, drawer, 3);
        // The row's intent carries the review id that the detail screen loads.
        assertEquals(NotificationDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("review_id"));

        NotificationDetailActivity screen = Robolectric.buildActivity(NotificationDetailActivity.class, open).setup().get();
        final RecyclerView list = comments(screen, 1);
        // The header shows the review author's username and the starting count of one comment.
        assertEquals("ben", ((TextView) screen.findViewById(R.id.tvUsername)).getText().toString());
        assertEquals("1 Comments", ((TextView) screen.findViewById(R.id.tvComment)).getText().toString());

        ((EditText) screen.findViewById(R.id.edittext_comments)).setText("Thanks, glad it helped.");
        // A reload shows up as a new adapter instance, so an identity change on it marks the end
        // of the post-and-reload cycle.
        final RecyclerView.Adapter before = list.getAdapter();
        screen.findViewById(R.id.button_new_comment).performClick();
        Notif.waitFor(() -> list.getAdapter() != before);

        // Two comments now, with the new one at position 1, after the existing comment.
        RecyclerView reloaded = comments(screen, 2);
        assertEquals("Thanks, glad it helped.", ((TextView) reloaded.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.tvComment)).getText().toString());
        assertEquals("2 Comments", ((TextView) screen.findViewById(R.id.tvComment)).getText().toString());
        JsonObject stored = storedComment(backend, "Thanks, glad it helped.");
        assertNotNull(stored);
        // The server stored the comment against review 1 and the signed-in profile 2.
        assertEquals("1", stored.get("review_id").getAsString());
        assertEquals("2", stored.get("profile_id").getAsString());
        // The input field is cleared after a successful post.
        assertEquals("", ((EditText) screen.findViewById(R.id.edittext_comments)).getText().toString());
    }

    /** A like on the notification's review by a viewer who hasn't voted on it is stored. */
    @Test
    public void aLikeOnTheReviewIsStored() throws Exception {
        Notif.signIn("2", "ben");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent open = NotificationDrawerTest.tap(home, NotificationDrawerTest.openDrawerList(home, 4), 3);
        NotificationDetailActivity screen = Robolectric.buildActivity(NotificationDetailActivity.class, open).setup().get();
        // Waits for the comments so that the screen has loaded the review before the like is
        // clicked.
        comments(screen, 1);

        screen.findViewById(R.id.llLike).performClick();
        // vote(type, review id, profile id) returns null until the server has recorded the vote,
        // so the loop polls until it appears.
        Notif.waitFor(() -> new Community(backend.server.store).vote("review", "1", "2") != null);
        assertEquals("1", new Community(backend.server.store).vote("review", "1", "2").get("is_like").getAsString());
    }

    @Test
    public void ownCommentTappedIsEditedInTheField() throws Exception {
        // Signs in as profile 1, the author of the existing comment, so that the tap below counts
        // as tapping the user's own comment.
        Notif.signIn("1", "asha");
        // An explicit intent with came_from_notification false opens the detail screen without
        // going through the drawer.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NotificationDetailActivity.class)
                .putExtra("review_id", "1").putExtra("came_from_notification", false);
        NotificationDetailActivity screen = Robolectric.buildActivity(NotificationDetailActivity.class, open).setup().get();
        final RecyclerView list = comments(screen, 1);
        EditText field = screen.findViewById(R.id.edittext_comments);

        // Tapping the user's own comment copies its text into the input field for editing.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llComment).performClick();
        assertEquals("Same experience with the battery here.", field.getText().toString());
        field.setText("Same here: two days per charge.");
        final RecyclerView.Adapter before = list.getAdapter();
        screen.findViewById(R.id.button_new_comment).performClick();
        // The toast text must match exactly, including the leading and trailing spaces.
        Notif.waitFor(() -> " Comment updates successfully ".equals(ShadowToast.getTextOfLatestToast()));

        assertNotNull(storedComment(backend, "Same here: two days per charge."));
        Notif.waitFor(() -> list.getAdapter() != before);
        // The count stays at 1: the edit replaced the comment instead of adding one.
        RecyclerView reloaded = comments(screen, 1);
        assertEquals("Same here: two days per charge.", ((TextView) reloaded.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tvComment)).getText().toString());
    }
}
