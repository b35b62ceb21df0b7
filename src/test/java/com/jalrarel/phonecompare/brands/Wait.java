/*
 * Polls a condition for the tests in this package, idling Robolectric's main looper before each
 * check and failing after ten seconds.
 */
package com.jalrarel.phonecompare.brands;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/** Idles the main looper until the condition holds (the backend's answers arrive on it). */
final class Wait {

    private Wait() {
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Idling once before the first check runs any tasks already posted.
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The short sleep gives other threads time to post before the looper is idled
                // again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }
}
