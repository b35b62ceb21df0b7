/*
 * Feeds a ViewPager one image page per position. Each page's fragment is created only when the
 * pager asks for it, and FragmentStatePagerAdapter saves and drops pages that leave the screen.
 * The page count is given apart from the URL list.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * The overview header's image pager: one ProductImageFragment per image URL; tapping an image
 * opens the product's gallery.
 */
public class OverviewAdapter extends FragmentStatePagerAdapter {

    private final int pageCount;
    private final ArrayList<String> imageUrls;
    private final String productId;
    private final String productName;

    public OverviewAdapter(FragmentManager fragmentManager, int pageCount, ArrayList<String> imageUrls,
                           String productId, String productName) {
        super(fragmentManager);
        this.pageCount = pageCount;
        this.imageUrls = imageUrls;
        this.productId = productId;
        this.productName = productName;
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes imageUrls by position up to pageCount - 1, so the list needs at least pageCount
        // entries: with pageCount 3 and two URLs, page 3 throws IndexOutOfBoundsException.
        return ProductImageFragment.newInstance(imageUrls.get(position), productId, pageCount, productName);
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
