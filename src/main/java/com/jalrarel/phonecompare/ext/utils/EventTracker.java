package com.jalrarel.phonecompare.ext.utils;

import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.jalrarel.phonecompare.Application.MainApplication;

/**
 * Sends one user action of the new screens to the app's analytics: a Google Analytics event hit
 * through MainApplication's tracker, and a Firebase event named after the category with the
 * action and label as parameters.
 */
public final class EventTracker {

    private EventTracker() {
    }

    /**
     * @param category what kind of action, e.g. "click", "share", "search"
     * @param action   what it was done on, e.g. "phone", "article", "comparision"
     * @param label    the item, e.g. a product name or a list of product ids; may be null
     */
    public static void trackEvent(String category, String action, String label) {
        MainApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());

        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", label);
        MainApplication.getFirebaseAnalytics().logEvent(category, params);
    }
}
