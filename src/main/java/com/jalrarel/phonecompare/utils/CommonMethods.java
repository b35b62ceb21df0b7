package com.jalrarel.phonecompare.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.ext.utils.DialogUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.Random;

import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Static helpers shared by the older screens: network clients, ads, images, push topics,
 * one-time preference gates, share links and small device checks.
 */
public class CommonMethods {

    /** Host and first path segment of the links the app shares; the screens read the rest. */
    private static final String SHARE_URL = "http://compare-app.example/share";

    /** Request code answered in EditProfileActivity.onRequestPermissionsResult. */
    private static final int PERMISSION_REQUEST_CODE = 123;

    // ---------------------------------------------------------------- network

    /** Size of the response cache of InitiateCacheRetrofit. */
    private static final long HTTP_CACHE_SIZE = 10L * 1024 * 1024;

    /**
     * The older screens' client for baseUrl, which goes through the backend setting
     * (NetworkUtils.rebase). With logging, requests and responses are logged in full.
     */
    public static MrPhoneServices InitiateRetrofit(String baseUrl, boolean logging) {
        return buildServices(baseUrl, new OkHttpClient.Builder(), logging);
    }

    /** Like InitiateRetrofit, with an HTTP response cache in the app's cache directory. */
    public static MrPhoneServices InitiateCacheRetrofit(Context context, String baseUrl, boolean logging) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .cache(new Cache(context.getCacheDir(), HTTP_CACHE_SIZE));
        return buildServices(baseUrl, client, logging);
    }

    private static MrPhoneServices buildServices(String baseUrl, OkHttpClient.Builder client, boolean logging) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(logging ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        client.addInterceptor(interceptor);
        return new Retrofit.Builder()
                .baseUrl(NetworkUtils.rebase(baseUrl))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client.build())
                .build()
                .create(MrPhoneServices.class);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    // ---------------------------------------------------------------- ads

    /**
     * Starts an AdMob request; with testAds the emulator is registered as a test device.
     */
    public static AdRequest.Builder GoogleAdSettings(boolean testAds) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (testAds) {
            builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        }
        return builder;
    }

    /**
     * Switches the Facebook Audience Network between test ads and live ads for the next loads.
     */
    public static void FacebookAdsSettings(boolean testAds) {
        AdSettings.setTestMode(testAds);
    }

    /**
     * Binds a content ad to its view (layout children contentad_*), then hands the ad to the view.
     */
    public static void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Binds an app-install ad to its view (layout children appinstall_*), then hands the ad to the
     * view.
     */
    public static void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Records that a publisher (house) ad was seen, as an analytics event.
     */
    public static void sendPublisherAdsImpressions(String label, String action) {
        AppGoogleAnalytics.SendEvent("Publisher Ads Impressions", action, label);
    }

    /**
     * Records a tap on a publisher (house) ad, as an analytics event.
     */
    public static void sendPublisherAdsClick(String label, String action) {
        AppGoogleAnalytics.SendEvent("Publisher Ads Clicks", action, label);
    }

    /**
     * True while some part of view is inside the screen.
     */
    public static boolean onScreen(Context context, View view) {
        Rect visible = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(visible)) {
            return false;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Rect.intersects(visible, new Rect(0, 0, metrics.widthPixels, metrics.heightPixels));
    }

    // ---------------------------------------------------------------- images

    /**
     * Loads an icon into imageView. cached (the icon set of cacheKey has not changed on the server
     * since it was loaded) reads Picasso's cache only and goes to the network just when the icon is
     * not there. Otherwise the icon is fetched afresh, and once shown it is recorded as cached.
     */
    public static void renderImageUrl(final Context context, boolean cached, final String url, final ImageView imageView,
                                      final SessionManager manager, final String cacheKey) {
        if (cached) {
            Picasso.with(context).load(url).networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    renderImageUrl(context, false, url, imageView, manager, cacheKey);
                }
            });
        } else {
            Picasso.with(context).load(url)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            manager.setPicasso_isCached(true, cacheKey, url);
                        }

                        @Override
                        public void onError() {
                        }
                    });
        }
    }

    // ---------------------------------------------------------------- push topics

    public static void subscribeToFCMTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public static void unsubscribeToFCMTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    // ---------------------------------------------------------------- one-time gates

    /**
     * Stores value under key; runCodeBlock(context, key) then tells whether it was stored.
     */
    public static void setPrefValue(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * True until setPrefValue has stored true under key (a one-time tour runs while this is true).
     */
    public static boolean runCodeBlock(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return !preferences.getBoolean(key, false);
    }

    public static int generateRandomNumber() {
        return new Random().nextInt(Integer.MAX_VALUE);
    }

    // ---------------------------------------------------------------- share links

    /** A phone: .../PhoneDescription/{name}/{product id}. */
    public static String generateShareUrl(String type, String productId, String productName) {
        return shareUri(type, productName, productId);
    }

    /** A review: .../review/{product name}/{product id}/{review id}. */
    public static String generateReviewShareUrl(String type, String reviewId, String productName, String productId) {
        return shareUri(type, productName, productId, reviewId);
    }

    /** An article: .../article/{story id}/{insert id}. */
    public static String generateArticleShareUrl(String type, String insertId, String storyId) {
        return shareUri(type, storyId, insertId);
    }

    /** A swap story: .../swap/{id}/{story id}. */
    public static String generateSwapArticleShareUrl(String type, String id, String storyId) {
        return shareUri(type, id, storyId);
    }

    /** A profile: .../profile/{profile id}. */
    public static String generateProfileShareUrl(String type, String profileId) {
        return shareUri(type, profileId);
    }

    private static String shareUri(String... segments) {
        Uri.Builder builder = Uri.parse(SHARE_URL).buildUpon();
        for (String segment : segments) {
            builder.appendPath(segment);
        }
        return builder.build().toString();
    }

    // ---------------------------------------------------------------- files and permissions

    /**
     * File-system path of uri: a file URI's own path, or the media store's DATA column of a
     * content URI (null when the provider has none).
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) {
                return null;
            }
            try {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return (column >= 0 && cursor.moveToFirst()) ? cursor.getString(column) : null;
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    /**
     * True when external storage may be written; otherwise asks for it (the answer comes to the
     * activity's onRequestPermissionsResult with request code 123) and returns false.
     */
    public static boolean checkPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        return false;
    }

    /**
     * Shows and returns the app's modal progress spinner; the caller cancels it.
     */
    public static ProgressDialog showLoadingDialog(Context context) {
        return DialogUtils.showProgressDialog((Activity) context);
    }
}
