package com.jalrarel.phonecompare.oldcomm;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarel.phonecompare.Interface.OnSearchInteractionListener;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Waiting for the backend, the signed-in user of the older screens, and a host for their fragments. */
final class Old {

    private Old() {
    }

    /**
     * A plain screen holding a fragment, with the search field and the listener the search
     * fragments take from their host.
     */
    public static class Host extends AppCompatActivity implements OnSearchInteractionListener {
        @Override
        public void onFragmentInteraction(Uri uri) {
        }

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setTheme(R.style.AppTheme);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            EditText search = new EditText(this);
            search.setId(R.id.etSearch);
            root.addView(search);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.frame_layout1);
            root.addView(container, new LinearLayout.LayoutParams(1080, 1800));
            setContentView(root);
        }
    }

    static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.frame_layout1, fragment).commitNow();
        return host;
    }

    /** A fresh session (the older screens keep it in a static). */
    static SessionManager session() {
        SessionManager.instance = null;
        return SessionManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Signs in the backend's user 1 (Asha) as the older sign-in does. */
    static SessionManager signIn() {
        SessionManager manager = session();
        manager.createLoginSession("1", "token-asha", "asha@mail.example", "asha", "Asha Rao", "Camera enthusiast.", "",
                "female", "google", "https://api.catalog.example/app/users/1.jpg", "local-user-1", "Apr 02, 1990", true);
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

    /** The texts of the TextViews with the id under view, in layout order. */
    static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        collect(view, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view instanceof TextView && view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }
}
