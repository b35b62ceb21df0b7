package com.jalrarel.phonecompare.screens.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalrarel.phonecompare.screens.search.article.ArticleSearchFragment;
import com.jalrarel.phonecompare.screens.search.product.ProductSearchFragment;
import com.jalrarel.phonecompare.screens.search.profile.ProfileSearchFragment;
import com.jalrarel.phonecompare.screens.search.tag.TagSearchFragment;

/**
 * The search screen's tabs, in the order of its tab bar: phones (0), articles (1), tags (2) and
 * profiles (3). Each tab starts with the text the screen was opened with.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    private final String searchPhone;

    public SearchPagerAdapter(FragmentManager fragmentManager, String searchPhone) {
        super(fragmentManager);
        this.searchPhone = searchPhone;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return ArticleSearchFragment.newInstance(searchPhone);
            case 2:
                return TagSearchFragment.newInstance(searchPhone);
            case 3:
                return ProfileSearchFragment.newInstance(searchPhone);
            default:
                return ProductSearchFragment.newInstance(searchPhone);
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
