/*
 * Reads and writes the app-wide switch for push notifications, which is kept in the session
 * inherited from BasePresenter.
 */
package com.jalrarel.phonecompare.screens.settings.notification;

import com.jalrarel.phonecompare.screens.base.BasePresenter;

import javax.inject.Inject;

/** Whether push notifications are shown at all (the settings toolbar's switch). */
public class NotificationSettingsPresenter extends BasePresenter<NotificationSettingsFragment> {

    /**
     * Left empty so that Dagger can build the presenter with nothing to pass.
     */
    @Inject
    public NotificationSettingsPresenter() {
    }

    public boolean isNotificationsEnabled() {
        return session.isNotificationsEnabled();
    }

    public void setNotificationsEnabled(boolean enabled) {
        session.setNotificationsEnabled(enabled);
    }
}
