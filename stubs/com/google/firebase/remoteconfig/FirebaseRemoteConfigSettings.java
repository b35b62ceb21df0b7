// Stand-in for Firebase Remote Config (not served): the config settings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    /**
     * The flag is discarded here; the Firebase class keeps it for isDeveloperModeEnabled().
     */
    private FirebaseRemoteConfigSettings(boolean developerModeEnabled) {
    }

    public static class Builder {
        private boolean developerModeEnabled;

        public Builder setDeveloperModeEnabled(boolean enabled) {
            this.developerModeEnabled = enabled;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(developerModeEnabled);
        }
    }
}
