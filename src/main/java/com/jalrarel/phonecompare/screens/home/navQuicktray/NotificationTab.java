/*
 * Fragment hosting a tabbed pager. After inflating, it binds the tab strip and the pager and gives
 * the pager an adapter that builds the community and chat pages through the child fragment
 * manager. It links the tabs to the pager after the current layout pass. The binding made in
 * onCreateView is released in onDestroyView.
 */
package com.jalrarel.phonecompare.screens.home.navQuicktray;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ChatsFragment;
import com.jalrarel.phonecompare.screens.community.feed.CommunityFragment;

public class NotificationTab extends Fragment {

    @BindView(R.id.notification_tabs)
    TabLayout tabLayout;
    @BindView(R.id.notification_viewpager)
    ViewPager viewPager;
    Unbinder unbinder;

    public static NotificationTab newInstance() {
        return new NotificationTab();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_notification_tab, container, false);

        unbinder = ButterKnife.bind(this, view);

        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));

        // Linking is posted instead of done inline, so it runs after the current layout pass, when
        // the pager already has its adapter.
        tabLayout.post(this::setupTabs);

        return view;
    }

    private void setupTabs() {
        tabLayout.setupWithViewPager(viewPager);
    }

    final class TabPagerAdapter extends FragmentPagerAdapter {
        TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same position order as getItem; any other position gets a null
            // title.
            switch (position) {
                case 0:
                    return "Community";
                case 1:
                    return "Chats";
            }

            return null;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return CommunityFragment.newInstance();
                case 1:
                    return new ChatsFragment();
            }

            return null;
        }

        @Override
        public int getCount() {
            // The pager asks only for positions below this count, so with 1 only the position-0
            // Community page is created and titled.
            return 1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding here clears tabLayout and viewPager so they no longer point at the
        // destroyed view.
        unbinder.unbind();
    }
}
