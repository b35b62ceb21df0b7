package com.jalrarel.phonecompare.core;

import android.os.Bundle;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.screens.ads.AdsJobDispatcher;
import com.jalrarel.phonecompare.screens.events.AdStatusEvent;
import com.jalrarel.phonecompare.testutil.BackendRule;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Trigger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ad job switches the session's ad mode to the network the backend shows as visible. */
@RunWith(RobolectricTestRunner.class)
public class AdModeSwitchTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<AdStatusEvent> events = new ArrayList<>();

    @Subscribe
    public void onAdStatus(AdStatusEvent event) {
        events.add(event);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void adJobSwitchesToTheVisibleNetworkAndTellsTheLists() throws InterruptedException {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        AppComponent session = app.getSession();
        EventBus.getDefault().register(this);
        assertEquals(AppComponent.AdMode.AD_MODE_NULL.code, session.getAdMode());

        // Scheduled the way HomeActivity schedules it for a user without a subscription.
        Bundle extras = new Bundle();
        extras.putString("expiry_date", new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() + 86400000L)));
        extras.putString("profileId", "0");
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(app));
        dispatcher.schedule(dispatcher.newJobBuilder()
                .setService(AdsJobDispatcher.class)
                .setTag("AdControl")
                .setExtras(extras)
                .setTrigger(Trigger.executionWindow(0, 20))
                .build());

        long deadline = System.currentTimeMillis() + 10000;
        while (session.getAdMode() != AppComponent.AdMode.AD_MODE_GOOGLE.code && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertEquals(AppComponent.AdMode.AD_MODE_GOOGLE.code, session.getAdMode());
        assertEquals(1, events.size());
        assertTrue(events.get(0).enabled);
    }
}
