package com.jalrarel.phonecompare.utils;

import android.os.Build;

/**
 * Describes the handset a comment or reply is posted from.
 */
public class DeviceInformation {

    /**
     * Maker, model and Android version, e.g. "Google Pixel 3 (Android 9, API 28)".
     */
    public static String getInfosAboutDevice() {
        return Build.MANUFACTURER + " " + Build.MODEL
                + " (Android " + Build.VERSION.RELEASE + ", API " + Build.VERSION.SDK_INT + ")";
    }
}
