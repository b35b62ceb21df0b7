// Stand-in for Firebase JobDispatcher (not served): runs a scheduled job itself: when the trigger window opens it creates the job's JobService with the app context and calls onStartJob (once; recurring jobs are not repeated).
package com.firebase.jobdispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class GooglePlayDriver implements Driver {
    /** Jobs scheduled in the running application, by tag. */
    private static final Map<String, Runnable> scheduled = new HashMap<>();
    private static Context scheduledFor;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public int schedule(final Job job) {
        synchronized (scheduled) {
            if (scheduledFor != context) {
                // A new application instance (a new process) starts with no jobs.
                scheduled.clear();
                scheduledFor = context;
            }
            if (scheduled.containsKey(job.getTag())) {
                if (!job.shouldReplaceCurrent()) {
                    return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
                }
                scheduled.remove(job.getTag());
            }
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    synchronized (scheduled) {
                        if (scheduled.get(job.getTag()) != this) {
                            return;
                        }
                        if (!job.isRecurring()) {
                            scheduled.remove(job.getTag());
                        }
                    }
                    start(job);
                }
            };
            scheduled.put(job.getTag(), run);
            int windowStart = job.getTrigger() instanceof JobTrigger.ExecutionWindowTrigger
                    ? ((JobTrigger.ExecutionWindowTrigger) job.getTrigger()).getWindowStart() : 0;
            handler.postDelayed(run, windowStart * 1000L);
            return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
        }
    }

    private void start(Job job) {
        JobService service;
        try {
            service = (JobService) Class.forName(job.getService(), true, context.getClassLoader()).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create job service " + job.getService(), e);
        }
        service.attachTo(context);
        service.onCreate();
        service.onStartJob(job);
    }

    @Override
    public int cancel(String tag) {
        // A pending run finds its tag gone and does nothing.
        synchronized (scheduled) {
            scheduled.remove(tag);
        }
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }
}
