// Stand-in for Firebase Auth (not served): a provider's proof of sign-in.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;

    AuthCredential(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
