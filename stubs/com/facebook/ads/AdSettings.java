// Stand-in for Facebook Audience Network (ads service, not rebuilt): test-ad settings; accepted, but no ad loads either way.
package com.facebook.ads;

public class AdSettings {
    public static void setTestMode(boolean enabled) {
    }
}
