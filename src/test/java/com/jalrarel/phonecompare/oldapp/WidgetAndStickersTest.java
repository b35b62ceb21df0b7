/*
 * Starts the home-screen widget and the sticker download the way the system would, then checks
 * what reaches the screen. In the widget test, creating a widget triggers the start of
 * RemoteFetchService; the test runs that service, waits for its DATA_FETCHED broadcast carrying
 * the widget id, and then reads the rows through WidgetService's ListProvider. The sticker test
 * grants storage permission, records DownloadService progress broadcasts, and accepts the download
 * offered by the comments screen's sticker button. It then runs the service until the picker has
 * an adapter and progress has reached 100.
 */
package com.jalrarel.phonecompare.oldapp;

import android.Manifest;
import android.app.AlertDialog;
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
import android.widget.GridView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.CommentsListActivity;
import com.jalrarel.phonecompare.HostDevice;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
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
        // createWidgets makes one widget with this layout and returns its ids; [0] is that single
        // widget.
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidgets(WidgetProvider.class, R.layout.widget_layout, 1)[0];
        // The provider's update must have started the fetch service; its intent is run on the next
        // step.
        Intent fetch = shadowOf(app).getNextStartedService();
        assertEquals(RemoteFetchService.class.getName(), fetch.getComponent().getClassName());

        // startCommand is given flags 0 and start id 1, as the system would give a first start.
        Robolectric.buildService(RemoteFetchService.class, fetch).create().startCommand(0, 1);
        Intent fetched = null;
        // Polls for up to 5 s, rescanning every broadcast sent so far on each pass; if none
        // matches, fetched stays null and the next assertion throws.
        for (long end = System.currentTimeMillis() + 5000; fetched == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (WidgetProvider.DATA_FETCHED.equals(sent.getAction())) {
                    fetched = sent;
                }
            }
        }
        // The default of 0 means a broadcast without the widget id fails.
        assertEquals(widgetId, fetched.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        ShadowLooper.idleMainLooper(); // WidgetProvider binds the list to WidgetService

        // The factory is asked for the same widget id that the provider passes in, and is cast to
        // ListProvider so its rows can be read.
        ListProvider list = (ListProvider) Robolectric.setupService(WidgetService.class)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // onCreate loads the items before getCount is read; 4 are expected.
        list.onCreate();
        assertEquals(4, list.getCount());
        // apply inflates the RemoteViews into real views under a FrameLayout parent, so that
        // findViewById works on the row.
        View row = list.getViewAt(0).apply(app, new FrameLayout(app));
        // newest story first
        assertEquals("Lumio One hands-on video", ((TextView) row.findViewById(R.id.heading)).getText().toString());
        // The content line of the same first row.
        assertEquals("A first look at the Lumio One and its 6.7-inch screen.", ((TextView) row.findViewById(R.id.content)).getText().toString());
    }

    /** The older comments' sticker button offers the download; when it is done the picker shows the stickers (decoded as on a device). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stickerDownloadFillsTheCommentsPicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostDevice.setUp();
        // Granted because the download is checked on disk in the public Downloads directory.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Records each progress value in the order the broadcasts arrive, so the test can check
        // where 100 falls.
        final List<Integer> progress = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each progress broadcast carries a Download parcelable under "download".
                progress.add(((Download) intent.getParcelableExtra("download")).getProgress());
            }
        }, new IntentFilter(DownloadService.MESSAGE_PROGRESS));
        // These are the same extras the stories list uses to open the comments of story 1.
        Intent open = new Intent().putExtra("comment_source", "story_id").putExtra("comment_source_id", "1")
                .putExtra("position", "0").putExtra("isList", "true").putExtra("from", "CustomAdapterStories");
        CommentsListActivity comments = Robolectric.buildActivity(CommentsListActivity.class, open).setup().get();
        // The sticker button shows a dialog; its positive button accepts the download.
        comments.findViewById(R.id.btnEmoji).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's action run, so the service start is recorded.
        ShadowLooper.idleMainLooper();

        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // The recorded intent is handed to DownloadService unchanged, just as the system would
        // start it.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        final GridView picker = comments.findViewById(R.id.emojis);
        // Stops once the picker has an adapter and 100 has been reported, or after 5 s.
        for (long end = System.currentTimeMillis() + 5000; (picker.getAdapter() == null || !progress.contains(100))
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }

        // 100 comes once, last, and the screen then finds the four stickers on disk
        assertEquals(progress.size() - 1, progress.indexOf(100));
        // The picker must list 4 stickers.
        assertEquals(4, picker.getAdapter().getCount());
        // The downloaded archive must be left as file.zip in the public Downloads directory.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "file.zip").isFile());
    }
}
