/*
 * Login screen that signs users in with Facebook or Google through Firebase Auth, with the
 * presenter supplying every callback. onCreate injects and attaches the presenter, clears existing
 * sessions, registers the Facebook callback and builds the Google API client. Tapping an icon
 * checks the network, shows loading, signs out of both providers, sets the in-progress flag and
 * starts that provider's flow. Results return in onActivityResult, which sends request code 9001
 * to the presenter's Google handler and every other code to the Facebook callback manager. The
 * auth state listener is added in onStart and handed to the presenter for removal in onStop,
 * onDestroy and on back press.
 */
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
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import org.parceler.Parcels;

import javax.inject.Inject;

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
     * Static, so the value outlives a recreated activity and is shared by all instances.
     * prepareSignIn sets it and only clearSigningIn resets it.
     */
    private static boolean signInInProgress = false;
    private FirebaseAuth firebaseAuth = null;
    private FirebaseAuth.AuthStateListener authStateListener = null;

    private GoogleApiClient googleApiClient = null;
    private CallbackManager callbackManager = null;

    @Override
    public final void trackScreen(Tracker tracker) {
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // A window feature has to be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // The SDK is initialized before the layout holding the Facebook LoginButton is inflated.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_login_popup);

        // Injection has to come before the presenter is used just below.
        activityComponent.inject(this);

        unbinder = ButterKnife.bind(this);

        presenter.attachView(this);

        firebaseAuth = FirebaseAuth.getInstance();

        // This runs while googleApiClient is still null, so only the Firebase and Facebook
        // sign-out can take effect here, and the in-progress flag is set before any click.
        prepareSignIn();

        authStateListener = presenter.getAuthStateListener();

        callbackManager = CallbackManager.Factory.create();
        fbLogin.setReadPermissions("email", "public_profile");

        // register the Facebook login callback with the callback manager; results forwarded from
        // onActivityResult with the login request code reach it.
        FacebookCallback<LoginResult> facebookCallback = presenter.getFacebookCallback(this.firebaseAuth);
        LoginManager loginManager = fbLogin.getLoginManager();
        loginManager.registerCallback(callbackManager, facebookCallback);

        // Auto-manage ties the client's connection to this activity's lifecycle and reports
        // connection failures to onConnectionFailed.
        GoogleApiClient.Builder clientBuilder = new GoogleApiClient
                .Builder(this)
                .enableAutoManage(this, this);
        // Google sign-in options with the web client id as server client id
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID")
                .requestEmail()
                .build();

        googleApiClient = clientBuilder
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .build();
    }

    @OnClick(R.id.login_ivFacebook)
    /*default*/ void signInFacebook() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showMessage(R.string.connection_error);
        } else {
            // Loading is shown before the provider flow starts. Hiding it is left to the
            // presenter's callbacks.
            showLoading();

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

            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            // 9001: request code of the Google sign-in result
            startActivityForResult(signInIntent, 9001);
        }
    }

    private void prepareSignIn() {
        signOutFacebook();
        signOutGoogle();
        // The flag is set only after both providers are signed out, so a sign-out callback that
        // runs right away still sees the old value.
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

        // With a null response nothing starts and the login screen stays open.
        if (loginResponse != null) {
            Bundle args = new Bundle();
            args.putParcelable("user", Parcels.wrap(loginResponse));
            intent.putExtras(args);
            startActivity(intent);
        }
    }

    @Override
    public final void addSignInListener(Task<AuthResult> task) {
        // Listeners added with the activity as scope are removed when the activity stops, so a
        // result that arrives after that is not delivered here.
        task.addOnCompleteListener(this, presenter.getSignInListener());
    }

    @Override
    public final void addProviderSignInListener(Task<AuthResult> task) {
        task.addOnCompleteListener(this, presenter.getProviderSignInListener());
    }

    private void signOutGoogle() {
        // When the client is not yet connected, the whole Google sign-out is skipped, including
        // the Firebase sign-out.
        if (firebaseAuth != null && googleApiClient != null && googleApiClient.isConnected()) {
            firebaseAuth.signOut();

            // Clearing the default account makes the next Google sign-in ask which account to use
            // instead of reusing the last one.
            googleApiClient.clearDefaultAccountAndReconnect();

            Auth.GoogleSignInApi
                    .signOut(googleApiClient)
                    .setResultCallback(presenter.getSignOutCallback());
        }
    }

    private void signOutFacebook() {
        if (firebaseAuth != null) {
            firebaseAuth.signOut();

            // The Facebook logout happens only when both a current access token and a profile
            // exist.
            if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
                LoginManager.getInstance().logOut();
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
        firebaseAuth.addAuthStateListener(authStateListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removal also happens in onDestroy and onBackPressed, so the presenter may be asked to
        // remove the same listener more than once.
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
        // 9001 matches the request code used in signInGoogle.
        if (requestCode == 9001) {
            presenter.handleGoogleSignInResult(firebaseAuth, data);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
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
