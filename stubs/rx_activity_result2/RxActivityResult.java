// Stand-in for RxActivityResult (not served): register(Application) starts tracking the app's activities.
package rx_activity_result2;

import android.app.Application;

public final class RxActivityResult {
    static ActivitiesLifecycleCallbacks activitiesLifecycle;

    private RxActivityResult() {
    }

    public static void register(Application application) {
        activitiesLifecycle = new ActivitiesLifecycleCallbacks(application);
    }
}
