/*
 * Shows the notification list inside the community page. onCreateView builds a bare container with
 * a fixed id, and onViewCreated places a NotificationFragment in it through the child fragment
 * manager, but only when the container holds no fragment yet.
 */
package com.jalrarel.phonecompare.screens.community.feed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.home.navQuicktray.notification.NotificationFragment;

/**
 * Page 0 ("Community") of the notification drawer's pager: the user's notifications
 * (NotificationFragment) in a container of their own.
 */
public class CommunityFragment extends Fragment {

    /**
     * Takes no arguments, so the fragment needs no Bundle and can be recreated by the system with
     * its empty constructor.
     */
    public static Fragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is built in code, not inflated, and gets a fixed id so the child fragment
        // manager can target it and find its fragment again after the view is recreated.
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.community_content);
        return content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a configuration change the child fragment manager restores the earlier
        // NotificationFragment into this id, so adding one unconditionally would stack a second
        // list on top of it.
        if (getChildFragmentManager().findFragmentById(view.getId()) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(view.getId(), new NotificationFragment())
                    .commit();
        }
    }
}
