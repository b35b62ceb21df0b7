package com.jalrarel.phonecompare.screens.settings.notification;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseActivity;

import javax.inject.Inject;

/**
 * The notification settings: which kinds of push notifications show, kept in the
 * "chat_notification_pref" file that FirebaseMessaging reads. The settings toolbar's switch turns
 * all notifications on or off (through the presenter) and with them this screen.
 */
public class NotificationSettingsFragment extends PreferenceFragment {

    @Inject
    public NotificationSettingsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent.inject(this);
        presenter.attachView(this);
        getPreferenceManager().setSharedPreferencesName("chat_notification_pref");
        addPreferencesFromResource(R.xml.pref_notification_settings);
        getPreferenceScreen().setEnabled(presenter.isNotificationsEnabled());
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
