package com.jalrarel.phonecompare.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateUtils;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.RateAppHelper;

import java.util.Date;

/**
 * The rate-the-app prompt of the older home screen. It keeps its state in RateAppHelper's
 * preferences and shows RateAppHelper's dialog, so both home screens share one prompt: launches are
 * counted until the user rates or declines, and the dialog comes once the app was launched more
 * than pref_rate_launch_times times or pref_rate_max_days_after days have passed.
 */
public class EasyRatingDialog {
    private final RateAppHelper helper;

    public EasyRatingDialog(Context context) {
        helper = new RateAppHelper(context);
    }

    /**
     * Counts this launch, unless the user already rated or declined.
     */
    public void onStart() {
        SharedPreferences prefs = helper.prefs;
        if (!prefs.getBoolean(RateAppHelper.KEY_WAS_RATED, false) && !prefs.getBoolean(RateAppHelper.KEY_NEVER_REMINDER, false)) {
            if (prefs.getLong(RateAppHelper.KEY_FIRST_HIT_DATE, -1L) == -1L) {
                helper.storeFirstHitDate();
            }
            helper.storeLaunchTimes(prefs.getInt(RateAppHelper.KEY_LAUNCH_TIMES, 0) + 1);
        }
    }

    public void showIfNeeded() {
        SharedPreferences prefs = helper.prefs;
        if (prefs.getBoolean(RateAppHelper.KEY_NEVER_REMINDER, false) || prefs.getBoolean(RateAppHelper.KEY_WAS_RATED, false)) {
            return;
        }
        int launchTimes = prefs.getInt(RateAppHelper.KEY_LAUNCH_TIMES, 0);
        long firstHitDate = prefs.getLong(RateAppHelper.KEY_FIRST_HIT_DATE, 0L);
        long days = (new Date().getTime() - firstHitDate) / DateUtils.DAY_IN_MILLIS;
        int minLaunchTimes = helper.context.getResources().getInteger(R.integer.pref_rate_launch_times);
        int maxDaysAfter = helper.context.getResources().getInteger(R.integer.pref_rate_max_days_after);
        if (days > maxDaysAfter || launchTimes > minLaunchTimes) {
            helper.showDialog(helper.context);
        }
    }

    /**
     * Opens the app's store page at once (the "Rate us" menu entry) and stops the reminders.
     */
    public void rateNow() {
        helper.prefs.edit().putBoolean(RateAppHelper.KEY_WAS_RATED, true).apply();
        helper.context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + helper.context.getPackageName())));
    }
}
