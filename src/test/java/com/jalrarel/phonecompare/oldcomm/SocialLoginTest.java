package com.jalrarel.phonecompare.oldcomm;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.auth.SocialLogin;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older sign-in: the local Google account of a known profile is stored in the session. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void googleSignInStoresTheAccountInTheSession() throws Exception {
        final SessionManager manager = Old.session();
        final SocialLogin login = Robolectric.buildActivity(SocialLogin.class, new Intent()).setup().get();
        login.findViewById(R.id.login_ivGoogle).performClick();

        // the sign-in screen answers for the local account (local-user-1: Asha)
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, request.intent).setup().get();
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(hub).getResultIntent());

        Old.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return manager.isLoggedIn();
            }
        });
        assertEquals("1", manager.getUserDetails().get(SessionManager.KEY_USER_ID));
        assertEquals("asha", manager.getUserDetails().get(SessionManager.KEY_USER_ALIAS_NAME));
        assertEquals("local-user-1", manager.getUserDetails().get(SessionManager.KEY_FIREBASE_ID));
    }
}
