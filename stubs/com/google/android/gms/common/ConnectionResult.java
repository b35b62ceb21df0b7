// Stand-in for Play services base (part of the Google sign-in stand-in): the outcome of connecting a GoogleApiClient.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
