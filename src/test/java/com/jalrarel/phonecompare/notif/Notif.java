package com.jalrarel.phonecompare.notif;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.LoginResponse;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** Waiting for the backend's answers, and the signed-in user, for the notification tests. */
final class Notif {

    private Notif() {
    }

    /** Runs the main looper until the condition holds (the answers arrive on it), at most 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            Thread.sleep(20);
        }
    }

    /** Signs in the backend's user with that profile id. */
    static void signIn(String profileId, String username) {
        LoginResponse user = new LoginResponse();
        user.setProfile_id(profileId);
        user.setUsername(username);
        session().saveUser(user, AppComponent.LoginMode.LOGGED_IN_MODE_SERVER.value);
    }

    static AppComponent session() {
        return ((MainApplication) RuntimeEnvironment.getApplication()).getSession();
    }
}
