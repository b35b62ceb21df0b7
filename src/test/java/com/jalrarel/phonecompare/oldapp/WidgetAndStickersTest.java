package com.jalrarel.phonecompare.oldapp;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrarel.phonecompare.PhoneEmojis.Download;
import com.jalrarel.phonecompare.PhoneEmojis.DownloadService;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.testutil.BackendRule;
import com.jalrarel.phonecompare.widget.ListProvider;
import com.jalrarel.phonecompare.widget.RemoteFetchService;
import com.jalrarel.phonecompare.widget.WidgetProvider;
import com.jalrarel.phonecompare.widget.WidgetService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen widget and the sticker download, started as the system starts them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetAndStickersTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void widgetUpdateFetchesTheStoriesAndItsListShowsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidgets(WidgetProvider.class, R.layout.widget_layout, 1)[0];
        Intent fetch = shadowOf(app).getNextStartedService();
        assertEquals(RemoteFetchService.class.getName(), fetch.getComponent().getClassName());

        Robolectric.buildService(RemoteFetchService.class, fetch).create().startCommand(0, 1);
        Intent fetched = null;
        for (long end = System.currentTimeMillis() + 5000; fetched == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (WidgetProvider.DATA_FETCHED.equals(sent.getAction())) {
                    fetched = sent;
                }
            }
        }
        assertEquals(widgetId, fetched.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        ShadowLooper.idleMainLooper(); // WidgetProvider binds the list to WidgetService

        ListProvider list = (ListProvider) Robolectric.setupService(WidgetService.class)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        list.onCreate();
        assertEquals(4, list.getCount());
        View row = list.getViewAt(0).apply(app, new FrameLayout(app));
        // newest story first
        assertEquals("Lumio One hands-on video", ((TextView) row.findViewById(R.id.heading)).getText().toString());
        assertEquals("A first look at the Lumio One and its 6.7-inch screen.", ((TextView) row.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void stickerDownloadUnpacksTheBackendsZipBeforeReportingDone() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final List<Integer> progress = new ArrayList<>();
        final File stickers = new File(Environment.getExternalStorageDirectory(), DownloadService.STICKERS_FOLDER);
        final List<String> unpackedWhenDone = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Download download = intent.getParcelableExtra("download");
                progress.add(download.getProgress());
                if (download.getProgress() == 100) {
                    unpackedWhenDone.addAll(Arrays.asList(stickers.list()));
                }
            }
        }, new IntentFilter(DownloadService.MESSAGE_PROGRESS));

        Robolectric.buildService(DownloadService.class, new Intent(app, DownloadService.class)).create().startCommand(0, 1);
        for (long end = System.currentTimeMillis() + 5000; !progress.contains(100) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }

        // 100 comes once, last, when the stickers are already on disk
        assertEquals(progress.size() - 1, progress.indexOf(100));
        Collections.sort(unpackedWhenDone);
        assertEquals(Arrays.asList("sticker_cool.png", "sticker_happy.png", "sticker_love.png", "sticker_wow.png"), unpackedWhenDone);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "file.zip").isFile());
    }
}
