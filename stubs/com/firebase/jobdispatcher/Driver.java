// Stand-in for Firebase JobDispatcher (not served): the back end that runs scheduled jobs.
package com.firebase.jobdispatcher;

public interface Driver {
    int schedule(Job job);

    int cancel(String tag);
}
