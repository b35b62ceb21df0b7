package com.jalrarel.phonecompare.ext.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.jalrarel.phonecompare.R;

/**
 * Small intent helpers of the new screens: open a link, share a link, show a toast, and the colour
 * of a spec score ring.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Opens the URL in a Custom Tab in the app's colours, with a "Share" menu entry that shares
     * the same URL as plain text.
     */
    public static void openUrl(Context context, String url) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, url);
        PendingIntent shareAction = PendingIntent.getActivity(context, 0, share, PendingIntent.FLAG_UPDATE_CURRENT);

        CustomTabsIntent customTab = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setShowTitle(true)
                .addMenuItem("Share", shareAction)
                .build();
        customTab.launchUrl(context, Uri.parse(url));
    }

    /**
     * Offers the link to any app that takes plain text, through the system chooser.
     */
    public static void shareLink(Context context, String link) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, link);
        context.startActivity(Intent.createChooser(share, "Share"));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Colour of a 0-100 spec score: green from 80, light green from 60, amber from 40, red below.
     */
    public static int getScoreColor(int score) {
        if (score >= 80) {
            return 0xFF2E7D32;
        } else if (score >= 60) {
            return 0xFF7CB342;
        } else if (score >= 40) {
            return 0xFFFFA000;
        }
        return 0xFFD32F2F;
    }
}
