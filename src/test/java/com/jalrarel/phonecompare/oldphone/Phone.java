package com.jalrarel.phonecompare.oldphone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrarel.phonecompare.auth.SessionManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The older session (India, signed in or not), waiting for the backend, and reading texts off a screen. */
final class Phone {

    private Phone() {
    }

    /** A fresh session in India (the older screens keep it in a static). */
    static SessionManager india() {
        SessionManager.instance = null;
        SessionManager manager = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setCountry("1", "India");
        manager.setCurrency("23", "INR");
        return manager;
    }

    /** Signs in the backend's user 1 (Asha) as the older sign-in does. */
    static SessionManager signedIn() {
        SessionManager manager = india();
        manager.createLoginSession("1", "token-asha", "asha@mail.example", "asha", "Asha Rao", "", "", "female",
                "google", "", "local-user-1", "", true);
        return manager;
    }

    /** Runs the main looper (and its clock) until the condition holds, at most 10 s. */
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

    /** Waits until the TextViews with the id under view hold at least count texts, and returns them. */
    static List<String> texts(final View view, final int id, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(view, id).size() >= count;
            }
        });
        return texts(view, id);
    }

    /** Waits (at most 10 s) until the TextViews with the id under view hold the expected texts, and returns theirs. */
    static List<String> textsOnceEqual(final View view, final int id, final List<String> expected) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return texts(view, id).equals(expected);
                }
            });
        } catch (AssertionError timedOut) {
            // the caller's assertion shows what is there instead
        }
        return texts(view, id);
    }

    /** The non-empty texts of the TextViews with the id under view, in layout order. */
    static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        collect(view, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view instanceof TextView && view.getId() == id && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }
}
