// Stand-in for Firebase Auth (not served): the signed-in local account.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final String email;
    private final String providerId;

    FirebaseUser(String uid, String displayName, String email, String providerId) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.providerId = providerId;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    /** The local account has no photo. */
    public Uri getPhotoUrl() {
        return null;
    }

    /** The provider ("google.com" or "facebook.com") the user signed in with. */
    public String getProviderId() {
        return providerId;
    }
}
