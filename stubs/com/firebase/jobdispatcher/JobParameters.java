// Stand-in for Firebase JobDispatcher (not served): what a JobService is started with.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {
    String getService();

    String getTag();

    Bundle getExtras();

    JobTrigger getTrigger();

    int getLifetime();

    int[] getConstraints();

    boolean isRecurring();

    RetryStrategy getRetryStrategy();

    boolean shouldReplaceCurrent();
}
