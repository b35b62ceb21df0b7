/*
 * Checks the reply screen for the first comment of article 1 against the backend rule. It covers
 * the comment's one stored reply and posting a reply as the signed-in user. It also checks that
 * later loads of both the replies and the comment list include the new reply. The comment is taken
 * from a real comment list rather than built by hand. open() hands it on wrapped under
 * "ca_comment", then waits until the reply progress bar is hidden.
 */
package com.jalrarel.phonecompare.articles;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.Application.network.response.ReplyResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.comment.CommentsActivity;
import com.jalrarel.phonecompare.screens.comment.adapter.CommentsAdapter;
import com.jalrarel.phonecompare.screens.reply.ReplyActivity;
import com.jalrarel.phonecompare.screens.reply.adapter.ReplyAdapter;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** The replies of a comment: listed, and a posted reply shows and is counted on the next load. */
@RunWith(RobolectricTestRunner.class)
public class ReplyActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Each call builds a new screen that loads the comment's replies afresh, so it can be called
     * again for the same comment.
     */
    private static ReplyActivity open(CommentsResponse comment) throws Exception {
        Bundle extras = new Bundle();
        extras.putParcelable("ca_comment", Parcels.wrap(comment));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class).putExtras(extras);
        final ReplyActivity screen = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        // The hidden progress bar marks the first load as done.
        Screens.waitFor(() -> screen.findViewById(R.id.reply_progress).getVisibility() != View.VISIBLE);
        return screen;
    }

    @Test
    public void postedReplyShowsAndIsCountedOnTheNextLoad() throws Exception {
        Screens.signIn();
        // The comment as the comment list hands it on ("ca_comment").
        Intent comments = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class)
                .putExtra("type", "story_id").putExtra("id", "1");
        final CommentsActivity list = Robolectric.buildActivity(CommentsActivity.class, comments).setup().get();
        final RecyclerView rows = list.findViewById(R.id.comments_rvComments);
        // Rows appear once the backend answers.
        Screens.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        CommentsResponse comment = (CommentsResponse) ((CommentsAdapter) rows.getAdapter()).items.get(0);
        assertEquals("Is there a night mode?", comment.getComment());
        // The reply count is a string: "1" now and "2" after the post below.
        assertEquals("1", comment.getReplies());

        ReplyActivity screen = open(comment);
        final ReplyAdapter replies = (ReplyAdapter) ((RecyclerView) screen.findViewById(R.id.reply_rvReply)).getAdapter();
        assertEquals(1, replies.getItemCount());
        // Item 0 is the only stored reply.
        assertEquals("Yes, it has a night mode in the camera app.", ((ReplyResponse) replies.items.get(0)).getReply());

        ((EditText) screen.findViewById(R.id.comment_etNewComment)).setText("Thanks, found it.");
        screen.findViewById(R.id.comment_ivSend).performClick();
        // Runs the click's posted work so the send starts.
        ShadowLooper.idleMainLooper();
        // The wait ends when the row at position 0 carries a reply id. After that the new reply is
        // on top and the older one below it, 2 rows in all.
        Screens.waitFor(() -> ((ReplyResponse) replies.items.get(0)).getReply_id() != null);
        assertEquals(2, replies.getItemCount());
        assertEquals("Thanks, found it.", ((ReplyResponse) replies.items.get(0)).getReply());

        // Read again, the replies and the comment's reply count include it.
        assertEquals("Thanks, found it.", ((ReplyResponse) ((ReplyAdapter) ((RecyclerView) open(comment)
                .findViewById(R.id.reply_rvReply)).getAdapter()).items.get(0)).getReply());
        // The same comments intent builds a new comment list, where the comment's reply count now
        // reads "2".
        final CommentsActivity again = Robolectric.buildActivity(CommentsActivity.class, comments).setup().get();
        final RecyclerView againRows = again.findViewById(R.id.comments_rvComments);
        Screens.waitFor(() -> againRows.getAdapter().getItemCount() > 0);
        assertEquals("2", ((CommentsResponse) ((CommentsAdapter) againRows.getAdapter()).items.get(0)).getReplies());
    }
}
