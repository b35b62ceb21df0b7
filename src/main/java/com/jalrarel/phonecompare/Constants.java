package com.jalrarel.phonecompare;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.jalrarel.phonecompare.ext.utils.NetworkUtils;

/**
 * App-wide settings of the older screens, their log helper and the shared "login required" dialog.
 */
public class Constants {

    /**
     * Base URL of the app's API, first on the backend setting. Not final:
     * auth/SessionManager.setDeveloperStatus switches it between the developer and the production
     * server. Every Retrofit client maps it onto the backend setting again when it is built
     * (utils.CommonMethods.InitiateRetrofit), so a setting changed later holds too.
     */
    public static String LOGIN_URL = NetworkUtils.rebase("https://api.comparehub.example/phone/api/");

    /** Passed to CommonMethods.FacebookAdsSettings: true asks the ad network for test ads. */
    public static final boolean ENABLE_FACEBOOK_TEST_ADS = false;

    /** Value stored by CommonMethods.setPrefValue once a one-time tap tour has finished. */
    public static final boolean STORE_PREFERENCE = true;

    /** Whether the screens show their tap-target tours. */
    public static final Boolean TAP_TARGET_VIEW = true;

    /** Shows the developer category (server switch) in the settings screen. */
    public static final boolean ENABLE_DEVELOPER_MODE = false;

    /** Code of the dialog shown when an action needs a signed-in user. */
    private static final int DIALOG_LOGIN_REQUIRED = 404;

    private static final String LOGIN_SCREEN = "com.jalrarel.phonecompare.auth.SocialLogin";

    /**
     * Logs msg under tag: level "e" as an error, any other level as info.
     */
    public static void logger(String level, String tag, String msg) {
        if ("e".equalsIgnoreCase(level)) {
            Log.e(tag, "" + msg);
        } else {
            Log.i(tag, "" + msg);
        }
    }

    /**
     * Shows the dialog with the given code. 404: the action needs a signed-in user; the dialog
     * offers the login screen.
     */
    public static void onCreateDialog(int id, final Context context) {
        switch (id) {
            case DIALOG_LOGIN_REQUIRED:
                new AlertDialog.Builder(context)
                        .setTitle("Login required")
                        .setMessage("Please login to like, comment, review or follow.")
                        .setCancelable(true)
                        .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent toLogin = new Intent();
                                toLogin.setClassName(context, LOGIN_SCREEN);
                                try {
                                    context.startActivity(toLogin);
                                } catch (ActivityNotFoundException e) {
                                    logger("e", "Constants", "Exception = " + e.getMessage());
                                }
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }
}
