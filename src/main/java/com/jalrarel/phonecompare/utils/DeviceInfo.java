/*
 * Answers one question about the device per call: getDeviceInfo dispatches on a Device value to a
 * private helper that reads the screen configuration, the display metrics, the Wi-Fi manager or
 * the connectivity manager, and turns the answer into short text. The helpers share no state and
 * read the system afresh each time, so calls can come in any order.
 */
package com.jalrarel.phonecompare.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * One fact about the device at a time, as the text sent with the device registration.
 */
public class DeviceInfo {

    public enum Device {
        /** "Phone" or "Tablet", from the screen-size class. */
        DEVICE_TYPE,
        /** Screen diagonal in inches, one decimal, e.g. "5.5". */
        DEVICE_IN_INCH,
        /** MAC address of the Wi-Fi interface as the system reports it. */
        DEVICE_MAC_ADDRESS,
        /** "WIFI", "2G", "3G", "4G", "NA" (no connection) or the network's own name. */
        DEVICE_NETWORK_TYPE
    }

    public static String getDeviceInfo(Context context, Device device) {
        switch (device) {
            case DEVICE_TYPE:
                return isTablet(context) ? "Tablet" : "Phone";
            case DEVICE_IN_INCH:
                return screenInches(context);
            case DEVICE_MAC_ADDRESS:
                return macAddress(context);
            case DEVICE_NETWORK_TYPE:
                return networkType(context);
            // Reached only if a Device constant is added without a case here; a null device throws
            // at the switch instead.
            default:
                return "NA";
        }
    }

    private static boolean isTablet(Context context) {
        // screenLayout packs several fields into one int; the mask keeps only the size class, so
        // SMALL and NORMAL give Phone while LARGE and XLARGE give Tablet.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static String screenInches(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels over dots per inch gives each side in inches: 1080 px at 400 xdpi is 2.7 in and
        // 1920 px at 400 ydpi is 4.8 in, so the diagonal is sqrt(7.29 + 23.04) ≈ 5.507, printed as
        // "5.5".
        double x = dm.widthPixels / (double) dm.xdpi;
        double y = dm.heightPixels / (double) dm.ydpi;
        // Locale.US keeps the decimal separator a dot whatever the device locale, so the text is
        // "5.5" and never "5,5".
        return String.format(Locale.US, "%.1f", Math.sqrt(x * x + y * y));
    }

    private static String macAddress(Context context) {
        // Asked through the application context; a missing Wi-Fi service, missing connection info
        // or missing MAC each give "NA".
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "NA";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return (info == null || info.getMacAddress() == null) ? "NA" : info.getMacAddress();
    }

    private static String networkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, is reported as no connection.
        if (info == null || !info.isConnected()) {
            return "NA";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Mobile links are grouped by telephony subtype into generations; any subtype not listed,
        // including an unknown one, falls through to the network's type name, e.g. "MOBILE".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return info.getTypeName();
        }
    }
}
