// Stand-in for the Facebook SDK (login; not used): the profile of the signed-in local account.
package com.facebook;

public final class Profile {
    private static Profile currentProfile;
    /** The application the current value belongs to: a new Application instance (a new process, a new test) starts signed out. */
    private static Object currentProfileOwner;

    public Profile(String id, String name) {
    }

    public static synchronized Profile getCurrentProfile() {
        return currentProfileOwner == FacebookSdk.getApplicationContext() ? currentProfile : null;
    }

    public static synchronized void setCurrentProfile(Profile profile) {
        currentProfile = profile;
        currentProfileOwner = FacebookSdk.getApplicationContext();
    }
}
