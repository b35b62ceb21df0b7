// Stand-in for Firebase JobDispatcher (not served): the app's job; GooglePlayDriver creates it and calls onStartJob. jobFinished is a no-op.
package com.firebase.jobdispatcher;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    /** The stand-in keeps no job state and does not retry, so there is nothing to do. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Gives the service its context and application the way the system does (Service.attach, a
     * framework method outside the public API); where that method is unavailable only the base
     * context is set.
     */
    final void attachTo(Context context) {
        Context app = context.getApplicationContext();
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Service.class.getMethod("attach", Context.class, activityThread, String.class, IBinder.class,
                    Application.class, Object.class)
                    .invoke(this, context, null, getClass().getName(), null,
                            app instanceof Application ? (Application) app : null, null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            attachBaseContext(context);
        }
    }
}
