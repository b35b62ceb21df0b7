// Stand-in for Firebase JobDispatcher (not served): builds job triggers.
package com.firebase.jobdispatcher;

public final class Trigger {
    public static final JobTrigger.ExecutionWindowTrigger NOW = new JobTrigger.ExecutionWindowTrigger(0, 30);

    private Trigger() {
    }

    /** A window of seconds from scheduling (or from the last run of a recurring job). */
    public static JobTrigger.ExecutionWindowTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0) {
            throw new IllegalArgumentException("Window start can't be less than 0");
        } else if (windowEnd < windowStart) {
            throw new IllegalArgumentException("Window end can't be less than window start");
        }
        return new JobTrigger.ExecutionWindowTrigger(windowStart, windowEnd);
    }
}
