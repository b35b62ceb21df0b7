package com.jalrarel.phonecompare.Analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jalrarel.phonecompare.Application.MainApplication;

/**
 * Sends events and screen views of the older screens through the app's one Google Analytics
 * tracker (MainApplication.getTracker()).
 */
public class AppGoogleAnalytics {

    /**
     * One event hit; label may be null.
     */
    public static void SendEvent(String category, String action, String label) {
        MainApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * Names the current screen on the tracker, then sends a screen view for it.
     */
    public static void SendScreenName(String screenName) {
        Tracker tracker = MainApplication.getTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
