/*
 * Checks the older review screens under Robolectric: a ReviewDetailActivity built from the extras
 * a list sends, the review list's write button, and a push message fed straight to
 * FCMListenerService. Each test signs in, builds the screen, hands a view condition to Old.waitFor
 * while backend answers arrive, then asserts on views or on rows in the BackendRule's store.
 */
package com.jalrarel.phonecompare.oldcomm;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.jalrarel.phonecompare.Activity.AddReviewForm;
import com.jalrarel.phonecompare.Activity.NotificationDetailActivity;
import com.jalrarel.phonecompare.Activity.ReviewDetailActivity;
import com.jalrarel.phonecompare.Activity.ViewReviewActivity;
import com.jalrarel.phonecompare.FCMListenerService;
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
import static org.robolectric.Shadows.shadowOf;

/** The older review detail and its vote, the review list's button to write one, and a review opened from a push. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void reviewDetailShowsTheReviewAndStoresALike() throws Exception {
        Old.signIn();
        // as the review lists open a review
        Intent intent = new Intent().putExtra("review_id", "3").putExtra("product_name", "Nova X1");
        ReviewDetailActivity detail = Robolectric.buildActivity(ReviewDetailActivity.class, intent).setup().get();
        final TextView title = (TextView) detail.findViewById(R.id.tvReviewTitle);
        final TextView likes = (TextView) detail.findViewById(R.id.tvLike);
        // Title and like count are both in the condition, so the test goes on only once the review
        // and its count have arrived; "0" is the count before the vote.
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return title.getText().toString().equals("Good, but pricey") && likes.getText().toString().equals("0");
            }
        });

        // a category cell reused for another position shows that position's category
        ListAdapter grid = ((GridView) detail.findViewById(R.id.gridCategory)).getAdapter();
        View cell = grid.getView(1, grid.getView(0, null, null), null);
        // The expected title keeps its leading and trailing space exactly as the adapter sets it.
        assertEquals(" Camera ", ((TextView) cell.findViewById(R.id.tvTitle)).getText().toString());

        detail.findViewById(R.id.llLike).performClick();
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return likes.getText().toString().equals("1");
            }
        });
        // The like is checked in the store as well as on screen: the row for target_id 3 must
        // carry type review, the signed-in profile 1 and is_like "1", all read as strings.
        JsonObject vote = backend.server.store.find("likes", "target_id", "3");
        assertEquals("review", vote.get("type").getAsString());
        assertEquals("1", vote.get("profile_id").getAsString());
        assertEquals("1", vote.get("is_like").getAsString());
    }

    @Test
    public void theReviewListsButtonOpensTheReviewForm() throws Exception {
        Old.signIn();
        // as the profile's Reviews tile opens the list
        Intent intent = new Intent().putExtra("source_id", "1").putExtra("target_id", "1");
        ViewReviewActivity list = Robolectric.buildActivity(ViewReviewActivity.class, intent).setup().get();
        list.findViewById(R.id.btnReview).performClick();
        // Only the started Intent's component is checked; the form itself is never built.
        assertEquals(AddReviewForm.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushedReviewShowsThatReview() throws Exception {
        Old.signIn();
        // a console push naming the screen and the review
        Bundle push = new Bundle();
        // The gcm.notification keys are where RemoteMessage reads a notification's title and body;
        // activity and activity_extras are plain data keys, the extras being a JSON array of
        // name/value pairs, here review_id 3.
        push.putString("gcm.notification.title", "New review");
        push.putString("gcm.notification.body", "Chen reviewed Nova X1");
        push.putString("activity", "NotificationDetailActivity");
        push.putString("activity_extras", "[{\"extras_key_name\":\"review_id\",\"extras_key_value\":\"3\"}]");
        // setupService creates the service, and onMessageReceived is called directly with a
        // RemoteMessage built from the bundle.
        Robolectric.setupService(FCMListenerService.class).onMessageReceived(new RemoteMessage(push));
        NotificationManager shown = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification's content PendingIntent is unwrapped to the Intent it
        // saved, and that Intent builds the screen, so the test checks the extras the service put
        // into it.
        Intent open = shadowOf(shadowOf(shown).getAllNotifications().get(0).contentIntent).getSavedIntent();
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, open).setup().get();
        final TextView title = (TextView) detail.findViewById(R.id.tvTitle);
        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Any text counts as loaded; the exact title is asserted afterwards, so a wrong
                // review fails with the two titles shown.
                return title.getText().length() > 0;
            }
        });
        assertEquals("Good, but pricey", title.getText().toString());
    }
}
