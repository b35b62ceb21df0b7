// Stand-in for the Play services Tasks API (the served play-services-tasks AAR needs play-services-basement, whose gms.common classes (ConnectionResult, Status, Result) the sign-in stand-in replaces): the result of an operation, listeners run on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /** Throws IllegalStateException when the task failed (the failure is the cause), as the real one does. */
    public abstract TResult getResult();

    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
