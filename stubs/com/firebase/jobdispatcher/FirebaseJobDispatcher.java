// Stand-in for Firebase JobDispatcher (not served): schedules jobs through its Driver.
package com.firebase.jobdispatcher;

/**
 * Passes each schedule and cancel straight to the Driver, returning its result code.
 */
public final class FirebaseJobDispatcher {
    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int CANCEL_RESULT_SUCCESS = 0;

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public int schedule(Job job) {
        return driver.schedule(job);
    }

    public int cancel(String tag) {
        return driver.cancel(tag);
    }
}
