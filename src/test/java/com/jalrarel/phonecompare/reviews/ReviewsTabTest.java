package com.jalrarel.phonecompare.reviews;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrarel.phonecompare.Application.network.response.FeedProfileResponse;
import com.jalrarel.phonecompare.Application.network.response.FeedReviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.FeedsFragment;
import com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.profile.ProfileAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.review.FeedReviewAdapter;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The dashboard's Reviews tab: the backend's reviews, newest first, their reviewers, and a like. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTabTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void tabListsTheReviewsAndTheirReviewersAndLikesOne() throws Exception {
        Reviews.signIn("2", "ben");
        ActivityController<Reviews.Host> controller = Robolectric.buildActivity(Reviews.Host.class).setup();
        FeedsFragment tab = new FeedsFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        final RecyclerView reviews = tab.getView().findViewById(R.id.feeds_rvReviewList);
        final RecyclerView reviewers = tab.getView().findViewById(R.id.feeds_rvProfileList);
        Reviews.waitFor(() -> reviews.getAdapter().getItemCount() == 4 && reviewers.getAdapter().getItemCount() == 3);

        FeedReviewAdapter list = (FeedReviewAdapter) reviews.getAdapter();
        FeedReviewResponse newest = (FeedReviewResponse) list.items.get(0);
        assertEquals("Fine for the price", newest.getTitle());
        assertEquals("Kestrel Neo", newest.getProduct_name());
        assertEquals("Great camera, average battery", ((FeedReviewResponse) list.items.get(3)).getTitle());
        assertEquals("asha", ((FeedProfileResponse) ((ProfileAdapter) reviewers.getAdapter()).items.get(0)).getUsername());

        // Ben likes the newest review: the count shows at once and the vote is stored.
        Reviews.layout(reviews);
        reviews.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.review_llLike).performClick();
        Reviews.waitFor(() -> "1".equals(newest.getIs_like()));
        TextView likes = reviews.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.review_tvLike);
        assertEquals(tab.getResources().getQuantityString(R.plurals.likes, 1, 1), likes.getText().toString());
        JsonObject vote = backend.server.store.where("likes", "target_id", "4").get(0);
        assertEquals("2", vote.get("profile_id").getAsString());
        controller.destroy();
    }
}
