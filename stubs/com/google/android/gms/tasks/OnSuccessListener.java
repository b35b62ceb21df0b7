// Stand-in for the Play services Tasks API (not served as used here): success callback.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
