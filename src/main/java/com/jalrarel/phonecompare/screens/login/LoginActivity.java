package com.jalrarel.phonecompare.screens.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.LoginResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.profile.ProfileActivity;
import com.facebook.FacebookException;
import com.facebook.f;
import com.facebook.g;
import com.facebook.i;
import com.facebook.internal.af;
import com.facebook.login.n;
import com.facebook.login.n$1;
import com.facebook.login.p;
import com.facebook.login.widget.LoginButton;
import com.facebook.q;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.v;

import javax.inject.Inject;

/**
 * Login screen for Facebook and Google sign-in through Firebase. Results and listeners come from
 * the presenter.
 */
public class LoginActivity extends BaseActivity implements LoginView, GoogleApiClient.OnConnectionFailedListener {

    @Inject
    LoginPresenter<LoginView> presenter;

    @BindView(R.id.login_ivFacebook)
    AppCompatImageView login_ivFacebook;

    @BindView(R.id.login_ivGoogle)
    AppCompatImageView login_ivGoogle;

    @BindView(R.id.fbLogin)
    LoginButton fbLogin;

    /**
     * Because this is static, the flag is shared by every LoginActivity instance in the process,
     * not kept per screen.
     */
    private static boolean signInInProgress = false;
    private FirebaseAuth firebaseAuth = null;
    private FirebaseAuth.a_2 authStateListener = null;

    private GoogleApiClient googleApiClient = null;
    private f callbackManager = null;

    @Override
    public final void trackScreen(Tracker tracker) {
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is added, so this runs before
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        i.a(getApplicationContext());
        setContentView(R.layout.activity_login_popup);

        // The presenter field is filled here, so injection must come before attachView and the
        // getters below.
        activityComponent.inject(this);

        unbinder = ButterKnife.bind(this);

        presenter.attachView(this);

        firebaseAuth = FirebaseAuth.getInstance();

        // googleApiClient is still null at this point, so only the Facebook sign-out branch can
        // run. This call also sets the in-progress flag.
        prepareSignIn();

        authStateListener = presenter.getAuthStateListener();

        callbackManager = new com.facebook.internal.e_2();
        fbLogin.setReadPermissions("email", "public_profile");

        // register the Facebook login callback with the callback manager
        g<p> facebookCallback = presenter.getFacebookCallback(this.firebaseAuth);
        n loginManager = fbLogin.getLoginManager();
        if (!(callbackManager instanceof com.facebook.internal.e_2)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        com.facebook.internal.e_2 callbackManagerImpl = (com.facebook.internal.e_2) callbackManager;
        int requestCode = com.facebook.internal.e_2.b_2.Login.a();
        n$1 loginCallback = new n$1(loginManager, facebookCallback);
        af.a(loginCallback, "callback");
        // The callback is stored under the Login request code, so results forwarded from
        // onActivityResult with that code reach it.
        callbackManagerImpl.a.put(requestCode, loginCallback);

        GoogleApiClient.Builder clientBuilder = new GoogleApiClient
                .Builder(this)
                .enableAutoManage(this, this);
        Api signInApi = com.google.android.gms.auth.api.a_2.e;

        // Google sign-in options with the web client id as server client id
        GoogleSignInOptions.a_2 optionsBuilder = new GoogleSignInOptions.a_2(GoogleSignInOptions.f);
        optionsBuilder.b = true;
        Preconditions.checkNotEmpty("YOUR_GOOGLE_WEB_CLIENT_ID");
        // A server client id that is already set must match this one, or an
        // IllegalArgumentException is thrown.
        Preconditions.checkArgument(optionsBuilder.c == null
                || optionsBuilder.c.equals("YOUR_GOOGLE_WEB_CLIENT_ID"),
                "two different server client ids provided");
        optionsBuilder.c = "YOUR_GOOGLE_WEB_CLIENT_ID";
        optionsBuilder.a.add(GoogleSignInOptions.b);

        googleApiClient = clientBuilder
                .addApi(signInApi, optionsBuilder.b())
                .build();
    }

    @OnClick(R.id.login_ivFacebook)
    /*default*/ void signInFacebook() {
        // With no network, an error is shown and no sign-in starts.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showMessage(R.string.connection_error);
        } else {
            showLoading();

            // Both providers are signed out first, so the chosen provider starts from a signed-out
            // state.
            prepareSignIn();

            new LoginButton(this).performClick();
        }
    }

    @OnClick(R.id.login_ivGoogle)
    /*default*/ void signInGoogle() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showMessage(R.string.connection_error);
        } else {
            showLoading();

            prepareSignIn();

            // The request code must match the 9001 check in onActivityResult.
            Intent signInIntent = com.google.android.gms.auth.api.a_2.h.a(googleApiClient);
            // 9001: request code of the Google sign-in result
            startActivityForResult(signInIntent, 9001);
        }
    }

    private void prepareSignIn() {
        signOutFacebook();
        signOutGoogle();
        signInInProgress = true;
    }

    @Override
    public final boolean isSigningIn() {
        return signInInProgress;
    }

    @Override
    public final void clearSigningIn() {
        signInInProgress = false;
    }

    @Override
    public final void navigateToProfile(LoginResponse loginResponse) {

        Intent intent = new Intent(LoginActivity.this, ProfileActivity.class);

        // With a null response, no activity is started.
        if (loginResponse != null) {
            Bundle args = new Bundle();
            args.putParcelable("user", org.parceler.e_2.a(loginResponse));
            intent.putExtras(args);
            startActivity(intent);
        }
    }

    @Override
    public final void addSignInListener(com.google.android.gms.tasks.f<com.google.firebase.auth.c_2> task) {
        task.a(this, presenter.getSignInListener());
    }

    @Override
    public final void addProviderSignInListener(com.google.android.gms.tasks.f<com.google.firebase.auth.c_2> task) {
        task.a(this, presenter.getProviderSignInListener());
    }

    private void signOutGoogle() {
        // Google sign-out only happens on a connected client; otherwise nothing is done.
        if (firebaseAuth != null && googleApiClient != null && googleApiClient.isConnected()) {
            firebaseAuth.a();

            googleApiClient.clearDefaultAccountAndReconnect();

            com.google.android.gms.auth.api.a_2.h
                    .b(googleApiClient)
                    .setResultCallback(presenter.getSignOutCallback());
        }
    }

    private void signOutFacebook() {
        if (firebaseAuth != null) {
            firebaseAuth.a();

            if (com.facebook.a_2.a() != null && q.a() != null) {
                n.b().c();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        showMessage(R.string.play_service_error);
    }

    @Override
    public void onStart() {
        super.onStart();
        // register the auth state listener
        firebaseAuth.b.add(authStateListener);
        firebaseAuth.d.execute(new v(firebaseAuth, authStateListener));
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.removeAuthStateListener(firebaseAuth, authStateListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.removeAuthStateListener(firebaseAuth, authStateListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 results go to the Google handler. All other request codes are passed to the
        // Facebook callback manager.
        if (requestCode == 9001) {
            presenter.handleGoogleSignInResult(firebaseAuth, data);
        } else {
            callbackManager.a(requestCode, resultCode, data);
        }
    }

    @Override
    public final void closeScreen() {
        finish();
    }

    @Override
    public void onBackPressed() {
        presenter.removeAuthStateListener(firebaseAuth, authStateListener);
        super.onBackPressed();
    }
}
