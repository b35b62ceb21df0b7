/*
 * Calls the Firebase push services directly, as the push host would, and inspects the results
 * through Robolectric's shadows. Each push is a RemoteMessage built from a Bundle that carries
 * gcm.notification title and body keys, plus an activity key and an activity_extras key.
 * FirebaseMessaging's posted notifications are read from the shadow NotificationManager, and their
 * PendingIntent's saved intents form a stack, home first and the target second. The token tests
 * poll the backend rule's store for the device row, or poll for an error toast once the server is
 * stopped.
 */
package com.jalrarel.phonecompare.notif;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.HostDevice;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.screens.notification.FirebaseInstanceService;
import com.jalrarel.phonecompare.screens.notification.FirebaseMessaging;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's push services, called as the push host calls them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static List<Notification> shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns every notification posted through the app's NotificationManager during this
        // test.
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * The activity key names either a screen class or a keyword such as fishy or youtube.video;
     * the extras value is a JSON array of name/value pairs, or a raw string for the keyword
     * pushes.
     */
    private static Bundle push(String activity, String extras) {
        Bundle push = new Bundle();
        push.putString("gcm.notification.title", "Price drop");
        push.putString("gcm.notification.body", "Orbit Max is cheaper today");
        push.putString("activity", activity);
        push.putString("activity_extras", extras);
        return push;
    }

    @Test
    public void pushWithAProductOpensThatProductAboveHome() {
        // setupService creates the service and runs its onCreate before any message is delivered.
        FirebaseMessaging service = Robolectric.setupService(FirebaseMessaging.class);
        service.onMessageReceived(new RemoteMessage(push("com.jalrarel.phonecompare.screens.product.ProductActivity",
                "[{\"extras_key_name\":\"product_id\",\"extras_key_value\":\"104\"},"
                        + "{\"extras_key_name\":\"product_name\",\"extras_key_value\":\"Orbit Max\"}]")));

        assertEquals(1, shown().size());
        Notification notification = shown().get(0);
        assertEquals("Price drop", shadowOf(notification).getContentTitle());
        // The PendingIntent holds an intent array, so opening the notification starts the target
        // on top of home, with home at index 0 and the target at index 1.
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(HomeActivity.class.getName(), opens[0].getComponent().getClassName());
        assertEquals(ProductActivity.class.getName(), opens[1].getComponent().getClassName());
        // Each extras_key_name/extras_key_value pair becomes a string extra on the target intent.
        assertEquals("104", opens[1].getStringExtra("product_id"));
        assertEquals("Orbit Max", opens[1].getStringExtra("product_name"));
    }

    /** A second push to the same screen with other extras opens its own content, not the first's. */
    @Test
    public void twoPushesToTheSameScreenOpenTheirOwnProducts() throws Exception {
        FirebaseMessaging service = Robolectric.setupService(FirebaseMessaging.class);
        for (String id : new String[]{"104", "105"}) {
            service.onMessageReceived(new RemoteMessage(push("com.jalrarel.phonecompare.screens.product.ProductActivity",
                    "[{\"extras_key_name\":\"product_id\",\"extras_key_value\":\"" + id + "\"}]")));
            Thread.sleep(5); // notifications are numbered by the clock's milliseconds
        }

        // Collects one product id per shown notification: if the second push overwrote the first's
        // PendingIntent, both would read "105", and the set {105} would fail the check.
        Set<String> opened = new HashSet<>();
        for (Notification notification : shown()) {
            opened.add(shadowOf(notification.contentIntent).getSavedIntents()[1].getStringExtra("product_id"));
        }
        assertEquals(new HashSet<>(Arrays.asList("104", "105")), opened);
    }

    /** Without the YouTube app, a video push opens the video's web page. */
    @Test
    public void videoPushWithoutTheYoutubeAppOpensItsWebPage() {
        FirebaseMessaging service = Robolectric.setupService(FirebaseMessaging.class);
        // The video id is passed as the raw extras string, not as JSON.
        service.onMessageReceived(new RemoteMessage(push("youtube.video", "dQw4w9WgXcQ")));

        assertEquals(1, shown().size());
        Intent[] opens = shadowOf(shown().get(0).contentIntent).getSavedIntents();
        // Index 1 is a VIEW intent whose data is the watch URL with the id appended after v=.
        assertEquals("http://www.youtube.com/watch?v=dQw4w9WgXcQ", opens[1].getDataString());
    }

    /** The push host calls back on a worker thread; a push with an image shows it big, on its channel. */
    @Test
    public void pushWithAnImageFromTheWorkerThreadShowsABigPicture() throws Exception {
        Bundle push = push("com.jalrarel.phonecompare.screens.product.ProductActivity",
                "[{\"extras_key_name\":\"product_id\",\"extras_key_value\":\"104\"}]");
        // An android.resource URI that points at the app's own launcher icon serves as the image
        // to load.
        push.putString("image", "android.resource://com.jalrarel.phonecompare/mipmap/ic_launcher");
        FirebaseMessaging service = Robolectric.setupService(FirebaseMessaging.class);
        // The message is delivered on a separate thread that is joined, so the call returns before
        // the image has been loaded.
        Thread worker = new Thread(() -> service.onMessageReceived(new RemoteMessage(push)));
        worker.start();
        worker.join();

        // Picasso hands its result on after a batch delay, so the clock runs on.
        for (long end = System.currentTimeMillis() + 5000; shown().isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // EXTRA_PICTURE is present only when the notification uses a big-picture style.
        assertNotNull(shown().get(0).extras.get(Notification.EXTRA_PICTURE));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // getNotificationChannel returns null if no "default" channel was created, which would
        // fail the test with a NullPointerException.
        assertEquals(shown().get(0).getChannelId(), manager.getNotificationChannel("default").getId());
    }

    @Test
    public void pushesAreDroppedWhileNotificationsAreOff() {
        // Turns notifications off in the session before the service receives the push.
        Notif.session().setNotificationsEnabled(false);
        FirebaseMessaging service = Robolectric.setupService(FirebaseMessaging.class);
        service.onMessageReceived(new RemoteMessage(push("com.jalrarel.phonecompare.screens.product.ProductActivity",
                "[{\"extras_key_name\":\"product_id\",\"extras_key_value\":\"104\"}]")));
        assertEquals(0, shown().size());
    }

    @Test
    public void fishyPushTurnsTheEasterEggOnAndOpensHome() {
        FirebaseMessaging service = Robolectric.setupService(FirebaseMessaging.class);
        // A fishy push sets a preference as well as posting a notification.
        service.onMessageReceived(new RemoteMessage(push("fishy", "true")));

        // The default false means that the check passes only if the service actually stored the
        // key as true.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(AppComponent.PREF_FILE_NAME, Context.MODE_PRIVATE)
                .getBoolean("PREF_KEY_FISHY", false));
        assertEquals(1, shown().size());
        Intent[] opens = shadowOf(shown().get(0).contentIntent).getSavedIntents();
        // Home is checked as the last intent of the stack, whatever its length.
        assertEquals(HomeActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
    }

    @Test
    public void refreshedTokenReachesTheBackend() throws Exception {
        // Runs before the service is created; the backend row is later looked up by
        // HostDevice.ANDROID_ID.
        HostDevice.setUp();
        FirebaseInstanceService service = Robolectric.setupService(FirebaseInstanceService.class);

        // The token is sent asynchronously, so the loop below polls the store for up to 5 s.
        service.onTokenRefresh();

        JsonObject row = null;
        for (long end = System.currentTimeMillis() + 5000; row == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            // The store is read under the server's monitor, as in NotificationDetailTest.
            synchronized (backend.server) {
                row = backend.server.store.find("tokens", "android_id", HostDevice.ANDROID_ID);
            }
        }
        assertNotNull(row);
        // The stored token must equal the one Firebase reports for this device.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), row.get("token").getAsString());
    }

    @Test
    public void refreshedTokenWithTheBackendDownShowsAnError() throws Exception {
        HostDevice.setUp();
        // With the server stopped, the token upload fails.
        backend.server.stop();
        FirebaseInstanceService service = Robolectric.setupService(FirebaseInstanceService.class);

        service.onTokenRefresh();

        // Polls for up to 5 s until any toast appears.
        for (long end = System.currentTimeMillis() + 5000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        // The failure is reported by a toast reading "Error".
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }
}
