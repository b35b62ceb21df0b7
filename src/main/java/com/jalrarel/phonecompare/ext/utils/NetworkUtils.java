package com.jalrarel.phonecompare.ext.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalrarel.phonecompare.Application.network.ApiService;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Network helpers, and the one backend setting of the app: every Retrofit client the app builds
 * keeps the path of the base URL its caller names and takes scheme, host and port from the
 * setting (see {@link #rebase(String)}).
 */
public final class NetworkUtils {

    /** Base path of the clients that name no URL of their own (the DI graph's ApiService). */
    private static final String DEFAULT_API_PATH = "/phone/api/";

    private static volatile String backend =
            System.getProperty("phonecompare.backend", "http://127.0.0.1:3000/");

    private NetworkUtils() {
    }

    /** The server every client talks to, e.g. "http://127.0.0.1:3000/". */
    public static String getBackend() {
        return backend;
    }

    /** Points every client built from now on at another server (StartApp and the tests). */
    public static void setBackend(String url) {
        backend = url;
    }

    /**
     * The given URL with the scheme, host and port of the backend setting, path and query kept:
     * "https://api.catalog.example/phone/api/" becomes "http://127.0.0.1:3000/phone/api/". A
     * relative URL is returned as given.
     */
    public static String rebase(String url) {
        HttpUrl given = url == null ? null : HttpUrl.parse(url);
        HttpUrl server = HttpUrl.parse(backend);
        if (given == null || server == null) {
            return url;
        }
        return given.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build()
                .toString();
    }

    /**
     * A Retrofit client for baseUrl (rebased): Scalars before Gson, so String bodies go out as
     * raw text, and the RxJava 2 call adapter for the Observable methods.
     */
    public static Retrofit getClient(String baseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();
        return new Retrofit.Builder()
                .baseUrl(rebase(baseUrl))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    public static Retrofit getRetrofit(String baseUrl) {
        return getClient(baseUrl);
    }

    public static Retrofit createRetrofit(String baseUrl) {
        return getClient(baseUrl);
    }

    /** The ApiService of the DI graph (NetworkModule), on the backend's default API path. */
    public static ApiService createApiService() {
        String baseUrl = HttpUrl.parse(backend).newBuilder().encodedPath(DEFAULT_API_PATH).build().toString();
        return getClient(baseUrl).create(ApiService.class);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /** True for a cache timestamp that was never written (0). */
    public static boolean isTimestampUnset(long timestamp) {
        return timestamp == 0L;
    }

    public static boolean isExpired(long timestamp) {
        return isTimestampUnset(timestamp);
    }
}
