package com.jalrarel.phonecompare.Application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Turns the activity callbacks into app-level ones: the app is started while any of its
 * activities is started, and resumed from the first activity resume after that until it leaves
 * the screen. Moving from one activity to the next reports nothing.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /** Receives the app-level callbacks. */
    public interface ApplicationStateListener {
        void onApplicationStarted();

        void onApplicationStopped();

        void onApplicationPaused();

        void onApplicationResumed();
    }

    private final ApplicationStateListener listener;
    private int startedActivities;
    private boolean resumed;

    public ActivityLifecycleListener(ApplicationStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1) {
            listener.onApplicationStarted();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!resumed) {
            resumed = true;
            listener.onApplicationResumed();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (startedActivities == 0) {
            if (resumed) {
                resumed = false;
                listener.onApplicationPaused();
            }
            listener.onApplicationStopped();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
