// Stand-in for Play services base (part of the Google sign-in stand-in): receives a PendingResult's result.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
