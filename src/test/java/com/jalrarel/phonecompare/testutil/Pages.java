package com.jalrarel.phonecompare.testutil;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/** The host's pages (fragments inside its fragments), as the dashboard's pager holds them. */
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
}
