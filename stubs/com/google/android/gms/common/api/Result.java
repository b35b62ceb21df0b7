// Stand-in for Play services base (not served as used here): a result that carries a Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
