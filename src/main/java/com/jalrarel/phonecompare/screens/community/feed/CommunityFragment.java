package com.jalrarel.phonecompare.screens.community.feed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Page 0 ("Community") of the notification drawer's pager. Its content is not written yet: the
 * page is an empty container.
 */
public class CommunityFragment extends Fragment {

    public static Fragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
