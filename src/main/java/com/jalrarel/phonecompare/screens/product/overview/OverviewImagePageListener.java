/*
 * Keeps the fragment's image page indicator in step with the pager. Each page selection passes the
 * new page index to the fragment, and the scroll callbacks are left empty.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.support.v4.view.ViewPager;

final class OverviewImagePageListener implements ViewPager.OnPageChangeListener {

    final OverviewFragment fragment;

    OverviewImagePageListener(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.fragment.selectIndicator(position);
    }
}
