// Stand-in for the Facebook SDK (login; not used): the token of the signed-in local account.
package com.facebook;

import java.util.Set;

public final class AccessToken {
    private static AccessToken currentAccessToken;
    /** The application the current value belongs to: a new Application instance (a new process, a new test) starts signed out. */
    private static Object currentAccessTokenOwner;

    private final String token;

    public AccessToken(String token, String userId, Set<String> permissions) {
        this.token = token;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessTokenOwner == FacebookSdk.getApplicationContext() ? currentAccessToken : null;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
        currentAccessTokenOwner = FacebookSdk.getApplicationContext();
    }

    public String getToken() {
        return token;
    }
}
