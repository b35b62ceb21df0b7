/*
 * Receives Firebase push messages, turns each one into a NotificationMessage and posts it as a
 * system notification. onMessageReceived reads the notification preference and settings from
 * SessionManager, then picks one of three payload shapes: a data message with an "mp_message" key,
 * a message with a notification part plus optional data keys, or a data-only message. The first
 * and last shapes decode the JSON in the "message" field with Gson. Each path calls
 * show_notification only when the stored preference is on; show_notification builds the tap
 * intent, picks a big-picture or big-text style, and posts under an id taken from the clock.
 */
package com.jalrarel.phonecompare;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.jalrarel.phonecompare.Activity.MainActivity;
import com.jalrarel.phonecompare.Pojo.NotificationMessage;
import com.jalrarel.phonecompare.Pojo.NotificationMessageIntentExtras;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FCMListenerService extends FirebaseMessagingService {


    String LOG_TAG = "FCMListenerService";
    /**
     * Overwritten for every posted notification with the last five digits of the current time, so
     * it is not a running counter.
     */
    Integer notification_id = 1;
    /**
     * Preference key passed to SessionManager to read whether push notifications are enabled.
     */
    private static String PREF_STATUS = "pref_status";
    private Boolean notificationStatus, developerStatus;
    private SessionManager manager;
    private HashMap<String, String> oSettings;


    /**
     * The session, settings and preference are reloaded on every message, so a change applies from
     * the next push. Any exception that escapes the branches is logged by the outer catch, and the
     * message is dropped.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Constants.logger("i", LOG_TAG, "Inside onMessageReceived in FCMListenerService");

        manager = SessionManager.getInstance(this);
        oSettings = manager.getSettingsValue();
        notificationStatus = manager.getSubNotificationPrefEnable(PREF_STATUS);
        // Boolean.valueOf is true only for the text "true" in any letter case, so a missing
        // "developer_status" entry gives false.
        developerStatus = Boolean.valueOf(oSettings.get("developer_status"));

        try {

            // Only the presence of "mp_message" is checked; the content itself is read from the
            // "message" key.
            if (remoteMessage.getData().containsKey("mp_message")) {


                Constants.logger("i", LOG_TAG, "message is sent from MixPanel");

                Map<String, String> data = remoteMessage.getData();
                NotificationMessage notification_message = new NotificationMessage();

                try {

                    Constants.logger("i", LOG_TAG, "JSON message = " + data.get("message").toString());

                    // Parsing through JSONObject first rejects malformed text with an exception
                    // before Gson runs. A missing "message" key also throws here. On failure
                    // notification_message keeps its empty default, and that empty message is
                    // still shown when notifications are enabled.
                    JSONObject jsonMainObject = new JSONObject(data.get("message").toString());
                    GsonBuilder builder = new GsonBuilder();
                    Gson gson = builder.create();
                    notification_message = gson.fromJson(jsonMainObject.toString(), NotificationMessage.class);


                } catch (Exception e) {
                    Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
                }

                if (notificationStatus)
                    show_notification(notification_message);
            } else {

                Constants.logger("i", LOG_TAG, "message is NOT sent from MixPanel");

                // A notification part selects this path: the title and body come from it, and any
                // data keys fill in the remaining fields.
                if (remoteMessage.getNotification() != null) {

                    Constants.logger("i", LOG_TAG, "getNotification is not NULL");
                    Constants.logger("i", LOG_TAG, "message is sent from FireBase Console");

                    Constants.logger("i", LOG_TAG, "getFrom = " + remoteMessage.getFrom());
                    Constants.logger("i", LOG_TAG, "title = " + remoteMessage.getNotification().getTitle());
                    Constants.logger("i", LOG_TAG, "body = " + remoteMessage.getNotification().getBody());

                    NotificationMessage notification_message = new NotificationMessage();
                    notification_message.small_title = remoteMessage.getNotification().getTitle();
                    notification_message.small_message = remoteMessage.getNotification().getBody();

                    if (remoteMessage.getData().size() > 0) {

                        Constants.logger("i", LOG_TAG, "getData size is > 0");

                        Map<String, String> data = remoteMessage.getData();
                        Constants.logger("i", LOG_TAG, "getData = " + data);

                        // isValid turns each missing key into an empty string, so these fields are
                        // never null on this path.
                        notification_message.activity = isValid("activity", data);
                        notification_message.image = isValid("image", data);
                        notification_message.big_text = isValid("big_text", data);
                        notification_message.big_content_title = isValid("big_content_title", data);
                        notification_message.summary_text = isValid("summary_text", data);

                        notification_message.tab_position = isValid("tab_position", data);

                        notification_message.product1 = isValid("product1", data);
                        notification_message.product1_id = isValid("product1_id", data);

                        notification_message.product2 = isValid("product2", data);
                        notification_message.product2_id = isValid("product2_id", data);

                        // activity_extras arrives as a JSON array string. The anonymous TypeToken
                        // subclass keeps the generic element type so Gson can build a list of
                        // NotificationMessageIntentExtras. A parse error here reaches the outer
                        // catch, and nothing is shown.
                        if (data.containsKey("activity_extras")) {
                            Type type = new TypeToken<ArrayList<NotificationMessageIntentExtras>>() {
                            }.getType();
                            Gson gson = new Gson();
                            notification_message.activity_extras = gson.fromJson(data.get("activity_extras").toString(), type);
                        }
                    }
                    if (notificationStatus)
                        show_notification(notification_message);

                } else {
                    // There is neither the marker key nor a notification part, so the "message"
                    // data value gets the same JSON decoding as the first path.
                    Constants.logger("i", LOG_TAG, "message is sent from API script");

                    Map<String, String> data = remoteMessage.getData();
                    NotificationMessage notification_message = new NotificationMessage();

                    try {

                        Constants.logger("i", LOG_TAG, "JSON message = " + data.get("message").toString());
                        JSONObject jsonMainObject = new JSONObject(data.get("message").toString());
                        GsonBuilder builder = new GsonBuilder();
                        Gson gson = builder.create();
                        notification_message = gson.fromJson(jsonMainObject.toString(), NotificationMessage.class);

                    } catch (Exception e) {
                        Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
                    }

                    if (notificationStatus)
                        show_notification(notification_message);

                }

            }

        } catch (Exception e) {
            Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
        }
    }

    /**
     * Returns the map's value for key as text, or an empty string when the key is absent or mapped
     * to null. For example, a map without "image" gives "", and one with "tab_position" mapped to
     * "2" gives "2".
     */
    public String isValid(String key, Map map) {

        String value = "";

        if (map.get(key) == null)
            value = "";
        else

            value = map.get(key).toString();
        return value;
    }


    /**
     * Posts one notification for the message. It goes ahead when the user is logged in or the
     * message has no notification_target_value; otherwise it only logs that the notification was
     * skipped.
     */
    public void show_notification(NotificationMessage notification_message) {

        Constants.logger("i", LOG_TAG, "Inside show_notification");

        if (SessionManager.getInstance(getApplication()).isLoggedIn() || notification_message.notification_target_value == null) {

            Constants.logger("i", LOG_TAG, "NOT skipping notification");

            if (notification_message.notification_target_value != null) {

                // When the target value contains ".png", that text is removed from the three
                // message strings; for target "x.png", "Hi x.png" becomes "Hi ". These calls run
                // outside the try below, so a null field throws an exception that reaches the
                // catch in onMessageReceived.
                if (notification_message.notification_target_value.contains(".png")) {

                    notification_message.small_message = notification_message.small_message.replace(notification_message.notification_target_value, "");
                    notification_message.big_text = notification_message.big_text.replace(notification_message.notification_target_value, "");
                    notification_message.summary_text = notification_message.summary_text.replace(notification_message.notification_target_value, "");
                }

            }
            // The launcher bitmap is used as the large icon in every case.
            Bitmap large_icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

            try {

                Intent i1 = null;

                // An activity of "URL", in any letter case, opens a view intent on a link. The
                // link is the value of the last extra whose key name is "URL", because the loop
                // keeps going after a match.
                if (notification_message.activity != null && notification_message.activity.equalsIgnoreCase("URL")) {

                    String url = "";

                    if (notification_message.activity_extras != null) {

                        for (int k = 0; k < notification_message.activity_extras.size(); k++) {
                            if (notification_message.activity_extras.get(k).getExtras_key_name().equalsIgnoreCase("URL")) {

                                url = notification_message.activity_extras.get(k).getExtras_key_value();
                            }
                        }
                    }

                    // If no extra matches, url stays empty and a tap opens MainActivity at tab
                    // position 1 instead.
                    if (!url.isEmpty()) {

                        i1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        Constants.logger("i", LOG_TAG, "URL is not null or empty, so instantiating intent with URL");
                    } else {
                        i1 = new Intent(this, MainActivity.class);
                        i1.putExtra("tab_position", 1);
                        Constants.logger("i", LOG_TAG, "URL is either null or empty, so instantiating intent with MainActivity");
                    }

                } else {

                    // Any other non-empty activity is resolved by class name under the app's
                    // Activity package: "X" becomes com.jalrarel.phonecompare.Activity.X. Each
                    // extra is then copied in as a string extra.
                    if (notification_message.activity != null && !notification_message.activity.isEmpty()) {

                        i1 = new Intent();
                        i1.setClassName(this, "com.jalrarel.phonecompare.Activity." + notification_message.activity);

                        // When activity_extras is null the loop throws, the catch logs it, and the
                        // intent is used without extras.
                        try {

                            for (int j = 0; j < notification_message.activity_extras.size(); j++) {

                                i1.putExtra(notification_message.activity_extras.get(j).getExtras_key_name(), notification_message.activity_extras.get(j).getExtras_key_value());
                            }

                        } catch (NullPointerException n) {

                            Constants.logger("e", LOG_TAG, "NullPointerException = " + n.getMessage());

                        } catch (Exception e) {
                            Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
                        }


                    } else {
                        i1 = new Intent(this, MainActivity.class);
                        i1.putExtra("tab_position", 1);
                    }
                }

                // Every branch above assigns i1, so these extras are always added; they tell the
                // opened screen that it came from a notification and with which title.
                if (i1 != null) {
                    i1.putExtra("came_from_notification", true);
                    i1.putExtra("notification_title", notification_message.small_title);
                }

                // CLEAR_TOP finishes any activities above an existing instance of the target in
                // the task, so a tap returns to that instance instead of stacking a new copy.
                i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Casting the millisecond clock to int gives a request code that differs between
                // notifications. Each notification therefore gets its own PendingIntent, and
                // FLAG_CANCEL_CURRENT does not cancel the intents of earlier notifications.
                int requestID = (int) System.currentTimeMillis();
                PendingIntent contentIntent = PendingIntent.getActivity(this, requestID, i1, PendingIntent.FLAG_CANCEL_CURRENT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

                builder.setLargeIcon(large_icon)
                        .setContentTitle(notification_message.small_title)
                        .setContentText(notification_message.small_message)
                        .setContentIntent(contentIntent)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true);

                // From Lollipop on, the small icon is drawn from its alpha channel only, so a
                // white logo tinted with notification_color is used; older versions get the
                // full-colour launcher icon.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                } else {
                    builder.setSmallIcon(R.drawable.inner_white_logo)
                            .setColor(ContextCompat.getColor(FCMListenerService.this, R.color.notification_color));
                }


                // A non-empty image URL selects the big-picture style. The image is fetched
                // synchronously on the calling thread. An IOException leaves bitmap null, which is
                // still passed to bigPicture, and the finally block closes the stream either way.
                if (notification_message.image != null && !notification_message.image.isEmpty()) {

                    Bitmap bitmap = null;
                    InputStream image_stream = null;

                    try {
                        image_stream = (InputStream) new URL(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase(notification_message.image)).getContent();
                        bitmap = BitmapFactory.decodeStream(image_stream);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (image_stream != null) {
                            try {
                                image_stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();

                    notiStyle.bigPicture(bitmap);

                    // The expanded title and summary are set only when they are non-empty.
                    if (notification_message.big_content_title != null && !notification_message.big_content_title.isEmpty())
                        notiStyle.setBigContentTitle(notification_message.big_content_title);

                    if (notification_message.summary_text != null && !notification_message.summary_text.isEmpty())
                        notiStyle.setSummaryText(notification_message.summary_text);

                    builder.setStyle(notiStyle);

                } else {

                    // Without an image, the big-text style is used only when big_text is
                    // non-empty; with neither, the builder keeps no style.
                    if (notification_message.big_text != null && !notification_message.big_text.isEmpty()) {

                        NotificationCompat.BigTextStyle bigtext_style = new NotificationCompat.BigTextStyle();

                        bigtext_style.bigText(notification_message.big_text);

                        if (notification_message.big_content_title != null && !notification_message.big_content_title.isEmpty())
                            bigtext_style.setBigContentTitle(notification_message.big_content_title);

                        if (notification_message.summary_text != null && !notification_message.summary_text.isEmpty())
                            bigtext_style.setSummaryText(notification_message.summary_text);

                        builder.setStyle(bigtext_style);
                    }
                }

                Notification notification = builder.build();


                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // The id is the last five digits of the millisecond time read as a number: a time
                // ending in 00042 gives id 42. Ids therefore fall in 0 to 99999, and a later
                // notification whose digits match replaces the earlier one.
                Date dt = new Date();
                String tmpStr = String.valueOf(dt.getTime());
                tmpStr = tmpStr.substring(tmpStr.length() - 5);
                notification_id = Integer.valueOf(tmpStr);
                notificationManager.notify(notification_id, notification);


            } catch (Exception e) {
                Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
            }
        } else {

            Constants.logger("i", LOG_TAG, "skipping notification");

        }
    }

}
