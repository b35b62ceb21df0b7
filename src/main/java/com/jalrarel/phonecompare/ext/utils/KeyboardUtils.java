package com.jalrarel.phonecompare.ext.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard and text-entry helpers.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Hides the soft keyboard if a view of the activity has the focus.
     */
    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * The text a pros/cons row shows for one entered item, as the older review screen showed it
     * ("" + text): the text itself, and "null" for a missing one.
     */
    public static String toDisplayText(String text) {
        return String.valueOf(text);
    }
}
