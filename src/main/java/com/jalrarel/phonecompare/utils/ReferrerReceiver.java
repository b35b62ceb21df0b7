/*
 * Handles a broadcast that carries a "referrer" extra. Every received intent first reports that
 * extra as an analytics event under "Sources", and a failure there is only logged. When the action
 * is the Play Store install-referrer action, the referrer is split on "&" and the utm_content,
 * utm_source and utm_medium values are logged. Nothing is stored or returned.
 */
package com.jalrarel.phonecompare.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;

/**
 * Receives and parses the Google Play Store referral data.
 */
public class ReferrerReceiver extends BroadcastReceiver {

    private String LOG_TAG = "ReferrerReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Runs before the action check, so the event is sent for any action this receiver gets,
        // even one without the extra.
        try {
            AppGoogleAnalytics.SendEvent("Sources", intent.getStringExtra("referrer") , null);
        }catch (Exception e){
            Constants.logger("e",LOG_TAG,"Exception = "+e.getMessage());
        }
        if (null != action && TextUtils.equals(action, "com.android.vending.INSTALL_REFERRER")) {
            try {
                String referrer = intent.getStringExtra("referrer");
                Constants.logger("e",LOG_TAG,referrer);
                // If the extra is missing, referrer is null and the split fails here at the
                // latest; the catch below logs it.
                String[] referrerParams = referrer.split("&");
                for (String p : referrerParams) {
                    if (p.startsWith("utm_content=")) {
                        // For "utm_source=ads&utm_medium=cpc" the loop logs "ads" and "cpc";
                        // values are not URL-decoded.
                        String content = p.substring("utm_content=".length());
                        Constants.logger("i", LOG_TAG, content);

                    }
                    if (p.startsWith("utm_source=")) {
                        String content = p.substring("utm_source=".length());
                        Constants.logger("i", LOG_TAG, content);
                    }
                    if (p.startsWith("utm_medium=")) {
                        String content = p.substring("utm_medium=".length());
                        Constants.logger("i", LOG_TAG, content);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Constants.logger("e",LOG_TAG,"Exception = "+e.getMessage());
            }
        }
    }
}
