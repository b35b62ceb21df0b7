package com.jalrarel.phonecompare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrarel.phonecompare.ext.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: `mvn -q test -Dtest=StartApp` (surefire's default includes skip this class).
 * It sets the host up as a device ({@link HostDevice}), starts the stand-in backend on loopback, points the app's setting at it, launches the
 * manifest's launcher activity as Android does, follows each activity that one starts, then prints
 * the screen (view tree with texts) and saves a PNG under target/screenshots/.
 * The launcher's notification routing reads the extras `activity` and `activity_extras`:
 * give them with -Dstart.activity=... and -Dstart.extras=... to open any declared screen; the
 * launcher routes them from its second run on, so then the app is launched once plainly first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        HostDevice.setUp();
        Backend backend = Backend.start();
        NetworkUtils.setBackend(backend.url());
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0);
            launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Activity activity = follow(new Intent(launch));
            // The launcher routes push extras only after the first run: a later launch carries them.
            if (System.getProperty("start.activity") != null) {
                launch.putExtra("activity", System.getProperty("start.activity"));
                if (System.getProperty("start.extras") != null) {
                    launch.putExtra("activity_extras", System.getProperty("start.extras"));
                }
                activity = follow(launch);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("screen: " + activity.getClass().getName());
            dump(root, "");
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File(System.getProperty("screenshot", "target/screenshots/StartApp.png"));
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    /** Starts the activity of the intent, then each activity it starts in turn; returns the last one. */
    private static Activity follow(Intent intent) throws Exception {
        Activity activity = null;
        for (int hops = 0; intent != null && hops < 10; hops++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                System.out.println("started outside the app: " + intent);
                intent = null;
            }
        }
        return activity;
    }

    /** Lets the main looper run, its clock going on as a device's does, while the backend's answers arrive. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getName() + " " + v.getWidth() + "x" + v.getHeight() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
