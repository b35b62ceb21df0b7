// Stand-in for Google Mobile Ads / AdMob (not served): reports "no fill" to a listener on the main looper, as a real failed request does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    /** The listener is read when the report runs, so one set right after loadAd() still hears it. */
    static void report(final ListenerSource source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.listener();
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    interface ListenerSource {
        AdListener listener();
    }
}
