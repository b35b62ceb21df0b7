package com.jalrarel.phonecompare.reviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.LoginResponse;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Waiting for the backend's answers, the signed-in user, for the review tests. */
final class Reviews {

    private Reviews() {
    }

    /**
     * Runs the main looper (its clock too, so layout passes run) until the condition holds (the
     * answers arrive on it), at most 10 s.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            Thread.sleep(20);
        }
    }

    /** Signs in the backend's user with the id and username. */
    static void signIn(String profileId, String username) {
        LoginResponse user = new LoginResponse();
        user.setProfile_id(profileId);
        user.setUsername(username);
        session().saveUser(user, AppComponent.LoginMode.LOGGED_IN_MODE_GOOGLE.value);
    }

    static AppComponent session() {
        return ((MainApplication) RuntimeEnvironment.getApplication()).getSession();
    }

    static void layout(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
