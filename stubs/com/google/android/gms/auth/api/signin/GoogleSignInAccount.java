// Stand-in for Google sign-in (Play services auth; not used): the signed-in account.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String idToken;

    public GoogleSignInAccount(String id, String displayName, String email, String idToken) {
        this.idToken = idToken;
    }

    /** Null unless an ID token was requested. */
    public String getIdToken() {
        return idToken;
    }
}
