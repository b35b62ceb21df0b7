/*
 * Feeds a ViewPager with pages built from a list of PropertyValue entries and a matching list of
 * tab titles. For each page, getItem checks which fragment type the entry holds and creates a
 * fresh fragment of that type. It packs the entry's value, image URL, id and the page width into
 * that fragment's arguments, adding extra keys for some types. The add overloads append to both
 * lists together, and remove deletes the same index from both before asking the pager to refresh.
 * The two lists must stay the same length, because getCount reads one list and getPageTitle reads
 * the other.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalrarel.phonecompare.Fragments.ComparisionBestPriceFragment;
import com.jalrarel.phonecompare.Fragments.ComparisionPriceFragment;
import com.jalrarel.phonecompare.Fragments.PageFragment;
import com.jalrarel.phonecompare.Fragments.ProductImageCompactFragment;
import com.jalrarel.phonecompare.Fragments.ProductImageFragment;
import com.jalrarel.phonecompare.Pojo.PropertyValue;
import com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser.ConvertedLaunchPrice;

import java.util.ArrayList;
import java.util.List;

public class PropertyValuePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The fragment stored in each entry is only checked for its type; getItem never returns it and
     * builds a new instance instead. The list is the caller's own object, so adds and removes here
     * also change it.
     */
    public List<PropertyValue> myFragments;
    /**
     * Tab titles, index-aligned with myFragments.
     */
    private ArrayList<String> categories;
    private long baseId = 0;
    private Context context;
    /**
     * Shared by every instance; nothing in this class assigns it, and getPos only returns it.
     */
    public static int pos = 0;
    private FragmentManager fragmentManager;
    private static final String ARG_PRODUCT_NAME = "productName";

    public PropertyValuePagerAdapter(Context c, FragmentManager fragmentManager, List<PropertyValue> myFrags, ArrayList<String> cats, int pageWidth) {
        super(fragmentManager);
        this.myFragments = myFrags;
        this.fragmentManager = fragmentManager;
        this.categories = cats;
        this.context = c;
        this.pageWidth = pageWidth;
    }

    private static final String ARG_PROPERTY_VALUE = "propertyValue";
    private static final String ARG_PROPERTY_IMAGE_URL = "propertyURL";
    private static final String ARG_PRODUCT_ID = "productId";
    private static final String ARG_PAGE_WIDTH = "width";
    private static final String POSITION = "position";
    /**
     * Passed to every page type under ARG_PAGE_WIDTH.
     */
    private int pageWidth;

    /**
     * Returns null when the entry's fragment matches none of the five checked types.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (myFragments.get(position).getfragment() instanceof PageFragment) {
            Bundle b = new Bundle();
            b.putString(ARG_PROPERTY_VALUE, myFragments.get(position).getValue());
            b.putString(ARG_PROPERTY_IMAGE_URL, myFragments.get(position).getUrl());
            b.putString(ARG_PRODUCT_ID, myFragments.get(position).getId());
            b.putInt(ARG_PAGE_WIDTH, pageWidth);
            fragment = new PageFragment();
            fragment.setArguments(b);
        } else if (myFragments.get(position).getfragment() instanceof ComparisionPriceFragment) {
            Bundle b = new Bundle();
            b.putString(ARG_PROPERTY_VALUE, myFragments.get(position).getValue());
            b.putString(ARG_PROPERTY_IMAGE_URL, myFragments.get(position).getUrl());
            b.putString(ARG_PRODUCT_ID, myFragments.get(position).getId());
            b.putInt(ARG_PAGE_WIDTH, pageWidth);
            // Only the price page receives the converted launch prices, under the literal key
            // "Currency".
            b.putParcelableArrayList("Currency", myFragments.get(position).getmCurrency());
            fragment = new ComparisionPriceFragment();
            fragment.setArguments(b);
        } else if (myFragments.get(position).getfragment() instanceof ComparisionBestPriceFragment) {
            Bundle b = new Bundle();
            b.putString(ARG_PROPERTY_VALUE, myFragments.get(position).getValue());
            b.putString(ARG_PROPERTY_IMAGE_URL, myFragments.get(position).getUrl());
            b.putString(ARG_PRODUCT_ID, myFragments.get(position).getId());
            // Only the best-price page receives the product name.
            b.putString(ARG_PRODUCT_NAME, myFragments.get(position).getProductName());
            b.putInt(ARG_PAGE_WIDTH, pageWidth);
            fragment = new ComparisionBestPriceFragment();
            fragment.setArguments(b);
        } else if (myFragments.get(position).getfragment() instanceof ProductImageFragment) {
            Bundle b = new Bundle();
            b.putString(ARG_PROPERTY_VALUE, myFragments.get(position).getValue());
            b.putString(ARG_PROPERTY_IMAGE_URL, myFragments.get(position).getUrl());
            b.putString(ARG_PRODUCT_ID, myFragments.get(position).getId());
            b.putInt(ARG_PAGE_WIDTH, pageWidth);
            // Only the image page receives its own index, so it knows which slot it fills.
            b.putInt(POSITION, position);
            fragment = new ProductImageFragment();
            fragment.setArguments(b);
        } else if (myFragments.get(position).getfragment() instanceof ProductImageCompactFragment) {
            Bundle b = new Bundle();
            b.putString(ARG_PROPERTY_VALUE, myFragments.get(position).getValue());
            b.putString(ARG_PROPERTY_IMAGE_URL, myFragments.get(position).getUrl());
            b.putString(ARG_PRODUCT_ID, myFragments.get(position).getId());
            b.putInt(ARG_PAGE_WIDTH, pageWidth);
            fragment = new ProductImageCompactFragment();
            fragment.setArguments(b);
        }
        return fragment;
    }


    /**
     * POSITION_NONE makes the pager treat every existing page as gone on notifyDataSetChanged, so
     * it destroys them and rebuilds them through getItem. This is what lets remove show the
     * shifted list instead of stale pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return myFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same index as myFragments, so a shorter title list would throw here.
        return categories.get(position);
    }

    public static int getPos() {
        return pos;
    }

    /**
     * Appends the entry and its title in the same step to keep indices aligned. Unlike remove, it
     * does not call notifyDataSetChanged, so the pager shows the new page only after a refresh is
     * triggered.
     */
    public void add(Fragment c, String title, Bundle b, String value, String imageURL, String id) {
        this.myFragments.add(new PropertyValue(c, value, id, imageURL));
        this.categories.add(title);
    }

    /**
     * The entry carries the product name that the best-price page reads.
     */
    public void add(Fragment c, String title, Bundle b, String value, String imageURL, String id, String ProductName) {
        this.myFragments.add(new PropertyValue(c, value, id, imageURL, ProductName));
        this.categories.add(title);
    }

    /**
     * The entry carries the currency list that the price page reads.
     */
    public void add(Fragment c, String title, Bundle b, String value, String imageURL, String id, ArrayList<ConvertedLaunchPrice> mCurrency) {
        this.myFragments.add(new PropertyValue(c, value, id, imageURL, mCurrency));
        this.categories.add(title);
    }

    /**
     * An index outside myFragments makes the first remove throw. The exception is caught and
     * printed, leaving both lists unchanged and skipping the refresh.
     */
    public void remove(int position) {
        try {
            myFragments.remove(position);
            categories.remove(position);
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
