/*
 * Supplies the home screen's tab fragments to a ViewPager. Positions 0 to 4 map to Home,
 * NewReleases, DealsViewAllFragment (which receives the deals tab value), Popular and ReviewFeeds.
 * The tab count comes from the constructor. setPrimaryItem records the fragment on screen so that
 * getCurrentFragment can return it.
 */
package com.jalrarel.phonecompare.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Fragments.DealsViewAllFragment;
import com.jalrarel.phonecompare.Fragments.Home;
import com.jalrarel.phonecompare.Fragments.NewReleases;
import com.jalrarel.phonecompare.Fragments.Popular;
import com.jalrarel.phonecompare.Fragments.ReviewFeeds;
import com.jalrarel.phonecompare.auth.SessionManager;

public class ViewPagerAdapter_HomeMainFragment extends FragmentStatePagerAdapter {

    /**
     * This count is supplied by the caller; getItem only maps positions 0 to 4 and returns null
     * for any other position.
     */
    int no_of_tabs;
    FragmentManager fragmentManager;
    String LOG_TKT = "ZZZZZZZZZZ";
    String deals_tab_value = "";
    SessionManager manager;

    public ViewPagerAdapter_HomeMainFragment(FragmentManager fm, int no_of_tabs, FragmentActivity activity, String deals_tab_value) {
        super(fm);
        this.no_of_tabs = no_of_tabs;
        manager = SessionManager.getInstance(activity);
        this.fragmentManager = fm;
        this.deals_tab_value = deals_tab_value;
    }

    @Override
    public Fragment getItem(int pos) {
        Fragment fragment = null;
        switch (pos) {
            case 0:
                fragment = Home.newInstance(0);
                break;

            case 1:
                fragment = NewReleases.newInstance(1);
                break;

            case 2:
                // The index passed to newInstance differs from the pager position here and for
                // Popular: deals at position 2 gets 3, and Popular at position 3 gets 2.
                fragment = DealsViewAllFragment.newInstance(3, deals_tab_value);
                break;

            case 3:
                fragment = Popular.newInstance(2);
                break;

            case 4:
                fragment = ReviewFeeds.newInstance(4);
                break;
        }
        return fragment;
    }

    // This method return the Number of tabs for the tabs Strip

    @Override
    public int getCount() {
        return no_of_tabs;
    }

    /**
     * Stays null until the pager first calls setPrimaryItem.
     */
    Fragment currentFragment;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The reference is updated only when the shown fragment changes. The super call must still
        // run so that FragmentStatePagerAdapter can update the menu visibility and user-visible
        // hint of the outgoing and incoming fragments.
        if (getCurrentFragment() != object) {
            currentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Get the current fragment
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
