package com.jalrarel.phonecompare.ext.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jaredrummler.android.device.DeviceName;

import java.util.Locale;

/**
 * Facts about the device and the installed app, read once when built; the feedback and report
 * mails quote them.
 */
public class DeviceInfo {

    /** Market name of the device, e.g. "Galaxy S8". */
    public final String deviceName;
    public final String model;
    public final String manufacturer;
    /** Display name of the device language, e.g. "English". */
    public final String language;
    public final String versionName;
    public final int versionCode;

    public DeviceInfo(Context context) {
        deviceName = DeviceName.getDeviceName();
        model = Build.MODEL;
        manufacturer = Build.MANUFACTURER;
        language = Locale.getDefault().getDisplayLanguage();

        String name = "";
        int code = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
        }
        versionName = name;
        versionCode = code;
    }
}
