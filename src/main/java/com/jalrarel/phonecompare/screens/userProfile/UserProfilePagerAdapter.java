/*
 * Builds the two profile tabs' fragments for a FragmentPagerAdapter, both bound to the same
 * profile id.
 */
package com.jalrarel.phonecompare.screens.userProfile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalrarel.phonecompare.screens.userProfile.fragment.article.UserProfileArticleFragment;
import com.jalrarel.phonecompare.screens.userProfile.fragment.review.UserProfileReviewFragment;

/** The pages of a profile, in the order of its tabs: the profile's reviews, then its articles. */
public class UserProfilePagerAdapter extends FragmentPagerAdapter {

    private final String profileId;

    public UserProfilePagerAdapter(FragmentManager fm, String profileId) {
        super(fm);
        this.profileId = profileId;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets the article tab; the pager only asks for 0 and 1 because
        // getCount returns 2.
        return position == 0
                ? UserProfileReviewFragment.newInstance(profileId)
                : UserProfileArticleFragment.newInstance(profileId);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
