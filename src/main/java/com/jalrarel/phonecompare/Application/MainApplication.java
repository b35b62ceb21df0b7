package com.jalrarel.phonecompare.Application;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.jalrarel.phonecompare.Application.di.component.AppComponent;
import com.jalrarel.phonecompare.Application.di.component.ComponentProvider;
import com.jalrarel.phonecompare.Application.di.module.AppModule;
import com.jalrarel.phonecompare.Application.di.module.DatabaseModule;
import com.jalrarel.phonecompare.Application.di.module.NetworkModule;
import com.jalrarel.phonecompare.Application.di.module.PreferenceModule;
import com.jalrarel.phonecompare.Application.di.module.RepositoryModule;
import com.jalrarel.phonecompare.Application.di.module.ServiceModule;
import com.jalrarel.phonecompare.Application.di.module.UtilModule;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.LoggingTree;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.internal.ads.ape;
import com.google.android.gms.internal.ads.apk;
import com.google.android.gms.internal.ads.app;
import com.google.android.gms.internal.ads.aqy;
import com.google.android.gms.internal.ads.arx;
import com.google.android.gms.internal.ads.bdb;
import com.google.android.gms.internal.ads.bdv;
import com.google.android.gms.internal.ads.nm;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import rx_activity_result2.g;

/**
 * Application entry point. It builds the dependency graph and analytics only in the main process,
 * and it logs app-level start, stop, pause and resume events.
 */
public class MainApplication extends Application implements ActivityLifecycleListener.ApplicationStateListener {
    private static GoogleAnalytics googleAnalytics;
    private static Tracker tracker;
    private static FirebaseAnalytics firebaseAnalytics;
    private static Context appContext;

    public ComponentProvider appComponent;

    public static Context getAppContext() {
        return appContext;
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored statically so getAppContext() works from code that has no Context. It is the
        // application context, so it holds no Activity.
        appContext = getApplicationContext();
        e.a.a_2.a(new LoggingTree());
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
        final Context applicationContext = this.getApplicationContext();
        final arx settingManager = arx.a();
        // The lock makes the null check and the assignment of settingManager.b a single step, so
        // that setup runs at most once.
        synchronized (arx.a) {
            if (settingManager.b == null) {
                // This is checked inside the lock and before any setup call, so a null context
                // fails with IllegalArgumentException.
                if (applicationContext == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    final Bundle bundle = new Bundle();
                    bundle.putBoolean("measurementEnabled", false);
                    bdb.a(applicationContext, "YOUR_ADMOB_APP_ID", bundle);
                    final ape factory = app.b();
                    settingManager.b = (aqy) new apk(factory, applicationContext).a(applicationContext, false);
                    settingManager.b.a();
                    settingManager.b.a(new bdv());
                    settingManager.b.a("YOUR_ADMOB_APP_ID", com.google.android.gms.dynamic.b_2.a((Runnable) () -> settingManager.a(applicationContext)));
                }
                catch (RemoteException ex) {
                    // A RemoteException is logged and not rethrown, so startup carries on.
                    nm.c("MobileAdsSettingManager initialization failed", ex);
                }
            }
        }
        com.facebook.ads.internal.o.a_2.a(this);
        com.facebook.ads.internal.w.f.a_2.a = true;
        final String processName = com.facebook.ads.internal.w.f.a_2.a(this);
        // Nothing more to set up when running in the ads process.
        if (!TextUtils.isEmpty(processName) && processName.endsWith(":adnw")) {
            return;
        }
        // Only reached outside the ":adnw" process. In that process appComponent,
        // firebaseAnalytics and googleAnalytics are never assigned.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        googleAnalytics = GoogleAnalytics.getInstance(this);
        g.a = new rx_activity_result2.a_2(this);
        new com.miguelbcr.ui.rx_paparazzo2.a_2.b_2();
        final AppComponent.Builder builder = AppComponent.builder();
        builder.appModule = dagger.a.d_2.a(new AppModule(this));
        // AppModule is required. The other modules fall back to default instances when they are
        // not supplied.
        if (builder.appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        if (builder.serviceModule == null) {
            builder.serviceModule = new ServiceModule();
        }
        if (builder.networkModule == null) {
            builder.networkModule = new NetworkModule();
        }
        if (builder.databaseModule == null) {
            builder.databaseModule = new DatabaseModule();
        }
        if (builder.repositoryModule == null) {
            builder.repositoryModule = new RepositoryModule();
        }
        if (builder.preferenceModule == null) {
            builder.preferenceModule = new PreferenceModule();
        }
        if (builder.utilModule == null) {
            builder.utilModule = new UtilModule();
        }
        this.appComponent = new AppComponent(builder, (byte) 0);
    }

    /**
     * Creates one shared Tracker on the first call. It is synchronized so concurrent first callers
     * get the same instance, and it depends on googleAnalytics having been assigned in onCreate.
     */
    public static synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = googleAnalytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    public final AppSession getSession() {
        return this.appComponent.session();
    }

    public final Picasso getPicasso() {
        return this.appComponent.picasso();
    }

    @Override
    public final void onApplicationStopped() {
        e.a.a_2.b(" %% onApplicationStopped");
    }

    @Override
    public final void onApplicationStarted() {
        e.a.a_2.b(" %% onApplicationStarted");
    }

    @Override
    public final void onApplicationPaused() {
        e.a.a_2.b(" %% onApplicationPaused");
    }

    @Override
    public final void onApplicationResumed() {
        e.a.a_2.b(" %% onApplicationResumed");
        // Stores the resume time in epoch milliseconds on the session that appComponent provides.
        this.getSession().setLastActiveTime(System.currentTimeMillis());
    }

    @Override
    protected void attachBaseContext(final Context context) {
        // attachBaseContext runs before onCreate, so whatever is set up here is in place for
        // everything in onCreate.
        super.attachBaseContext(context);
        android.support.f.a_2.a(this);
    }
}
