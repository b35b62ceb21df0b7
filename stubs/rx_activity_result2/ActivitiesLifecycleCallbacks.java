// Stand-in for RxActivityResult (not served): keeps the activity that is currently resumed.
package rx_activity_result2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivitiesLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private Activity liveActivity;

    ActivitiesLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    Activity getLiveActivity() {
        return liveActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        liveActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (liveActivity == activity) {
            liveActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
