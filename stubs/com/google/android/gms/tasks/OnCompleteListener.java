// Stand-in for the Play services Tasks API (the served play-services-tasks AAR needs play-services-basement, whose gms.common classes (ConnectionResult, Status, Result) the sign-in stand-in replaces): completion callback.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
