/*
 * Opens HomeActivity on the dashboard's Reviews tab as user 2 and checks the feed against the
 * BackendRule backend. The feed should show four reviews, newest first, and three reviewer
 * profiles. The test then likes the newest review from its row and expects the model's is_like,
 * the row's count and a stored vote to agree. Finally it rebuilds the FeedsFragment view and
 * checks that the new RecyclerViews have layout managers and reuse the same adapters.
 */
package com.jalrarel.phonecompare.reviews;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrarel.phonecompare.Application.network.response.FeedProfileResponse;
import com.jalrarel.phonecompare.Application.network.response.FeedReviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.FeedsFragment;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.profile.ProfileAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.review.FeedReviewAdapter;
import com.jalrarel.phonecompare.testutil.BackendRule;
import com.jalrarel.phonecompare.testutil.Pages;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dashboard's Reviews tab: the backend's reviews, newest first, their reviewers, and a like. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTabTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void tabListsTheReviewsAndTheirReviewersAndLikesOne() throws Exception {
        Reviews.signIn("2", "ben");
        // Tab position 4 opens the Reviews tab directly.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab_position", 4);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, open).setup();
        // Polls until both lists exist with adapters and the expected counts; the views or
        // adapters are missing until the fragment is built and the backend has answered.
        Reviews.waitFor(() -> {
            RecyclerView list = controller.get().findViewById(R.id.feeds_rvReviewList);
            RecyclerView people = controller.get().findViewById(R.id.feeds_rvProfileList);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 4
                    && people.getAdapter() != null && people.getAdapter().getItemCount() == 3;
        });
        final RecyclerView reviews = controller.get().findViewById(R.id.feeds_rvReviewList);
        final RecyclerView reviewers = controller.get().findViewById(R.id.feeds_rvProfileList);

        FeedReviewAdapter list = (FeedReviewAdapter) reviews.getAdapter();
        // The adapter's items field holds the models; index 0 is the newest review and index 3 the
        // oldest of the four.
        FeedReviewResponse newest = (FeedReviewResponse) list.items.get(0);
        assertEquals("Fine for the price", newest.getTitle());
        assertEquals("Kestrel Neo", newest.getProduct_name());
        assertEquals("Great camera, average battery", ((FeedReviewResponse) list.items.get(3)).getTitle());
        assertEquals("asha", ((FeedProfileResponse) ((ProfileAdapter) reviewers.getAdapter()).items.get(0)).getUsername());

        // Ben likes the newest review: the count shows at once and the vote is stored.
        Reviews.layout(reviews);
        // Without the fixed 1080×1920 measure and layout the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        reviews.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.review_llLike).performClick();
        // The click updates the model item itself; its is_like becoming "1" marks the like as
        // handled.
        Reviews.waitFor(() -> "1".equals(newest.getIs_like()));
        TextView likes = reviews.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.review_tvLike);
        assertEquals(controller.get().getResources().getQuantityString(R.plurals.likes, 1, 1), likes.getText().toString());
        // The vote targets review 4 and carries the voter's profile id, 2 for Ben.
        JsonObject vote = backend.server.store.where("likes", "target_id", "4").get(0);
        assertEquals("2", vote.get("profile_id").getAsString());

        // A view built again (back stack, pager) gets the kept lists.
        View tab = Pages.rebuildView(controller.get(), FeedsFragment.class);
        RecyclerView again = tab.findViewById(R.id.feeds_rvReviewList);
        RecyclerView people = tab.findViewById(R.id.feeds_rvProfileList);
        // The rebuilt lists are different RecyclerView instances, and each needs a layout manager,
        // since a RecyclerView without one lays out no rows.
        assertTrue(again != reviews && again.getLayoutManager() != null && people.getLayoutManager() != null);
        // The same adapter objects are reused, so the rebuilt view carries the items loaded above.
        assertEquals(list, again.getAdapter());
        assertEquals(reviewers.getAdapter(), people.getAdapter());
        controller.destroy();
    }
}
