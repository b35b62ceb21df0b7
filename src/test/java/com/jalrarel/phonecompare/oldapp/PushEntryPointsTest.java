/*
 * Calls the push entry points directly, the way the push host would, on services that Robolectric
 * creates. The token test runs HostDevice.setUp first, then polls the BackendRule's store for a
 * row keyed by HostDevice.ANDROID_ID. The two message tests build a RemoteMessage from a Bundle
 * and read the shadow NotificationManager to see whether a notification was posted and, if so,
 * which screen and extras its content intent carries.
 */
package com.jalrarel.phonecompare.oldapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.jalrarel.phonecompare.FCMListenerService;
import com.jalrarel.phonecompare.INstanceIDListenerService;
import com.jalrarel.phonecompare.HostDevice;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older generation's push entry points, called as the push host calls them. */
@RunWith(RobolectricTestRunner.class)
public class PushEntryPointsTest {

    /**
     * Each test gets its own rule instance, and the tests check their results by reading its
     * server's store.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void refreshedTokenIsSavedOnTheBackend() throws Exception {
        HostDevice.setUp();
        // setupService creates the service through its lifecycle, so onTokenRefresh runs on a
        // created service.
        INstanceIDListenerService service = Robolectric.setupService(INstanceIDListenerService.class);

        service.onTokenRefresh();

        // This token is read after the refresh and must equal the one stored on the backend.
        String token = FirebaseInstanceId.getInstance().getToken();
        JsonObject row = null;
        // The save may finish asynchronously, so this polls for up to 5 s, idling the main looper
        // every 20 ms so that queued callbacks can run; if it times out, row stays null and the
        // assertNotNull below fails.
        for (long end = System.currentTimeMillis() + 5000; row == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            // The store is read while holding the server object's monitor, so the read does not
            // interleave with other code that synchronizes on the same object.
            synchronized (backend.server) {
                row = backend.server.store.find("tokens", "android_id", HostDevice.ANDROID_ID);
            }
        }
        assertNotNull(row);
        assertEquals(token, row.get("token").getAsString());
    }

    @Test
    public void consolePushOpensTheNamedScreenWithItsExtras() {
        FCMListenerService service = Robolectric.setupService(FCMListenerService.class);
        // The keys follow the console notification shape: title and body under gcm.notification
        // keys, plus a target activity name and a JSON list of extras.
        Bundle push = new Bundle();
        push.putString("gcm.notification.title", "Price drop");
        push.putString("gcm.notification.body", "Orbit Max is cheaper today");
        push.putString("activity", "PhoneDescription3");
        // Each element pairs extras_key_name with extras_key_value, so the opened intent is
        // expected to carry product_id = "104".
        push.putString("activity_extras", "[{\"extras_key_name\":\"product_id\",\"extras_key_value\":\"104\"}]");

        service.onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be posted for this message.
        assertEquals(1, shown.size());
        // getSavedIntent returns the Intent that the notification's PendingIntent wraps.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // The short name "PhoneDescription3" must resolve to the class in the Activity package.
        assertEquals("com.jalrarel.phonecompare.Activity.PhoneDescription3", open.getComponent().getClassName());
        assertEquals("104", open.getStringExtra("product_id"));
        assertEquals("Price drop", open.getStringExtra("notification_title"));
        // The default is false, so a missing flag fails the check.
        assertTrue(open.getBooleanExtra("came_from_notification", false));
    }

    @Test
    public void targetedPushIsSkippedWhenSignedOut() {
        FCMListenerService service = Robolectric.setupService(FCMListenerService.class);
        Bundle push = new Bundle();
        // Only a JSON "message" payload with a target value is sent, and this test signs nobody in
        // first.
        push.putString("message", "{\"small_title\":\"You have a reply\",\"small_message\":\"Chen replied\","
                + "\"notification_target_value\":\"3\"}");

        service.onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification may be posted at all.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
