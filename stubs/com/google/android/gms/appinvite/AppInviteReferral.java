// Stand-in for Play app invites (not served): reads the deep link an invitation intent carries.
package com.google.android.gms.appinvite;

import android.content.Intent;

public final class AppInviteReferral {
    private AppInviteReferral() {
    }

    /** The intent's data URI as text, or null when there is none. */
    public static String getDeepLink(Intent referralIntent) {
        if (referralIntent == null || referralIntent.getData() == null) {
            return null;
        }
        return referralIntent.getData().toString();
    }
}
