package com.jalrarel.phonecompare.ext.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Dialog helpers.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows a spinner dialog that the user cannot cancel; the caller dismisses it when the work
     * is done.
     */
    public static ProgressDialog showProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
