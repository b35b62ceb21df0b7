/*
 * Exercises the review form and the review viewer against the BackendRule backend. openFilledForm
 * opens AddViewReviewActivity in add mode for product 107 and fills every field but the title, so
 * each test chooses the title. With a title, saving finishes the form, and the review can be read
 * back through the app's own API service and the store. Without one, the form stays open with an
 * error and the store keeps its four reviews. The viewer test opens review 1 as another user, then
 * turns that user's dislike into a like and checks the screen and the store.
 */
package com.jalrarel.phonecompare.reviews;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.review.add.AddViewReviewActivity;
import com.jalrarel.phonecompare.screens.review.view.ViewReviewActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Writing a review (the form's own checks) and reading one with its votes. */
@RunWith(RobolectricTestRunner.class)
public class ReviewScreensTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The form for a new review of Kestrel Neo, as the product page opens it, filled in but the title. */
    private static AddViewReviewActivity openFilledForm() {
        // The extras match what the product page passes: an empty review_id with the "review_add"
        // type asks for a new review.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddViewReviewActivity.class)
                .putExtra("product_id", "107").putExtra("profile_id", "2").putExtra("product_name", "Kestrel Neo")
                .putExtra("review_id", "").putExtra("review_type", "review_add");
        AddViewReviewActivity form = Robolectric.buildActivity(AddViewReviewActivity.class, intent).setup().get();
        // Grows the body until it has at least 120 characters; the sentence is 64 characters long,
        // so two passes give 128.
        StringBuilder text = new StringBuilder();
        while (text.length() < 120) {
            text.append("Solid phone for daily use, the battery easily lasts a full day. ");
        }
        ((EditText) form.findViewById(R.id.review_etReview)).setText(text);
        ((EditText) form.findViewById(R.id.review_etPhoneFor)).setText("Anyone on a budget");
        // Sets the purchase date directly, without a picker; the saved row later carries it as
        // date_of_purchase.
        form.setFormattedDate("2019-02-01");
        ((RatingBar) form.findViewById(R.id.review_rbBatteryStars)).setRating(5);
        // Adding a pro puts a new row into review_llPros, and that row's text field then takes
        // "Battery".
        form.findViewById(R.id.review_add_pros).performClick();
        ((EditText) ((android.view.ViewGroup) form.findViewById(R.id.review_llPros)).getChildAt(0)
                .findViewById(R.id.editDescricao)).setText("Battery");
        // ButterKnife takes the next click once the main looper ran after this one.
        ShadowLooper.idleMainLooper();
        return form;
    }

    @Test
    public void savedReviewShowsOnTheProductsReviews() throws Exception {
        Reviews.signIn("2", "ben");
        final AddViewReviewActivity form = openFilledForm();
        ((EditText) form.findViewById(R.id.review_etTitle)).setText("Two days of battery");
        // The toolbar check icon submits the form; the form finishing shows that the backend
        // accepted the review.
        form.findViewById(R.id.toolbar_review_view_ivCheck).performClick();
        Reviews.waitFor(form::isFinishing);

        // Reads back through the app's API service, blocking for the first emission: product 107
        // now has two reviews, with the new one first.
        List<ProductOverviewResponse.UserReview> reviews =
                Reviews.session().getApiService().getProductReviews("107", "recent", "2", 1).blockingFirst();
        assertEquals(2, reviews.size());
        assertEquals("Two days of battery", reviews.get(0).getTitle());
        assertEquals("2019-02-01", backend.server.store.find("reviews", "title", "Two days of battery")
                .get("date_of_purchase").getAsString());
    }

    @Test
    public void emptyTitleIsRefused() throws Exception {
        Reviews.signIn("2", "ben");
        AddViewReviewActivity form = openFilledForm();
        form.findViewById(R.id.toolbar_review_view_ivCheck).performClick();
        // An always-true condition makes waitFor idle the main looper once, so anything the click
        // posted has run before the checks.
        Reviews.waitFor(() -> true);

        assertFalse(form.isFinishing());
        assertEquals("Cannot be empty", String.valueOf(((EditText) form.findViewById(R.id.review_etTitle)).getError()));
        // The backend still has its four reviews, so nothing was sent.
        assertEquals(4, backend.server.store.rows("reviews").size());
    }

    @Test
    public void reviewShowsWithItsVotesAndADislikeTurnsIntoALike() throws Exception {
        Reviews.signIn("3", "chen");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewReviewActivity.class)
                .putExtra("product_id", "101").putExtra("profile_id", "2").putExtra("product_name", "Nova X1")
                .putExtra("review_id", "1").putExtra("review_type", "review_view");
        ActivityController<ViewReviewActivity> controller = Robolectric.buildActivity(ViewReviewActivity.class, intent).setup();
        final ViewReviewActivity screen = controller.get();
        // The scroll container becoming visible shows that the review has loaded.
        Reviews.waitFor(() -> screen.findViewById(R.id.llScroll).getVisibility() == View.VISIBLE);

        assertEquals("Great camera, average battery", text(screen, R.id.review_tvReviewTitle));
        assertEquals("Reviewed by Ben", text(screen, R.id.toolbar_sub_title));
        assertEquals(5f, ((RatingBar) screen.findViewById(R.id.review_rbCameraStars)).getRating(), 0f);
        // The edit icon is hidden for this viewer, profile 3, while the review belongs to profile
        // 2.
        assertEquals(View.GONE, screen.findViewById(R.id.toolbar_review_view_ivEdit).getVisibility());
        String oneLike = screen.getResources().getQuantityString(R.plurals.likes, 1, 1);
        assertEquals(oneLike, text(screen, R.id.review_tvLike));

        // Chen disliked it; tapping like turns the vote into a like.
        screen.findViewById(R.id.review_llLike).performClick();
        // The wait ends once the like row takes clicks again. By then the count reads two likes,
        // and the existing vote row, like_id 5, has is_like 1 rather than a new row being added.
        Reviews.waitFor(() -> screen.findViewById(R.id.review_llLike).isClickable());
        assertEquals(screen.getResources().getQuantityString(R.plurals.likes, 2, 2), text(screen, R.id.review_tvLike));
        assertEquals("1", backend.server.store.find("likes", "like_id", "5").get("is_like").getAsString());
        assertTrue(screen.findViewById(R.id.review_llDislike).isClickable());
        controller.destroy();
    }

    /**
     * Reads a TextView's text as a plain String for the assertions.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
