package com.jalrarel.phonecompare.testutil;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The host's pages (fragments inside its fragments), as the dashboard's pager holds them, and what the user does to them. */
public final class Pages {

    private Pages() {
    }

    /** Builds the view of the page of this type again (as the back stack or a pager does) and returns it. */
    public static View rebuildView(FragmentActivity host, Class<? extends Fragment> type) {
        View view = null;
        for (Fragment shell : host.getSupportFragmentManager().getFragments()) {
            for (Fragment page : shell.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) {
                    shell.getChildFragmentManager().beginTransaction().detach(page).commitNow();
                    shell.getChildFragmentManager().beginTransaction().attach(page).commitNow();
                    view = page.getView();
                }
            }
        }
        return view;
    }

    /**
     * Pulls the list to refresh twice in a row, the second time before the first refresh's page
     * has come, as the user's gesture would call the refresh listener.
     */
    public static void pullToRefreshTwice(View swipeRefreshLayout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefreshLayout);
        refresh.onRefresh();
        refresh.onRefresh();
    }

    /** Runs the main looper on for up to 1.5 s while the condition holds, time for a late second answer to land. */
    public static void idleWhile(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 1500; condition.call() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }
}
