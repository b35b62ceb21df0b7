/*
 * Drives the older comments and replies screens against the BackendRule backend, signed in as user
 * 1 through Old.signIn. Each screen is opened with the extras its real caller sends, and
 * Old.waitFor idles the main looper until the list or the store reaches the expected state,
 * failing after 10 s. The tests check each result twice: on the open screen, and in the backend
 * store or on a freshly opened screen. Menu actions on the user's own comment go through the popup
 * that a tap on its text opens.
 */
package com.jalrarel.phonecompare.oldcomm;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrarel.phonecompare.Activity.CommentsListActivity;
import com.jalrarel.phonecompare.Activity.RepliesListActivity;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The older comment list of a story and the replies of a comment: post and read back, like, delete. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * Each test's store is read to confirm what the screens sent.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** As CustomAdapter_Stories opens the comments of a story. */
    private static CommentsListActivity comments(String storyId) {
        // story_id names the kind of parent and comment_source_id picks the story; the extras are
        // all strings.
        Intent intent = new Intent().putExtra("comment_source", "story_id").putExtra("comment_source_id", storyId)
                .putExtra("position", "0").putExtra("isList", "true").putExtra("from", "CustomAdapterStories");
        // setup takes the screen through create, start and resume, so loading begins right away.
        return Robolectric.buildActivity(CommentsListActivity.class, intent).setup().get();
    }

    private static RepliesListActivity replies(String commentId) {
        // The replies screen only takes the parent comment's id.
        return Robolectric.buildActivity(RepliesListActivity.class, new Intent().putExtra("comment_id", commentId)).setup().get();
    }

    /**
     * Waits until the adapter holds exactly count rows, so a list that is short or too long both
     * keep waiting until the timeout.
     */
    private static void waitForCount(final RecyclerView list, final int count) throws Exception {
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    @Test
    public void aCommentAndAReplyArePostedAndReadBack() throws Exception {
        // Signing in as user 1 is why the posted comment is expected to carry profile_id "1".
        Old.signIn();
        CommentsListActivity list = comments("1");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.lvCommentslist);
        // Story 1 starts with two comments.
        waitForCount(rows, 2);

        ((EditText) list.findViewById(R.id.edittext_comments)).setText("Sharp photos indeed");
        list.findViewById(R.id.button_new_comment).performClick();
        // The new comment must appear as the third row.
        waitForCount(rows, 3);
        // The comment is found in the store by its text.
        final JsonObject posted = backend.server.store.find("comments", "comment", "Sharp photos indeed");
        assertEquals("1", posted.get("story_id").getAsString());
        assertEquals("1", posted.get("profile_id").getAsString());
        // A freshly opened screen must show 3 rows as well, which proves the comment is read back
        // from the backend rather than only added to the local list.
        waitForCount((RecyclerView) comments("1").findViewById(R.id.lvCommentslist), 3);

        // as the comment row's reply button opens its replies
        final RepliesListActivity thread = replies(posted.get("comment_id").getAsString());
        // The replies screen shows the parent comment's text here once it has loaded.
        final TextView parent = (TextView) thread.findViewById(R.id.tvComment);
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return parent.getText().toString().equals("Sharp photos indeed");
            }
        });
        ((EditText) thread.findViewById(R.id.etReply)).setText("Agreed");
        thread.findViewById(R.id.button_new_reply).performClick();
        // Waits until the reply reaches the store, since the send completes asynchronously.
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return backend.server.store.find("replies", "reply", "Agreed") != null;
            }
        });
        // The stored reply must point at the comment it was posted under.
        assertEquals(posted.get("comment_id").getAsString(),
                backend.server.store.find("replies", "reply", "Agreed").get("comment_id").getAsString());
        // A new replies screen for that comment must load the one reply.
        waitForCount((RecyclerView) replies(posted.get("comment_id").getAsString()).findViewById(R.id.lvReplieslist), 1);
    }

    @Test
    public void aBlankCommentIsNotSent() throws Exception {
        Old.signIn();
        CommentsListActivity list = comments("1");
        waitForCount((RecyclerView) list.findViewById(R.id.lvCommentslist), 2);
        // The stored count is taken before typing, so the test can show that nothing was sent.
        int stored = backend.server.store.table("comments").size();

        EditText box = (EditText) list.findViewById(R.id.edittext_comments);
        // Any real text shows the send button.
        box.setText("x");
        assertEquals(View.VISIBLE, list.findViewById(R.id.button_new_comment).getVisibility());
        // Text made only of spaces hides the button again, so a blank comment cannot be sent.
        box.setText("   ");
        assertEquals(View.GONE, list.findViewById(R.id.button_new_comment).getVisibility());
        // The store still holds the same number of comments.
        assertEquals(stored, backend.server.store.table("comments").size());
    }

    @Test
    public void theUsersOwnCommentIsLikedAndDeleted() throws Exception {
        Old.signIn();
        CommentsListActivity list = comments("1");
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.lvCommentslist);
        waitForCount(rows, 2);
        View own = ownRow(rows);

        // Likes the user's own comment, which is comment 1.
        own.findViewById(R.id.llLike).performClick();
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Searches user 1's votes for the one on comment 1; if found, the result depends
                // on is_like, otherwise it returns false and the wait goes on.
                for (JsonObject vote : backend.server.store.where("likes", "profile_id", "1")) {
                    if (vote.get("type").getAsString().equals("comment") && vote.get("target_id").getAsString().equals("1")) {
                        return vote.get("is_like").getAsString().equals("1");
                    }
                }
                return false;
            }
        });
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The list is laid out again so that rebound rows show the new count.
                rows.layout(0, 0, 1080, 1920);
                // After this like, the comment's count is expected to read "2".
                return Old.texts(rows, R.id.tvLikeCount).contains("2");
            }
        });

        // Deleting the comment must remove its row, leaving one row, and remove comment 1 from the
        // store.
        pick(own, R.id.delete);
        waitForCount(rows, 1);
        assertEquals(null, backend.server.store.find("comments", "comment_id", "1"));
    }

    @Test
    public void anEditLeftUnsentDoesNotTakeTheNextListsComment() throws Exception {
        Old.signIn();
        CommentsListActivity list = comments("1");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.lvCommentslist);
        waitForCount(rows, 2);
        // Starts an edit of the user's own comment, then closes the screen without sending it.
        pick(ownRow(rows), R.id.edit);
        list.finish();

        // Story 3 starts with one comment.
        CommentsListActivity other = comments("3");
        RecyclerView otherRows = (RecyclerView) other.findViewById(R.id.lvCommentslist);
        waitForCount(otherRows, 1);
        ((EditText) other.findViewById(R.id.edittext_comments)).setText("Hello");
        other.findViewById(R.id.button_new_comment).performClick();
        waitForCount(otherRows, 2);
        // The text must go to story 3 as a new comment, not as an edit of the earlier comment.
        assertEquals("3", backend.server.store.find("comments", "comment", "Hello").get("story_id").getAsString());
        // The first 19 characters are exactly "The low-light shots", so comment 1 must still start
        // with its original text.
        assertEquals("The low-light shots", backend.server.store.find("comments", "comment_id", "1")
                .get("comment").getAsString().substring(0, 19));
    }

    /** The row of the user's own comment on story 1, laid out. */
    private static View ownRow(RecyclerView rows) {
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create child rows;
        // without this getChildCount could be 0.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View own = null;
        // If several rows match, the last one wins; if none matches, null is returned.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = (TextView) rows.getChildAt(i).findViewById(R.id.tvComment);
            if (text.getText().toString().startsWith("The low-light shots")) {
                own = rows.getChildAt(i);
            }
        }
        return own;
    }

    /** Taps the user's own text comment, which offers its menu, and picks that item. */
    private static void pick(View own, int item) {
        // A tap on the comment text opens a popup menu.
        own.findViewById(R.id.tvComment).performClick();
        // The menu shows up as the latest popup window, whose content is a ListView of MenuItems.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getCount(); i++) {
            if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == item) {
                // Clicks each row whose item id matches, passing a null view with the position as
                // the id.
                menu.performItemClick(null, i, i);
            }
        }
    }
}
