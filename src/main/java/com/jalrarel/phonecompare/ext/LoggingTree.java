package com.jalrarel.phonecompare.ext;

import android.util.Log;

import timber.log.Timber;

/**
 * The Timber tree the application plants at start. Every Timber call is written to the system log
 * with the priority it was made at; the tag falls back to "phonecompare" when Timber gives none.
 */
public class LoggingTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag != null ? tag : "phonecompare", message);
    }
}
