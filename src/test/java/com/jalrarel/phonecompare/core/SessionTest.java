package com.jalrarel.phonecompare.core;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.di.component.ActivityComponent;
import com.jalrarel.phonecompare.Application.network.response.LoginResponse;
import com.jalrarel.phonecompare.screens.base.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.inject.Inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The application graph and the session rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /** A screen's presenter as the screens declare them. */
    public static class SamplePresenter<V> extends BasePresenter<V> {
        final AppComponent constructedWith;

        @Inject
        public SamplePresenter(AppComponent session) {
            this.constructedWith = session;
        }
    }

    /** A screen with an injected presenter field. */
    public static class SampleScreen {
        @Inject
        SamplePresenter<SampleScreen> presenter;
    }

    private static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void applicationBuildsTheGraphAndScreensGetTheirPresenter() {
        AppComponent session = app().getSession();
        assertSame(session, app().getSession());
        assertSame(app().getPicasso(), session.getPicasso());
        assertNotNull(session.getApiService());

        SampleScreen screen = new SampleScreen();
        new ActivityComponent(app().appComponent).inject(screen);
        assertSame(session, screen.presenter.constructedWith);
        assertSame(session, screen.presenter.session());
        assertSame(session.getApiService(), screen.presenter.getApiService());
    }

    @Test
    public void firstRunEndsWhenTheRegionIsSaved() {
        AppComponent session = app().getSession();
        assertTrue(session.isFirstRun());

        session.saveCurrency(23, "INR:  Indian Rupee");
        session.saveCountry(1, "India");

        assertFalse(session.isFirstRun());
        assertEquals(1, session.getCountryId());
        assertEquals("India", session.getCountryName());
        assertEquals(23, session.getCurrencyId());
        assertEquals("INR", session.getCurrencyCode());
    }

    @Test
    public void logoutForgetsTheUserButKeepsTheRegion() {
        AppComponent session = app().getSession();
        session.saveCountry(2, "United States");
        LoginResponse user = new LoginResponse();
        user.setProfile_id("42");
        user.setUsername("jdoe");
        user.setFirstName("Jane");
        user.setLastName("Doe");
        user.setLoginToken("token-42");
        session.saveUser(user, AppComponent.LoginMode.LOGGED_IN_MODE_GOOGLE.value);
        assertEquals(42, session.getUserId().intValue());
        assertEquals("Jane Doe", session.getFullName());
        assertEquals(AppComponent.LoginMode.LOGGED_IN_MODE_GOOGLE.value, session.getLoginMode());

        session.logout();

        assertEquals(0, session.getUserId().intValue());
        assertEquals(AppComponent.LoginMode.LOGGED_IN_MODE_LOGGED_OUT.value, session.getLoginMode());
        assertEquals("", session.getUsername());
        assertEquals("", session.getAuthToken());
        assertEquals(2, session.getCountryId());
    }
}
