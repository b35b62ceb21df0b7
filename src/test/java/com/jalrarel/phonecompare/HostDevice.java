package com.jalrarel.phonecompare;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import com.android.vending.billing.UnpaidInAppBillingService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Gives the Robolectric host what a device of the API level the manifest targets (28) gives the
 * app, before the app is launched: the store's billing service (the unpaid stand-in in stubs/),
 * a media store that takes the app's picture rows as that level's media store does (its own file
 * path in {@code _data}, any image MIME type), and an ANDROID_ID. StartApp and the tests call
 * {@link #setUp()}.
 */
public final class HostDevice {

    /** The device's ANDROID_ID. */
    public static final String ANDROID_ID = "5a1c0e7f93b24d68";

    private HostDevice() {
    }

    /** Sets the host up; returns its media store. */
    public static MediaStoreProvider setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // the store app's billing service: its bind intent resolves and binds the unpaid stand-in
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addServiceIfNotPresent(store);
        packageManager.addIntentFilterForService(store, new IntentFilter(bind.getAction()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store, new UnpaidInAppBillingService());

        MediaStoreProvider media = new MediaStoreProvider();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        return media;
    }

    /** The media store: keeps each row inserted, under the next id of its table. */
    public static class MediaStoreProvider extends ContentProvider {
        public final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            rows.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
