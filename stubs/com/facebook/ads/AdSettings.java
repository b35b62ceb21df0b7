// Stand-in for Facebook Audience Network (not served): test-ad settings; kept, but no ad loads either way.
package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new LinkedHashSet<>();
    private static boolean testMode;

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    public static void clearTestDevices() {
        testDevices.clear();
    }

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    public static boolean isTestMode() {
        return testMode;
    }
}
