package com.jalrarel.phonecompare.screens.settings;

/**
 * The settings screen as its pages use it: the progress while a list loads, and the notification
 * settings page.
 */
public interface ProgressView {

    void showProgress();

    void hideProgress();

    /** Replaces the general settings with the notification settings. */
    void showNotificationSettings();
}
