// Stand-in for Google sign-in (Play services auth; not used): the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public final class GoogleSignInAccount {
    private final String id;
    private final String displayName;
    private final String email;
    private final String idToken;

    public GoogleSignInAccount(String id, String displayName, String email, String idToken) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Null unless the email was requested. */
    public String getEmail() {
        return email;
    }

    /** Null unless an ID token was requested. */
    public String getIdToken() {
        return idToken;
    }

    /** The local account has no photo. */
    public Uri getPhotoUrl() {
        return null;
    }
}
