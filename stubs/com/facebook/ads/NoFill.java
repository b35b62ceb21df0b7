// Stand-in for Facebook Audience Network (ads service, not rebuilt): reports NO_FILL to a listener on the main looper, as a real failed load does.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    /** The listener is read when the report runs, so one set right after loadAd() still hears it. */
    static void report(final Ad ad, final ListenerSource source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.listener();
                if (listener != null) {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }

    interface ListenerSource {
        AdListener listener();
    }
}
