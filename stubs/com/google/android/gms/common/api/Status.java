// Stand-in for Play services base (part of the Google sign-in stand-in): a status code of a Play services call.
package com.google.android.gms.common.api;

public final class Status implements Result {
    public static final int CODE_SUCCESS = 0;
    /** CommonStatusCodes.ERROR: the operation failed with no more specific code. */
    public static final int CODE_ERROR = 13;
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED. */
    public static final int CODE_SIGN_IN_CANCELLED = 12501;

    public static final Status RESULT_SUCCESS = new Status(CODE_SUCCESS);

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
