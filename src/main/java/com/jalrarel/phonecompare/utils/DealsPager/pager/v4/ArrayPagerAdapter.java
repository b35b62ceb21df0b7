package com.jalrarel.phonecompare.utils.DealsPager.pager.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.utils.DealsPager.pager.PageDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment pager over a list of PageDescriptors that can change while it is shown: pages can be
 * added, inserted, moved and removed. Each page's fragment is created once by createFragment and
 * kept in the FragmentManager under the descriptor's fragment tag; pages that leave the screen are
 * detached, removed pages are removed.
 */
public abstract class ArrayPagerAdapter<T extends Fragment> extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final ArrayList<PageDescriptor> entries = new ArrayList<>();
    private FragmentTransaction currentTransaction = null;
    private T currentPrimaryItem = null;

    public ArrayPagerAdapter(FragmentManager fragmentManager, List<PageDescriptor> descriptors) {
        this.fragmentManager = fragmentManager;
        this.entries.addAll(descriptors);
    }

    /** The fragment that shows page. */
    protected abstract T createFragment(PageDescriptor page);

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public String getPageTitle(int position) {
        return entries.get(position).getTitle();
    }

    /** The fragment of the page now shown, or null before the first page is shown. */
    public T getCurrentFragment() {
        return currentPrimaryItem;
    }

    public void add(PageDescriptor descriptor) {
        entries.add(descriptor);
        notifyDataSetChanged();
    }

    /** Puts descriptor at position; the pages from there on move one place right. */
    public void insert(PageDescriptor descriptor, int position) {
        entries.add(position, descriptor);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        entries.remove(position);
        notifyDataSetChanged();
    }

    /** Moves the page at oldPosition to newPosition. */
    public void move(int oldPosition, int newPosition) {
        if (oldPosition != newPosition) {
            PageDescriptor descriptor = entries.remove(oldPosition);
            entries.add(newPosition, descriptor);
            notifyDataSetChanged();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        String tag = entries.get(position).getFragmentTag();
        T fragment = (T) fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            fragment = createFragment(entries.get(position));
            currentTransaction.add(container.getId(), fragment, tag);
        }
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = (Fragment) object;
        if (indexOfTag(fragment.getTag()) < 0) {
            currentTransaction.remove(fragment);
        } else {
            currentTransaction.detach(fragment);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        T fragment = (T) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * Where the page of a fragment now is, after adds, moves and removes.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = indexOfTag(((Fragment) object).getTag());
        return index < 0 ? POSITION_NONE : index;
    }

    private int indexOfTag(String tag) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getFragmentTag().equals(tag)) {
                return i;
            }
        }
        return -1;
    }
}
