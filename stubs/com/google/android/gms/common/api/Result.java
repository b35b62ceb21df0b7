// Stand-in for Play services base (part of the Google sign-in stand-in): a result that carries a Status.
package com.google.android.gms.common.api;

public interface Result {
}
