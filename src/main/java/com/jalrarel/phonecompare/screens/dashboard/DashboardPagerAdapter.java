package com.jalrarel.phonecompare.screens.dashboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.DashboardArticleFragment;
import com.jalrarel.phonecompare.screens.dashboard.fragments.deals.DashboardDealsFragment;
import com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.FeedsFragment;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.HomeFragment;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.TrendingFragment;

/**
 * The dashboard's pages, one per bottom tab: 0 Home, 1 Explore, 2 Article, 3 Deals, 4 Reviews.
 * The page count is the "tabCount" argument (the number of items on the bottom bar); the Deals
 * page gets the "deal_tab_position" argument.
 */
public class DashboardPagerAdapter extends FragmentPagerAdapter {

    /** The page the pager shows now (null until the pager has shown one). */
    public Fragment currentFragment;

    private final Bundle arguments;

    public DashboardPagerAdapter(FragmentManager fragmentManager, Bundle arguments) {
        super(fragmentManager);
        this.arguments = arguments;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new TrendingFragment();
            case 2:
                return DashboardArticleFragment.newInstance();
            case 3:
                DashboardDealsFragment deals = new DashboardDealsFragment();
                Bundle dealArguments = new Bundle();
                dealArguments.putInt("deal_tab_position", arguments.getInt("deal_tab_position", 0));
                deals.setArguments(dealArguments);
                return deals;
            default:
                return new FeedsFragment();
        }
    }

    @Override
    public int getCount() {
        return arguments.getInt("tabCount", 0);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
    }
}
