// Stand-in for Firebase core (not served): the default app, made on first use from the process's Application (the real library makes it at start-up).
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** The app of the running Application; a new Application instance (a new process, a new test) gets a new one. */
    public static synchronized FirebaseApp getInstance() {
        Context app = currentApplication();
        if (app != null && (defaultApp == null || defaultApp.applicationContext != app)) {
            defaultApp = new FirebaseApp(app);
        }
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** The running process's Application (ActivityThread.currentApplication, outside the public API), or null. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
