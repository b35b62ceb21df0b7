/*
 * Exercises the article screen against the backend rule's data. For article 1 it checks the body,
 * comment count, author, comments and similar articles, then opening the full comment list and
 * posting a comment as the signed-in user. For article 3 it checks liking as a guest and as a
 * user. open() starts the screen the way the article lists do. Each test waits on the comment
 * counter text, which fills once the backend's answers have arrived. Screens supplies that wait
 * and the signed-in session.
 */
package com.jalrarel.phonecompare.articles;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.article.ArticleActivity;
import com.jalrarel.phonecompare.screens.comment.CommentsActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading an article: its body, comments and counts from the backend; likes. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    /**
     * The rule's backend.server.store gives direct access to stored rows, which is used below to
     * count saved comments.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Started as the article lists start it: the list row wrapped as "af_article". */
    static ArticleActivity open(String id, String storyId, String title) {
        // Only the id, story id and title are set here; everything else the tests read comes from
        // the backend.
        ArticleListResponse article = new ArticleListResponse();
        article.setId(id);
        article.setStoryId(storyId);
        article.setTitle(title);
        Bundle extras = new Bundle();
        extras.putParcelable("af_article", Parcels.wrap(article));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtras(extras);
        // setup() takes the screen through create, start and resume, so its loading begins right
        // away.
        return Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    }

    @Test
    public void articleShowsItsBodyCommentsAndCounts() throws Exception {
        final ArticleActivity screen = open("1", "5001", "Nova X1 camera test: sharp in daylight");
        final TextView commentCount = screen.findViewById(R.id.article_tvCommentCount);
        // An empty counter means the answers are not in yet, and every check below depends on
        // them.
        Screens.waitFor(() -> commentCount.getText().length() > 0);

        // The counter carries a trailing space while the label by the comment button does not;
        // both count the 2 stored comments of article 1.
        assertEquals("2 Comments ", commentCount.getText().toString());
        assertEquals("2 Comments", ((TextView) screen.findViewById(R.id.article_tvComment)).getText().toString());
        assertEquals("Dev Sharma", ((TextView) screen.findViewById(R.id.article_tvBloggerName)).getText().toString());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.product_article_content_rvComments)).getAdapter().getItemCount());
        // The body goes into the WebView as an HTML string, so it is read from the last
        // loadDataWithBaseURL call. The body also serves as the failure message.
        String body = shadowOf(screen.<android.webkit.WebView>findViewById(R.id.article_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("Its 16 MP camera keeps detail in daylight"));
        // Similar: the other articles sharing the "camera" tag (the Lumio One video).
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.product_article_content_rvArticles)).getAdapter().getItemCount());

        screen.findViewById(R.id.article_llComment).performClick();
        // Runs the click's posted work before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent comments = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        // The comment list is keyed by type "story_id" with the article id "1", not the story id
        // "5001".
        assertEquals("story_id", comments.getStringExtra("type"));
        assertEquals("1", comments.getStringExtra("id"));
    }

    @Test
    public void commentPostedUnderTheArticleShowsAndIsCounted() throws Exception {
        // Posting needs a signed-in user; the guest case is covered in the comment list test.
        Screens.signIn();
        final ArticleActivity screen = open("1", "5001", "Nova X1 camera test: sharp in daylight");
        final TextView commentCount = screen.findViewById(R.id.article_tvCommentCount);
        Screens.waitFor(() -> commentCount.getText().length() > 0);
        ((EditText) screen.findViewById(R.id.comment_etNewComment)).setText("Night shots next, please.");
        screen.findViewById(R.id.comment_ivSend).performClick();
        ShadowLooper.idleMainLooper();
        // The counter moves from 2 to 3 only after the backend has taken the post.
        Screens.waitFor(() -> commentCount.getText().toString().equals("3 Comments "));
        RecyclerView comments = screen.findViewById(R.id.product_article_content_rvComments);
        assertEquals(3, comments.getAdapter().getItemCount());
        // Checks the store as well, so the comment must be saved under story_id 1 and not only
        // shown.
        assertEquals(3, backend.server.store.where("comments", "story_id", "1").size());
    }

    @Test
    public void likeIsStoredForTheUserAndAGuestIsAskedToLogIn() throws Exception {
        // Article 3 starts with no likes, as the plain "Like" label below shows.
        final ArticleActivity guest = open("3", "5003", "Best phones under 15,000");
        Screens.waitFor(() -> ((TextView) guest.findViewById(R.id.article_tvCommentCount)).getText().length() > 0);
        guest.findViewById(R.id.article_llLike).performClick();
        ShadowLooper.idleMainLooper();
        // A guest's tap opens a dialog instead of sending the like.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Screens.signIn();
        // A fresh screen built after signing in, so it loads with the user's session.
        final ArticleActivity user = open("3", "5003", "Best phones under 15,000");
        final TextView userLikes = user.findViewById(R.id.article_tvLike);
        Screens.waitFor(() -> ((TextView) user.findViewById(R.id.article_tvCommentCount)).getText().length() > 0);
        assertEquals("Like", userLikes.getText().toString());
        user.findViewById(R.id.article_llLike).performClick();
        // The label is read only once the like row takes clicks again; it then reads "1 Like".
        Screens.waitFor(() -> user.findViewById(R.id.article_llLike).isClickable());
        assertEquals("1 Like", userLikes.getText().toString());

        // Read again, the article carries the user's like.
        final ArticleActivity again = open("3", "5003", "Best phones under 15,000");
        // A third screen loaded from the backend must show the stored like.
        Screens.waitFor(() -> ((TextView) again.findViewById(R.id.article_tvCommentCount)).getText().length() > 0);
        assertEquals("1 Like", ((TextView) again.findViewById(R.id.article_tvLike)).getText().toString());
    }
}
