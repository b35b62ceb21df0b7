/*
 * Covers UserProfileActivity as a reviewer's avatar opens it, using the BackendRule backend. open
 * takes the screen only through create and start, waits until the backend has filled the header,
 * and only then finishes the lifecycle, so the options menu is built after the profile's state is
 * known. The follow test signs in as user 1 and follows user 3, then checks the follower and
 * following screens. The articles test reads the pager's second page. The logout test checks which
 * session values logout clears and which it keeps.
 */
package com.jalrarel.phonecompare.reviews;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jalrarel.phonecompare.Application.network.response.FollowerResponse;
import com.jalrarel.phonecompare.Application.network.response.UserProfileReviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.follower.FollowerActivity;
import com.jalrarel.phonecompare.screens.follower.adapter.FollowerAdapter;
import com.jalrarel.phonecompare.screens.following.FollowingActivity;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;
import com.jalrarel.phonecompare.screens.userProfile.fragment.article.adapter.UserProfileArticleAdapter;
import com.jalrarel.phonecompare.screens.userProfile.fragment.review.adapter.UserProfileReviewAdapter;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile: header, reviews tab, follow, the follower and following lists, and logout. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileFollowTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The profile as a reviewer's avatar opens it. The backend answers before the screen's options
     * menu is made (the menu comes with the first frame), as it may on a device.
     */
    private ActivityController<UserProfileActivity> open(String profileId) throws Exception {
        // The profile id goes in under the extra key named by the target string resource.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.target), profileId);
        // Stops short of resume, so the screen has not yet made its options menu while the header
        // loads.
        final ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class, intent).create().start();
        Reviews.waitFor(() -> controller.get().findViewById(R.id.user_profile_header).getVisibility() == View.VISIBLE);
        // postCreate, resume and visible finish the lifecycle, and the menu is created with the
        // first frame after this.
        return controller.postCreate(null).resume().visible();
    }

    @Test
    public void followThenTheFollowerListShowsTheUser() throws Exception {
        Reviews.signIn("1", "asha");
        ActivityController<UserProfileActivity> controller = open("3");
        final UserProfileActivity profile = controller.get();
        assertEquals("Chen", ((TextView) profile.findViewById(R.id.user_profile_tvName)).getText().toString());
        // Chen starts with no followers, so the follow below must raise the count to 1.
        assertEquals("0", ((TextView) profile.findViewById(R.id.user_profile_tvFollowers)).getText().toString());

        // The reviews tab lists Chen's review.
        final ViewPager pager = profile.findViewById(R.id.user_profile_viewpager);
        // The pager's fragment view may not exist yet, hence the null check before the adapter is
        // read.
        Reviews.waitFor(() -> pager.findViewById(R.id.user_profile_review_rvList) != null
                && ((RecyclerView) pager.findViewById(R.id.user_profile_review_rvList)).getAdapter().getItemCount() == 1);
        UserProfileReviewAdapter reviews = (UserProfileReviewAdapter)
                ((RecyclerView) pager.findViewById(R.id.user_profile_review_rvList)).getAdapter();
        assertEquals("Good, but pricey", ((UserProfileReviewResponse) reviews.items.get(0)).getTitle());

        final TextView follow = profile.findViewById(R.id.user_profile_btnFollow);
        follow.performClick();
        // The button label becomes "UnFollow" once the follow is answered; the toolbar item built
        // from the same state is titled "Unfollow".
        Reviews.waitFor(() -> "UnFollow".contentEquals(follow.getText()));
        assertEquals("Unfollow", ((Toolbar) profile.findViewById(R.id.user_profile_toolbar)).getMenu().findItem(R.id.im_follow).getTitle().toString());
        assertEquals("1", ((TextView) profile.findViewById(R.id.user_profile_tvFollowers)).getText().toString());

        // The followers row starts FollowerActivity with the viewed profile id as
        // view_follower_of.
        profile.findViewById(R.id.user_profile_llFollower).performClick();
        Intent followers = shadowOf(profile).getNextStartedActivity();
        assertEquals("3", followers.getStringExtra("view_follower_of"));
        ActivityController<FollowerActivity> list = Robolectric.buildActivity(FollowerActivity.class, followers).setup();
        final RecyclerView rows = list.get().findViewById(R.id.profile_rvFollower);
        Reviews.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("asha", ((FollowerResponse) ((FollowerAdapter) rows.getAdapter()).items.get(0)).getUsername());

        // Asha now follows Ben, Dev and Chen.
        Intent followings = new Intent(RuntimeEnvironment.getApplication(), FollowingActivity.class).putExtra("view_following_of", "1");
        ActivityController<FollowingActivity> following = Robolectric.buildActivity(FollowingActivity.class, followings).setup();
        final RecyclerView followed = following.get().findViewById(R.id.profile_rvFollowing);
        Reviews.waitFor(() -> followed.getAdapter().getItemCount() == 3);
        list.destroy();
        following.destroy();
        controller.destroy();
    }

    @Test
    public void articlesTabListsTheWritersArticles() throws Exception {
        // Nobody is signed in here; user 4's profile still loads.
        ActivityController<UserProfileActivity> controller = open("4");
        final ViewPager pager = controller.get().findViewById(R.id.user_profile_viewpager);
        // Page 1 of the pager is the articles tab, and moving to it makes the pager build that
        // fragment's view.
        pager.setCurrentItem(1);
        Reviews.waitFor(() -> pager.findViewById(R.id.user_profile_article_rvList) != null
                && ((RecyclerView) pager.findViewById(R.id.user_profile_article_rvList)).getAdapter().getItemCount() == 3);
        UserProfileArticleAdapter articles = (UserProfileArticleAdapter)
                ((RecyclerView) pager.findViewById(R.id.user_profile_article_rvList)).getAdapter();
        // getStory returns the model at a position; the first is article 4.
        assertEquals("4", articles.getStory(0).getId());
        controller.destroy();
    }

    @Test
    public void logoutFromTheOwnProfileClearsTheSession() throws Exception {
        // The country is saved before sign-in so the test can check that logout leaves it alone.
        Reviews.session().saveCountry(2, "United States");
        Reviews.signIn("1", "asha");
        ActivityController<UserProfileActivity> controller = open("1");
        // On one's own profile the follow button is hidden.
        assertEquals(View.GONE, controller.get().findViewById(R.id.user_profile_btnFollow).getVisibility());

        // Clicks the logout item through the shadow without opening the menu. Logout must reset
        // the user id to 0 and the auth token to an empty string, and finish the screen.
        shadowOf(controller.get()).clickMenuItem(R.id.im_logout);
        assertEquals(0, Reviews.session().getUserId().intValue());
        assertEquals("", Reviews.session().getAuthToken());
        // the region stays
        assertEquals(2, Reviews.session().getCountryId());
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
