/*
 * Gives the tour pager a fixed number of pages, each a new TourFragment for its position.
 */
package com.jalrarel.phonecompare.screens.tour.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalrarel.phonecompare.screens.tour.fragment.TourFragment;

/** The tour's pages: a TourFragment for each position. */
public class TourPagerAdapter extends FragmentStatePagerAdapter {

    private final int pageCount;

    public TourPagerAdapter(FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);
        this.pageCount = pageCount;
    }

    /**
     * FragmentStatePagerAdapter may drop a page and call this again for it, so each call returns a
     * fresh fragment.
     */
    @Override
    public Fragment getItem(int position) {
        return TourFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
