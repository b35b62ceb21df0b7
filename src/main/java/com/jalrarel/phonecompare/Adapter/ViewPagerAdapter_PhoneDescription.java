/*
 * Supplies the pages of a swipeable product screen: each tab position maps to a fragment built
 * from the product name and id, and the adapter remembers which page is currently in front. The
 * page count comes from the constructor and grows by one through addTabPage, which tells the pager
 * to rebuild. Because the base class is FragmentStatePagerAdapter, pages scrolled out of range may
 * be destroyed and later recreated through getItem.
 */
package com.jalrarel.phonecompare.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Fragments.Fragment_PhoneArticles;
import com.jalrarel.phonecompare.Fragments.PriceViewExtension;
import com.jalrarel.phonecompare.Fragments.ProductDescriptionExtension;
import com.jalrarel.phonecompare.Fragments.ProductOverview;
import com.jalrarel.phonecompare.Fragments.ReviewsFragment;
import com.jalrarel.phonecompare.utils.CommonMethods;

public class ViewPagerAdapter_PhoneDescription extends FragmentStatePagerAdapter {
    String LOG_TKT = "ZZZZZZZZZZ";
    int no_of_tabs;
    int random;
    String product;
    String product_id;
    boolean favourites, came_from_notification;
    Integer toolbar_height;
    private Fragment mCurrentFragment;
    private int mPosition;

    public ViewPagerAdapter_PhoneDescription(FragmentManager fm, int no_of_tabs, String product, String product_id, boolean favourites, boolean came_from_notification, Integer toolbar_height) {
        super(fm);
        this.no_of_tabs = no_of_tabs;
        this.product = product;
        this.favourites = favourites;
        this.came_from_notification = came_from_notification;
        this.toolbar_height = toolbar_height;
        this.product_id = product_id;
        // Drawn once per adapter, so the first two pages receive the same value for as long as
        // this adapter lives.
        this.random = CommonMethods.generateRandomNumber();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ProductOverview.newInstance(product, product_id, favourites, came_from_notification, toolbar_height, random);
            case 1:
                return ProductDescriptionExtension.newInstance(product, product_id, favourites, came_from_notification, toolbar_height, random);
            case 2:
                PriceViewExtension priceViewExtension = new PriceViewExtension();
                return PriceViewExtension.newInstance(product, product_id);

            case 3:
                return Fragment_PhoneArticles.newInstance(product_id);
            case 4:
                return ReviewsFragment.newInstance(product, product_id);

            // Positions past 4 return null, so every position below getCount has a page only while
            // the tab count, from the constructor or after addTabPage, stays at five or less.
            default:


                return null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Only a change of page updates the stored fragment and position. Until the first call the
        // fragment is null and the position is 0.
        if (getCurrentFragment() != object) {
            mCurrentFragment = ((Fragment) object);
            mPosition = position;
        }
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public int getCurrentPostion() {
        return mPosition;
    }

    @Override
    public int getCount() {
        return no_of_tabs;
    }

    public void addTabPage() {
        no_of_tabs++;
        notifyDataSetChanged();
    }

}
