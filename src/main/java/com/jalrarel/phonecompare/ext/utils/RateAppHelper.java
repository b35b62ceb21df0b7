package com.jalrarel.phonecompare.ext.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.jalrarel.phonecompare.R;

import java.util.Date;

/**
 * Asks the user, now and then, to rate the app. Its preferences keep the first launch date
 * (KEY_FIRST_HIT_DATE), the launch count (KEY_LAUNCH_TIMES) and the user's answer (KEY_WAS_RATED,
 * KEY_NEVER_REMINDER); the home screen counts the launches and decides when to call showDialog.
 */
public class RateAppHelper {

    public static final String PREF_NAME = "rate_app";
    public static final String KEY_FIRST_HIT_DATE = "KEY_FIRST_HIT_DATE";
    public static final String KEY_LAUNCH_TIMES = "KEY_LAUNCH_TIMES";
    public static final String KEY_WAS_RATED = "KEY_WAS_RATED";
    public static final String KEY_NEVER_REMINDER = "KEY_NEVER_REMINDER";

    /**
     * A rule that replaces the launch-count and days rule when set: the home screen then shows the
     * dialog whenever it is satisfied.
     */
    public interface Condition {
        boolean isSatisfied();
    }

    public final Context context;
    public final SharedPreferences prefs;
    public Condition customCondition;

    public RateAppHelper(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Shows the dialog now, whatever the counters say (the "Rate app" menu entry).
     */
    public void show() {
        showDialog(context);
    }

    public void storeFirstHitDate() {
        prefs.edit().putLong(KEY_FIRST_HIT_DATE, new Date().getTime()).apply();
    }

    public void storeLaunchTimes(int launchTimes) {
        prefs.edit().putInt(KEY_LAUNCH_TIMES, launchTimes).apply();
    }

    /**
     * "Rate now" opens the app's store page and stops the reminders; "Later" starts the count
     * again from this launch; "No, thanks" stops the reminders.
     */
    public void showDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_ok, (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_WAS_RATED, true).apply();
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                })
                .setNeutralButton(R.string.rate_dialog_later, (dialog, which) -> {
                    storeFirstHitDate();
                    storeLaunchTimes(0);
                })
                .setNegativeButton(R.string.rate_dialog_never, (dialog, which) ->
                        prefs.edit().putBoolean(KEY_NEVER_REMINDER, true).apply())
                .show();
    }
}
