/*
 * Tests the comment list of article 1 against the backend rule. It covers posting as the signed-in
 * user, rejecting a blank comment, prompting a guest, and reloading after a login. In the posting
 * test the test object subscribes on the default EventBus and gathers each CommentCountEvent into
 * counts. open() starts the screen as the article screen does and waits until its progress bar is
 * hidden. send() types a comment and taps send, and adapter() reads the list's rows.
 */
package com.jalrarel.phonecompare.articles;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.article.ArticleActivity;
import com.jalrarel.phonecompare.screens.comment.CommentsActivity;
import com.jalrarel.phonecompare.screens.comment.adapter.CommentsAdapter;
import com.jalrarel.phonecompare.screens.events.CommentCountEvent;
import com.jalrarel.phonecompare.screens.home.LoginStatusEvent;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The comments of an article: listed, posted (and counted), and the rules of the new-comment bar. */
@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Stays empty until the screen posts a count after a comment is sent, and only while this
     * object is registered.
     */
    private final List<CommentCountEvent> counts = new ArrayList<>();

    @Subscribe
    public void onCount(CommentCountEvent event) {
        counts.add(event);
    }

    @After
    public void unregister() {
        // Removes the test object from the shared default bus so later tests' events don't reach
        // it.
        EventBus.getDefault().unregister(this);
    }

    /** Started as the article screen starts it. */
    private static CommentsActivity open(String storyId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class)
                .putExtra("type", "story_id").putExtra("id", storyId);
        CommentsActivity screen = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        // The hidden progress bar marks the first load of comments as done; the wait fails after
        // 10 s otherwise.
        Screens.waitFor(() -> screen.findViewById(R.id.comments_progress).getVisibility() != android.view.View.VISIBLE);
        return screen;
    }

    private static CommentsAdapter adapter(CommentsActivity screen) {
        return (CommentsAdapter) ((RecyclerView) screen.findViewById(R.id.comments_rvComments)).getAdapter();
    }

    private static void send(CommentsActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.comment_etNewComment)).setText(text);
        screen.findViewById(R.id.comment_ivSend).performClick();
        // lets ButterKnife's click debouncing take the next tap
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void postedCommentShowsAndIsCountedOnTheNextLoad() throws Exception {
        // Signs in before registering and opening, so the screen starts with a session.
        Screens.signIn();
        EventBus.getDefault().register(this);
        CommentsActivity screen = open("1");
        final CommentsAdapter comments = adapter(screen);
        assertEquals(2, comments.getItemCount());

        // The text is sent with leading and trailing spaces; the row below must read the trimmed
        // "Sharp indeed.".
        send(screen, "  Sharp indeed.  ");
        Screens.waitFor(() -> !counts.isEmpty());
        // The event carries the new total, 3 (the 2 listed comments plus this one), and the
        // article id the comment belongs to.
        assertEquals("3", counts.get(0).comment.getTotal_comments());
        assertEquals("1", counts.get(0).comment.getStory_id());
        // The new comment is inserted at position 0 of the same adapter.
        CommentsResponse posted = (CommentsResponse) comments.items.get(0);
        assertEquals("Sharp indeed.", posted.getComment());
        assertEquals(47, posted.getListItemType());

        // The next load lists it first, and the article counts it.
        CommentsResponse first = (CommentsResponse) adapter(open("1")).items.get(0);
        assertEquals("Sharp indeed.", first.getComment());
        assertEquals("Asha", first.getFirst_name());
        // The article screen's counter then agrees with the event's total of 3.
        final ArticleActivity article = ArticleActivityTest.open("1", "5001", "Nova X1 camera test: sharp in daylight");
        final TextView count = article.findViewById(R.id.article_tvCommentCount);
        Screens.waitFor(() -> count.getText().length() > 0);
        assertEquals("3 Comments ", count.getText().toString());
    }

    @Test
    public void emptyCommentIsNotPostedAndAGuestIsAskedToLogIn() throws Exception {
        Screens.signIn();
        CommentsActivity screen = open("1");
        // Three spaces count as empty, and a toast asks for text.
        send(screen, "   ");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Type something"));
        assertEquals(2, adapter(screen).getItemCount());
        // 4 is every comment in the store across all articles, 2 of them under article 1, so
        // nothing new was saved.
        assertEquals(4, backend.server.store.rows("comments").size());

        // Logging the session out makes the next screen open as a guest.
        Screens.session().logout();
        CommentsActivity guest = open("1");
        send(guest, "Hello");
        // A guest tapping send gets a dialog, and nothing is added or saved.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, adapter(guest).getItemCount());
        assertEquals(4, backend.server.store.rows("comments").size());
    }

    /** Logging in while the comments show (the login screen's event) reloads them in place: each shows once. */
    @Test
    public void aLoginReloadsTheCommentsInPlace() throws Exception {
        // Opened as a guest; the session is then signed in behind the screen's back.
        CommentsActivity screen = open("1");
        assertEquals(2, adapter(screen).getItemCount());
        Screens.signIn();
        LoginStatusEvent login = new LoginStatusEvent();
        login.loggedIn = true;
        // The event the login screen posts is sent straight on the default bus.
        EventBus.getDefault().post(login);
        Screens.waitFor(() -> screen.findViewById(R.id.comments_progress).getVisibility() != android.view.View.VISIBLE);
        // Still 2: the reload replaced the rows instead of appending the same 2 again, which would
        // give 4.
        assertEquals(2, adapter(screen).getItemCount());
    }
}
