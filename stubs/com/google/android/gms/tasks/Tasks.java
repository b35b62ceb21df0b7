// Stand-in for the Play services Tasks API (the served play-services-tasks AAR needs play-services-basement, whose gms.common classes (ConnectionResult, Status, Result) the sign-in stand-in replaces): already finished tasks; listeners are posted to the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Finished<>(result, null);
    }

    private static final class Finished<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;

        Finished(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public TResult getResult() {
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }

        @Override
        public Task<TResult> addOnCompleteListener(final Activity activity, final OnCompleteListener<TResult> listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Activity-scoped listeners are dropped once the activity is gone.
                    if (!activity.isFinishing()) {
                        listener.onComplete(Finished.this);
                    }
                }
            });
            return this;
        }
    }
}
