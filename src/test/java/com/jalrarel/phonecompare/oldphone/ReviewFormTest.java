/*
 * Tests the older review form with a signed-in session. It covers a new review for phone 101
 * started from the page's review button, a submit with no ratings, and edits of review 2 opened
 * with and without a product id. Submits are detected by polling isFinishing, and results are read
 * from the backend's reviews table. The table's starting size of four is asserted to stay
 * unchanged on refusal and on edits. openReviewsOfNovaX1 waits for the two existing review titles,
 * so the page's list is filled before it is compared after posting.
 */
package com.jalrarel.phonecompare.oldphone;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.jalrarel.phonecompare.Activity.AddReviewForm;
import com.jalrarel.phonecompare.Activity.PhoneDescription3;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The phone page's review action: the form posts the review and the page's reviews show it; an own review is edited. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ReviewFormTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void reviewPostsAndShowsInThePhonesReviews() throws Exception {
        // Signing in first matters because the stored review is checked to carry profile 1.
        Phone.signedIn();
        final PhoneDescription3 page = openReviewsOfNovaX1();
        final AddReviewForm form = openForm(page);
        ((RatingBar) form.findViewById(R.id.rbCamera)).setRating(4);
        ((RatingBar) form.findViewById(R.id.rbBattery)).setRating(5);
        form.findViewById(R.id.btnSubmit).performClick();
        // Waiting for the form to finish lets its asynchronous submit complete before the backend
        // table is read.
        Phone.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });

        JsonObject stored = backend.server.store.find("reviews", "title", "Sharp photos");
        assertEquals("101", stored.get("product_id").getAsString());
        assertEquals("1", stored.get("profile_id").getAsString());
        assertEquals("4", stored.get("camera").getAsString());
        // Only the camera and battery ratings were set above; whatever average the form and server
        // derive from them, this assertion fixes it at 1.5.
        assertEquals("1.5", stored.get("average_rating").getAsString());
        // The page's reviews list must refresh on its own after the form closes, with the new
        // review first and three titles in all.
        assertEquals(Arrays.asList("Sharp photos", "Good, but pricey", "Great camera, average battery"),
                Phone.texts(page.findViewById(R.id.lvReviewsList), R.id.tvTitle, 3));
    }

    @Test
    public void formWithoutAnyRatingIsRefused() throws Exception {
        Phone.signedIn();
        AddReviewForm form = openForm(openReviewsOfNovaX1());
        form.findViewById(R.id.btnSubmit).performClick();
        // One looper idle, then refusal is shown three ways: the toast text, the form still open,
        // and the reviews table still at four rows.
        ShadowLooper.idleMainLooper();

        assertEquals("Rate at least one of Rating Category", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(4, backend.server.store.table("reviews").size());
    }

    @Test
    public void ownReviewOpensFilledForEditingAndSavesTheChange() throws Exception {
        Phone.signedIn();
        // the review detail's edit button opens the form so
        AddReviewForm form = editTitleOfReview2("104");

        // A camera rating of 3 shows the form was filled from the stored review, not left blank.
        assertEquals(3f, ((RatingBar) form.findViewById(R.id.rbCamera)).getRating(), 0);
        JsonObject stored = backend.server.store.find("reviews", "review_id", "2");
        assertEquals("Battery monster, slow camera", stored.get("title").getAsString());
        // The count staying at four shows the edit updated review 2 instead of adding a row.
        assertEquals(4, backend.server.store.table("reviews").size());
    }

    @Test
    public void reviewOpenedForEditingWithoutProductIdKeepsItsPhoneAndSaves() throws Exception {
        Phone.signedIn();
        // the profile's edit can open the form without a product id, so the phone search is on
        editTitleOfReview2("");

        JsonObject stored = backend.server.store.find("reviews", "review_id", "2");
        assertEquals("Battery monster, slow camera", stored.get("title").getAsString());
        // With an empty product id passed in, the saved review still keeps product 104 rather than
        // taking the empty value.
        assertEquals("104", stored.get("product_id").getAsString());
    }

    /** Opens review 2 for editing with this product id, waits for it to fill, changes its title and submits. */
    private static AddReviewForm editTitleOfReview2(String productId) throws Exception {
        // All extras are strings, isEdit included, and review_type is set to the empty string.
        Intent edit = new Intent().putExtra("isEdit", "true").putExtra("review_id", "2").putExtra("product_id", productId)
                .putExtra("review_type", "");
        final AddReviewForm form = Robolectric.buildActivity(AddReviewForm.class, edit).setup().get();
        final EditText title = form.findViewById(R.id.etTitle);
        // Waits until the field holds review 2's stored title, which shows the review has loaded
        // before the text is changed.
        Phone.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return title.getText().toString().equals("Battery monster");
            }
        });
        title.setText("Battery monster, slow camera");
        form.findViewById(R.id.btnSubmit).performClick();
        Phone.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        return form;
    }

    private static PhoneDescription3 openReviewsOfNovaX1() throws Exception {
        Intent intent = new Intent().putExtra("product", "Nova X1").putExtra("product_id", "101");
        PhoneDescription3 page = Robolectric.buildActivity(PhoneDescription3.class, intent).setup().get();
        ((ViewPager) page.findViewById(R.id.viewpager_phonedescription)).setCurrentItem(4);
        // Waiting for the two existing titles ensures the reviews tab has loaded before the review
        // button is used.
        Phone.texts(page.findViewById(R.id.lvReviewsList), R.id.tvTitle, 2);
        return page;
    }

    /** Opens the form as the page's review button does, with a title and text filled in. */
    private static AddReviewForm openForm(PhoneDescription3 page) {
        // Under Robolectric the click only records the started intent on the shadow activity; the
        // form is built from that intent below.
        page.findViewById(R.id.fabProdReview).performClick();
        Intent review = shadowOf(page).getNextStartedActivity();
        // The intent must carry phone 101's id, the id the stored review is later checked for.
        assertEquals("101", review.getStringExtra("product_id"));
        AddReviewForm form = Robolectric.buildActivity(AddReviewForm.class, review).setup().get();
        ((EditText) form.findViewById(R.id.etTitle)).setText("Sharp photos");
        ((EditText) form.findViewById(R.id.etDescription)).setText("Low light is good too.");
        return form;
    }
}
