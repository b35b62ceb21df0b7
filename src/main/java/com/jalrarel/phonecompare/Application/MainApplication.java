/*
 * Sets up the app process at start: logging, activity lifecycle callbacks and the two ad SDKs,
 * then, outside the Audience Network ads process, analytics, the image picker, Sugar ORM, the
 * Analytics.Firebase wrapper and the Dagger component graph. Static fields hold the application
 * context and analytics handles, so code without a Context can reach them through the static
 * getters. Lifecycle events from ActivityLifecycleListener come back to this class, and the resume
 * event stamps the session's last active time. The component is built only in the main process, so
 * its accessors work only after onCreate has run there.
 */
package com.jalrarel.phonecompare.Application;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDex;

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
import com.google.android.gms.ads.MobileAds;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.orm.SugarContext;
import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;
import timber.log.Timber;

public class MainApplication extends Application implements ActivityLifecycleListener.ApplicationStateListener {
    private static GoogleAnalytics googleAnalytics;
    private static Tracker tracker;
    private static FirebaseAnalytics firebaseAnalytics;
    /**
     * Set first in onCreate; getAppContext and hasNetwork read it, so both need onCreate to have
     * run.
     */
    private static Context appContext;

    /**
     * Left null in the ads process because onCreate returns before building it.
     */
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
        appContext = getApplicationContext();
        Timber.plant(new LoggingTree());
        // Passes this object as the receiver of the onApplication callbacks below.
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        // Both ad SDKs are started before the ads-process check, so they start in every process.
        AudienceNetworkAds.initialize(this);
        // Nothing more to set up when running in the ads process.
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        googleAnalytics = GoogleAnalytics.getInstance(this);
        RxPaparazzo.register(this);
        // The older screens keep some of their data in Sugar ORM tables.
        SugarContext.init(this);
        // The older screens log through Analytics.Firebase, whose static state is set here.
        new com.jalrarel.phonecompare.Analytics.Firebase(this, true);
        // Fills every module the builder still lacks with a default instance; only AppModule needs
        // the application, so it is set explicitly.
        final AppComponent.Builder builder = AppComponent.builder();
        builder.appModule = Preconditions.checkNotNull(new AppModule(this));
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
     * Creates the tracker on the first call and returns the same one afterwards; synchronized so
     * two threads cannot both create it. It needs googleAnalytics, which onCreate sets only
     * outside the ads process.
     */
    public static synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = googleAnalytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    public final com.jalrarel.phonecompare.Application.AppComponent getSession() {
        return this.appComponent.session();
    }

    /**
     * True when the device has a connected network; the older screens check this before they
     * load.
     */
    public static boolean hasNetwork() {
        // Reads the active network; a null NetworkInfo, meaning there is no network, gives false.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public final Picasso getPicasso() {
        return this.appComponent.picasso();
    }

    @Override
    public final void onApplicationStopped() {
        Timber.d(" %% onApplicationStopped");
    }

    @Override
    public final void onApplicationStarted() {
        Timber.d(" %% onApplicationStarted");
    }

    @Override
    public final void onApplicationPaused() {
        Timber.d(" %% onApplicationPaused");
    }

    @Override
    public final void onApplicationResumed() {
        Timber.d(" %% onApplicationResumed");
        // Guards the ads process, where appComponent is never built.
        if (this.appComponent != null) {
            this.getSession().setLastActiveTime(System.currentTimeMillis());
        }
    }

    @Override
    protected void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
        // Installs the secondary dex files before onCreate runs, so classes kept there can load
        // during startup.
        MultiDex.install(this);
    }
}
