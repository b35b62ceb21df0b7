/*
 * Turns incoming Firebase messages into system notifications. onMessageReceived drops the message
 * when notifications are turned off. Otherwise it builds a NotificationDao, either from the
 * notification payload plus data map or from a JSON "message" data entry. It then picks the Intent
 * a tap should open: home, a YouTube video, a URL, or an activity named in the payload.
 * sendNotification posts a plain big-text notification, or a big-picture one once Picasso loads
 * the image on the main thread. Both kinds open HomeActivity beneath the target and use a
 * time-derived id.
 */
package com.jalrarel.phonecompare.screens.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.NotificationDao;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;
import org.parceler.Parcels;

public class FirebaseMessaging extends FirebaseMessagingService
{

	AppComponent appRepository;
	Picasso picasso;
	/**
	 * Set to the service itself in onCreate. It is the Context used for intents, pending intents
	 * and the NotificationManager.
	 */
	Context context;

	@Override
	public void onCreate()
	{
		super.onCreate();

		appRepository = ((MainApplication) getApplicationContext()).getSession();
		picasso = ((MainApplication) getApplicationContext()).getPicasso();
		context = this;
	}

	@Override
	public final void onMessageReceived (RemoteMessage remoteMessage)
	{

		if (!appRepository.isNotificationsEnabled())
		{
			return;
		}

		// Stays null when a data-only message cannot be parsed, which ends handling at the null
		// check below.
		NotificationDao data = null;

		if (remoteMessage.getNotification() != null)
		{
			// A notification payload without a title is dropped, and no fallback to the data map
			// is tried.
			if (TextUtils.isEmpty(remoteMessage.getNotification().getTitle()))
			{
				return;
			} else
			{
				if (remoteMessage.getData().size() > 0)
				{
					data = new NotificationDao(remoteMessage.getData());

				} else
				{
					data = new NotificationDao();
				}

				// The payload title and body overwrite whatever the data map gave the DAO for the
				// small title and message.
				data.setSmallTitle(remoteMessage.getNotification().getTitle());
				data.setSmallMessage(remoteMessage.getNotification().getBody());
			}
		} else
		{
			data = parseNotification(remoteMessage);
		}

		if (data == null)
		{
			return;
		}

		Timber.i(" data -- " + data.toString());

		Map<String, String> customData = remoteMessage.getData();

		// With no "activity" key, the tap opens home. The per-chat preference in
		// "chat_notification_pref" can hide it, and it defaults to showing.
		if (customData.get("activity") == null)
		{

			SharedPreferences prefs = getSharedPreferences("chat_notification_pref", Context.MODE_PRIVATE);
			boolean showChatNotification = prefs.getBoolean("showChatNotification", true);

			if (showChatNotification)
			{
				sendNotification(data, createHomeIntent());
			}

			return;
		}

		// This routing value comes from the raw data map. The checks further down use the DAO's
		// own activity value instead, which can differ.
		String activityValue = customData.get("activity").toString();

		boolean canShowYoutubePlayer = false;

		if (!TextUtils.isEmpty(activityValue) && activityValue.equalsIgnoreCase("youtube.video"))
		{
			String videoId = customData.get("activity_extras").toString();

			// handleYoutube returns true once it has posted, and false only if an exception was
			// thrown. On false, handling continues with the DAO-based routing below.
			canShowYoutubePlayer = handleYoutube(data, activityValue, videoId);

			if (canShowYoutubePlayer)
				return;
		} else if (!TextUtils.isEmpty(activityValue) && activityValue.equalsIgnoreCase("fishy")){

			// The "fishy" extra is parsed as a boolean, so any text other than a case-insensitive
			// "true" turns the feature off.
			boolean shouldBeVisible = Boolean.parseBoolean(customData.get("activity_extras").toString());

			appRepository.setFishyEnabled(shouldBeVisible);
			sendNotification(data, createHomeIntent());
		}


		if (!TextUtils.isEmpty(data.getActivityValue()))
		{
			// For "URL", the first extra named "URL" decides the tap target: a view intent when
			// its value is non-empty, otherwise home. If no extra has that name, nothing is
			// posted.
			if (data.getActivityValue().equalsIgnoreCase("URL"))
			{

				if (data.getActivityExtras() != null)
				{
					for (int i = 0; i < data.getActivityExtras().size(); i++)
					{

						NotificationDao.NotificationDaoExtras model = data.getActivityExtras().get(i);

						if (model.getExtras_key_name().equalsIgnoreCase("URL"))
						{
							if (!TextUtils.isEmpty(model.getExtras_key_value()))
							{
								String url = model.getExtras_key_value();
								sendNotification(data, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
							} else
							{
								sendNotification(data, createHomeIntent());
							}
							return;
						}
					}
				}

			} else
			{
				// If buildActivityIntent returns null because there are no extras, no notification
				// is shown.
				Intent activityIntent = buildActivityIntent(data.getActivityValue(), data.getActivityExtras());

				if (activityIntent != null)
					sendNotification(data, activityIntent);
			}
		} else

		{
			sendNotification(data, createHomeIntent());
		}

	}

	/**
	 * Used for data-only messages. It reads the "message" entry as JSON and maps it onto
	 * NotificationDao with Gson. A missing key, bad JSON or a mapping error is caught and logged,
	 * and null is returned.
	 */
	private static NotificationDao parseNotification(RemoteMessage remoteMessage)
	{
		NotificationDao data = null;

		try
		{
			Map<String, String> customData = remoteMessage.getData();

			JSONObject jsonObject = new JSONObject(customData.get("message").toString());
			Gson gson = new GsonBuilder().create();
			data = gson.fromJson(jsonObject.toString(), NotificationDao.class);
		} catch (Exception e)
		{
			Timber.i("%% FirebaseMessagingonMessageReceivedFromScript " + e.getMessage());
		}

		return data;
	}


	/**
	 * onMessageReceived calls this only after it has matched "youtube.video", so the inner check
	 * holds there. It returns true after posting, or false if an exception escapes.
	 */
	private boolean handleYoutube(NotificationDao data, String activityValue, String videoId)
	{

		try
		{
			if (activityValue.equalsIgnoreCase("youtube.video"))
			{

				boolean isYoutubeUpdated = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this) == YouTubeInitializationResult.SUCCESS;

				// Home is used only when both the YouTube API service is unavailable and there is
				// no video id. Otherwise a video link is built, even if the id is null, which
				// turns it into the text "null".
				if (!isYoutubeUpdated && videoId == null)
				{
					sendNotification(data, createHomeIntent());
				} else
				{
					Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
					Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));
					
					try
					{
						// Posting starts nothing, so a missing YouTube app is found here; the web page is tapped instead.
						if (app.resolveActivity(getPackageManager()) == null) throw new ActivityNotFoundException();
						sendNotification(data, app);
					} catch (ActivityNotFoundException e)
					{
						sendNotification(data, web);
					}
				}


				return true;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return false;
	}

	private Intent createHomeIntent()
	{
		return new Intent(this, HomeActivity.class);
	}

	/**
	 * Targets the activity by its class-name string, with no lookup. It returns null when extras
	 * are null or empty. Extras with null values are skipped, and every other key name is copied
	 * as a string extra.
	 */
	private Intent buildActivityIntent(String activityValue, ArrayList<NotificationDao.NotificationDaoExtras> extraData)
	{
		Intent activityIntent = new Intent();
		activityIntent.setClassName(context, activityValue);

		if (extraData != null && extraData.size() > 0)
		{
			// ArticleActivity receives one parcelled article under "af_article" instead of
			// separate string extras.
			if (activityValue.equalsIgnoreCase("com.jalrarel.phonecompare.screens.article.ArticleActivity"))
			{
				return putArticleExtras(activityIntent, extraData);
			}

			for (int i = 0; i < extraData.size(); i++)
			{
				NotificationDao.NotificationDaoExtras model = extraData.get(i);

				if (model.getExtras_key_value() == null)
				{
					continue;
				}

				activityIntent.putExtra(model.getExtras_key_name(), model.getExtras_key_value());
			}
			return activityIntent;
		}

		return null;
	}

	/**
	 * Maps the known case-insensitive extra names onto an article object; any other name is
	 * ignored. For example, extras {title: "X", id: "7"} give an article with title "X" and id
	 * "7". Later duplicates overwrite earlier ones.
	 */
	private static Intent putArticleExtras(Intent activityIntent, ArrayList<NotificationDao.NotificationDaoExtras> extraData)
	{

		ArticleListResponse article = new ArticleListResponse();

		for (int i = 0; i < extraData.size(); i++)
		{
			NotificationDao.NotificationDaoExtras model = extraData.get(i);

			if (model.getExtras_key_name().equalsIgnoreCase("image_path"))
			{
				article.setImagePath(model.getExtras_key_value());
			} else if (model.getExtras_key_name().equalsIgnoreCase("tags"))
			{
				article.setTags(model.getExtras_key_value());
			} else if (model.getExtras_key_name().equalsIgnoreCase("title"))
			{
				article.setTitle(model.getExtras_key_value());
			} else if (model.getExtras_key_name().equalsIgnoreCase("story_id"))
			{
				article.setStoryId(model.getExtras_key_value());
			} else if (model.getExtras_key_name().equalsIgnoreCase("id"))
			{
				article.setId(model.getExtras_key_value());
			}
		}

		Bundle bundle = new Bundle();
		bundle.putParcelable("af_article", Parcels.wrap(article));
		activityIntent.putExtras(bundle);

		return activityIntent;
	}


	/**
	 * Used when the DAO has no image. BigTextStyle lets a long message expand, and setContentText
	 * gives the collapsed line.
	 */
	private void showNotification(NotificationDao data, Intent nextActivity)
	{

		/* HomeActivity sits below the target activity so that back navigation returns to the app */
		Intent[] intents = new Intent[]{new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), nextActivity};

		// FLAG_ONE_SHOT lets this PendingIntent fire only once. The request code and the notify id
		// come from separate notificationId calls and can differ.
		PendingIntent resultPendingIntent = PendingIntent.getActivities(context, notificationId(), intents, PendingIntent.FLAG_ONE_SHOT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default")
				.setSmallIcon(getNotificationIcon())
				.setTicker(data.getSmallTitle())
				.setWhen(0L)
				.setAutoCancel(true)
				.setContentTitle(data.getSmallTitle())
				.setStyle(new NotificationCompat.BigTextStyle().bigText(data.getSmallMessage()));

		mBuilder.setContentIntent(resultPendingIntent);

		Notification notification = mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
											.setContentText(data.getSmallMessage())
											.build();

		postOnDefaultChannel(notification);
	}

	/** Shows the notification on the "default" channel, which Android 8 and later need. */
	private void postOnDefaultChannel(Notification notification)
	{
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			// Since android Oreo notification channel is needed.
			NotificationChannel channel = new NotificationChannel("default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
			manager.createNotificationChannel(channel);
		}
		// Re-creating the channel on every post is allowed, since createNotificationChannel does
		// not duplicate an existing id.
		manager.notify(notificationId(), notification);
	}

	/**
	 * The notification is built only inside onBitmapLoaded. If the image fails to load,
	 * onBitmapFailed is empty and nothing is shown.
	 */
	private void showBigPictureNotification(final NotificationDao data, final Intent nextActivity)
	{

		// Picasso loads into a target only on the main thread; the messaging callback runs on a worker.
		new Handler(Looper.getMainLooper()).post(() -> picasso.load(data.getImage()).into(new Target()
		{

			@Override
			public final void onBitmapLoaded (Bitmap bitmap, Picasso.LoadedFrom from)
			{

				NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
				bigPicStyle.bigPicture(bitmap);

				if (!TextUtils.isEmpty(data.getBigContentTitle()))
				{
					bigPicStyle.setBigContentTitle(data.getBigContentTitle());
				}

				if (!TextUtils.isEmpty(data.getSummaryText()))
				{
					bigPicStyle.setSummaryText(data.getSummaryText());
				}

				/* HomeActivity sits below the target activity so that back navigation returns to the app */
				Intent[] intents = new Intent[]{new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), nextActivity};


				// Builds the same HomeActivity-then-target stack as showNotification, but with the
				// loaded bitmap as a BigPictureStyle.
				PendingIntent resultPendingIntent = PendingIntent.getActivities(context, notificationId(), intents, PendingIntent.FLAG_ONE_SHOT);

				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default")
						.setSmallIcon(getNotificationIcon())
						.setTicker(data.getSmallTitle())
						.setWhen(0L)
						.setAutoCancel(true)
						.setContentTitle(data.getSmallTitle())
						.setContentText(data.getSmallMessage())
						.setStyle(bigPicStyle);

				mBuilder.setContentIntent(resultPendingIntent);

				Notification notification = mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).build();

				postOnDefaultChannel(notification);

			}

			@Override
			public final void onBitmapFailed (Drawable errorDrawable)
			{

			}

			@Override
			public final void onPrepareLoad (Drawable placeHolderDrawable)
			{

			}
		}));

	}

	/**
	 * Picks the notification style by whether the DAO has an image path. An empty or null image
	 * gives the plain text notification.
	 */
	private void sendNotification (NotificationDao data, Intent nextActivity)
	{
		if (TextUtils.isEmpty(data.getImage()))
		{
			showNotification(data, nextActivity);
		} else
		{
			showBigPictureNotification(data, nextActivity);
		}
	}


	/**
	 * Takes the last five digits of the current epoch milliseconds, so ids range from 0 to 99999.
	 * For example, 1700000012345 gives "12345", which becomes 12345. Posts made in different
	 * milliseconds usually get separate ids, and ids repeat every 100000 ms.
	 */
	private static int notificationId()
	{
		String time = String.valueOf(new Date().getTime());
		return Integer.valueOf(time.substring(time.length() - 5));
	}

	private static int getNotificationIcon()
	{
		// From Lollipop on, the dedicated notification logo is used; earlier versions use the
		// launcher icon.
		boolean useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
		return useWhiteIcon ? R.mipmap.ic_notification_logo : R.mipmap.ic_launcher;
	}
}
