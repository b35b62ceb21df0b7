/*
 * Reports Glide's download progress for each image URL. registerComponents swaps Glide's GlideUrl
 * loader for an OkHttp one. Its network interceptor wraps each response body in a
 * ProgressResponseBody, whose ProgressSource hands running byte counts to a ProgressDispatcher.
 * The dispatcher finds the listener that addListener stored under the request URL's string, drops
 * updates that repeat the last whole percent, and posts the rest to the main thread. The listener
 * and percent maps are static and guarded by the ProgressDispatcher class lock, since body reads
 * happen on loader threads.
 */
package com.jalrarel.phonecompare.screens.product.samples;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import okio.BufferedSource;
import okio.Okio;

import java.io.IOException;
import java.io.InputStream;
import java.util.WeakHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ProgressAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                // Each response gets its own dispatcher and Handler, but all of them share the
                // static maps.
                return response.newBuilder()
                        .body(new ProgressResponseBody(request.url(), response.body(), new ProgressDispatcher()))
                        .build();
            }
        });

        OkHttpClient client = builder.build();
        // replace drops the loaders already registered for GlideUrl to InputStream, so GlideUrl
        // loads go through this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }


    public static void removeListener(String url) {
        ProgressDispatcher.clearListener(url);
    }

    public static void addListener(String url, ProgressListener listener){
        ProgressDispatcher.putListener(url, listener);
    }

    final static class ProgressDispatcher implements UrlProgressListener {
        private final static WeakHashMap<String, ProgressListener> listeners = new WeakHashMap<>();
        private final static WeakHashMap<String, Long> lastPercents = new WeakHashMap<>();

        /**
         * The static synchronized methods lock ProgressDispatcher.class, the same lock that
         * onProgress takes, so the call from inside that block re-enters it. Clearing also forgets
         * the last percent, so a URL that is added again starts fresh.
         */
        static synchronized void clearListener(String url) {
            listeners.remove(url);
            lastPercents.remove(url);
        }

        static synchronized void putListener(String url, ProgressListener listener) {
            listeners.put(url, listener);
        }

        private final Handler handler;

        public ProgressDispatcher() {
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onProgress(HttpUrl url, long bytesRead, long expectedLength) {
            String key = url.toString();
            final ProgressListener listener;
            // Notify only when the whole-number percentage changes
            boolean newPercent = true;
            synchronized (ProgressDispatcher.class) {
                listener = listeners.get(key);
                if (listener == null) return;
                // Keys are url.toString(), so a listener is found only when the string given to
                // addListener equals that form. Once the count reaches the expected length, the
                // listener is removed, but the local copy still gets this last update. An unknown
                // length of -1 also counts as reached.
                if (expectedLength <= bytesRead) {
                    clearListener(key);
                }
                if (bytesRead != 0 && expectedLength != bytesRead) {
                    // Float division, then truncation: 500 of 2000 bytes gives 25, and 510 bytes
                    // gives 25 again, so that second update is dropped. A count of zero and the
                    // final count skip this check and always notify.
                    long percent = (long) ((bytesRead * 100.0f / expectedLength) / 1);
                    Long lastPercent = lastPercents.get(key);
                    if (lastPercent != null && percent == lastPercent.longValue()) {
                        newPercent = false;
                    } else {
                        lastPercents.put(key, percent);
                    }
                }
            }
            if (newPercent) {
                // Runs the listener on the main thread, with bytesRead and expectedLength as they
                // were for this read.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(bytesRead, expectedLength);
                    }
                });
            }
        }
    }

    interface UrlProgressListener {
        void onProgress(HttpUrl url, long bytesRead, long totalBytes);
    }

    final static class ProgressResponseBody extends ResponseBody {
        final HttpUrl url;
        final ResponseBody body;
        final UrlProgressListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(HttpUrl url, ResponseBody body, UrlProgressListener listener) {
            this.url = url;
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once, so repeated source() calls share one stream and each byte is counted a
            // single time.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ProgressSource(this, body.source()));
            }
            return bufferedSource;
        }
    }

    public interface ProgressListener {
        void onProgress(long bytesRead, long expectedLength);
    }
}
