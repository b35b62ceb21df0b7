/*
 * Drives Google sign-in end to end on Robolectric against the BackendRule backend.
 * signInWithGoogle clicks the login screen's Google button, runs the sign-in hub activity and
 * hands its result back to the login screen. It then returns the intent the login screen starts
 * next, which must be the profile. Each test picks the local account through system properties
 * before signing in, then builds the profile screen from that intent. defaultAccount clears the
 * properties after each test, so the next test starts from the default account.
 */
package com.jalrarel.phonecompare.reviews;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.login.LoginActivity;
import com.jalrarel.phonecompare.screens.profile.ProfileActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Google sign-in through the local account, then the profile screen: a known user, a new one. */
@RunWith(RobolectricTestRunner.class)
public class LoginProfileTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void defaultAccount() {
        System.clearProperty("phonecompare.account.id");
        System.clearProperty("phonecompare.account.name");
    }

    /** Signs in with Google on the login screen and answers the intent it opens next (the profile). */
    private static Intent signInWithGoogle() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_ivGoogle).performClick();
        ShadowActivity shadow = shadowOf(login);
        // startActivityForResult records the request in this queue and also in the plain
        // started-activities queue; the next call drains the plain copy so the final poll only
        // sees what starts after sign-in.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), request.intent.getComponent().getClassName());
        shadow.getNextStartedActivity();
        // The hub is built from the request intent itself, and its result code and data go back to
        // the login screen as its activity result.
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, request.intent).setup().get();
        shadow.receiveResult(request.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // A one-slot array lets the lambda keep the intent it polled, since a lambda can only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        Reviews.waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(ProfileActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(login.isFinishing());
        return next[0];
    }

    @Test
    public void loginLandsOnTheProfileWithTheAccountsNameAndTheSessionHoldsTheUser() throws Exception {
        // An account id the backend already knows: the session gets user 1 and username "asha",
        // and the profile shows the name "Asha" with the username field locked.
        System.setProperty("phonecompare.account.id", "local-user-1");
        Intent profile = signInWithGoogle();

        assertEquals(1, Reviews.session().getUserId().intValue());
        assertEquals("asha", Reviews.session().getUsername());
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class, profile).setup().get();
        assertEquals("Asha", ((EditText) screen.findViewById(R.id.profile_etName)).getText().toString());
        assertFalse(screen.findViewById(R.id.profile_etUsername).isEnabled());
    }

    @Test
    public void newAccountGetsATakenUsernameRefusedThenCreatesItsProfile() throws Exception {
        // An id the backend does not know, with a display name: the session user id stays 0 and
        // the profile form opens with "Nia Park" filled in.
        System.setProperty("phonecompare.account.id", "local-user-9");
        System.setProperty("phonecompare.account.name", "Nia Park");
        Intent profile = signInWithGoogle();
        assertEquals(0, Reviews.session().getUserId().intValue());

        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, profile).setup();
        final ProfileActivity screen = controller.get();
        final EditText username = screen.findViewById(R.id.profile_etUsername);
        assertEquals("Nia Park", ((EditText) screen.findViewById(R.id.profile_etName)).getText().toString());
        ((EditText) screen.findViewById(R.id.profile_etEmail)).setText("nia@mail.example");
        // A username the backend already holds: once the check answers, the field shows the
        // taken-username error and the upload item stays disabled.
        username.setText("Asha");
        final String taken = screen.getString(R.string.username_already_taken);
        Reviews.waitFor(() -> taken.equals(String.valueOf(username.getError())));
        final Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        assertFalse(menu.findItem(R.id.profile_upload).isEnabled());

        // A free username shows the availability icon and enables upload. Uploading finishes the
        // screen, sets session user 5 and stores "nia_p" on the row keyed by the account id.
        username.setText("nia_p");
        Reviews.waitFor(() -> screen.findViewById(R.id.profile_ivAvailability).getVisibility() == View.VISIBLE);
        assertTrue(menu.findItem(R.id.profile_upload).isEnabled());
        menu.performIdentifierAction(R.id.profile_upload, 0);
        Reviews.waitFor(screen::isFinishing);
        assertEquals(5, Reviews.session().getUserId().intValue());
        assertEquals("nia_p", backend.server.store.find("users", "firebase_id", "local-user-9").get("username").getAsString());
    }
}
