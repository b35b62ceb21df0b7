// Stand-in for Firebase JobDispatcher (not served): when a job may run.
package com.firebase.jobdispatcher;

public class JobTrigger {

    JobTrigger() {
    }

    public static final class ExecutionWindowTrigger extends JobTrigger {
        private final int windowStart;

        ExecutionWindowTrigger(int windowStart, int windowEnd) {
            this.windowStart = windowStart;
        }

        public int getWindowStart() {
            return windowStart;
        }
    }
}
