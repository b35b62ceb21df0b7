package com.jalrarel.phonecompare.oldapp;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.MainActivity;
import com.jalrarel.phonecompare.Observer.CountryChangeObserver;
import com.jalrarel.phonecompare.Pojo.ExpandedMenuModel;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Test helpers for the older main screen: start it, open a drawer entry, wait for texts. */
final class OldMain {

    interface Texts {
        List<String> get();
    }

    private OldMain() {
    }

    /** The older app's session and country observers start fresh, with India chosen (as the country screen leaves it). */
    static void freshSessionInIndia() {
        SessionManager.instance = null;
        CountryChangeObserver.getInstance().deleteObservers();
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setCountry("1", "India");
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
    }

    /** Taps the drawer's group of that name, as the user picks a screen there. */
    static void openDrawerItem(MainActivity main, String name) {
        ExpandableListView drawer = (ExpandableListView) main.findViewById(R.id.navigationmenu);
        ExpandableListAdapter menu = drawer.getExpandableListAdapter();
        for (int group = 0; group < menu.getGroupCount(); group++) {
            if (name.equals(((ExpandedMenuModel) menu.getGroup(group)).getIconName())) {
                View row = menu.getGroupView(group, false, null, drawer);
                drawer.performItemClick(row, group + drawer.getHeaderViewsCount(), menu.getGroupId(group));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no drawer item " + name);
    }

    /** Runs the main looper until texts gives something (at most 5 s), and returns it. */
    static List<String> waitFor(Texts texts) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        List<String> found = texts.get();
        for (long end = System.currentTimeMillis() + 5000; found.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            // also lets the screens' short delays (postDelayed) pass
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            found = texts.get();
        }
        return found;
    }

    /** The texts of the TextViews with that id under view, in layout order. */
    static Texts texts(final View view, final int id) {
        return new Texts() {
            public List<String> get() {
                List<String> texts = new ArrayList<>();
                collect(view, id, texts);
                return texts;
            }
        };
    }

    static void collect(View view, int id, List<String> texts) {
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
