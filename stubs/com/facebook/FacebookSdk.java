// Stand-in for the Facebook SDK (login; not used): gives the application context: the running Application (the real SDK takes it at start-up), else the one passed to sdkInitialize.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context initializedContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        if (initializedContext == null) {
            Context app = context.getApplicationContext();
            initializedContext = app != null ? app : context;
        }
    }

    public static synchronized Context getApplicationContext() {
        Context app = currentApplication();
        if (app != null) {
            return app;
        }
        if (initializedContext == null) {
            throw new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return initializedContext;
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
