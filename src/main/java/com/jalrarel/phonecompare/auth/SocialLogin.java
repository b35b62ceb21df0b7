/*
 * Runs the sign-in screen's two paths, Facebook through LoginManager and Google through the
 * sign-in intent, and each ends in signInFirebase with the provider's token. Once Firebase accepts
 * the credential, checkRegistered asks the server whether a profile exists for the Firebase uid. A
 * known profile fills the SessionManager session and closes the screen; an empty profile id sends
 * the Firebase user's details to EditProfileActivity; an HTTP or network failure shows a toast and
 * keeps the screen open. A single non-cancelable progress dialog is shown on each button press and
 * hidden on every final outcome.
 */
package com.jalrarel.phonecompare.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.jalrarel.phonecompare.Activity.EditProfileActivity;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.LoginResponse;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in of the older screens: Facebook or Google, then Firebase. A profile the server already
 * knows for the Firebase user is stored in the session and the screen closes; a new user goes on
 * to EditProfileActivity to create the profile.
 */
public class SocialLogin extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    private static final String LOG_TAG = "SocialLogin";
    /** Request code of the Google sign-in screen. */
    private static final int RC_GOOGLE_SIGN_IN = 9001;
    private static final String GOOGLE_WEB_CLIENT_ID = "YOUR_GOOGLE_WEB_CLIENT_ID";

    private FirebaseAuth firebaseAuth;
    private GoogleApiClient googleApiClient;
    /**
     * Receives the Facebook SDK's activity result. It is fed from onActivityResult, so without
     * that forwarding the Facebook callback never fires.
     */
    private CallbackManager callbackManager;
    private ProgressDialog dialog;
    /** Provider of the credential last signed in to Firebase, e.g. "facebook.com" or "google.com". */
    private String signInProvider;
    /**
     * Obtained through getInstance in onCreate; createLoginSession writes the returned profile
     * into it.
     */
    SessionManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_popup);
        manager = SessionManager.getInstance(this);
        firebaseAuth = FirebaseAuth.getInstance();

        callbackManager = CallbackManager.Factory.create();
        // The callback is registered before any login can start, because LoginManager reports to
        // the callback registered on this CallbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The access token is used twice: once wrapped as a Firebase credential, and once
                // passed on raw so that a new user's profile screen receives it.
                signInFirebase(FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken()),
                        loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                // Cancel and error only hide the dialog, so the user stays on this screen and can
                // tap again.
                hideProgress();
            }

            @Override
            public void onError(FacebookException error) {
                hideProgress();
                Constants.logger("e", LOG_TAG, "Facebook login failed = " + error.getMessage());
            }
        });

        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(GOOGLE_WEB_CLIENT_ID)
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connect and disconnect to this activity and routes
        // connection errors to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .build();

        findViewById(R.id.login_ivFacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check runs before showProgress, so a missing connection never leaves
                // the non-cancelable dialog on screen.
                if (!CommonMethods.isNetworkAvailable(SocialLogin.this)) {
                    Toast.makeText(SocialLogin.this, "No internet connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                showProgress();
                LoginManager.getInstance().logInWithReadPermissions(SocialLogin.this, Arrays.asList("email", "public_profile"));
            }
        });
        findViewById(R.id.login_ivGoogle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonMethods.isNetworkAvailable(SocialLogin.this)) {
                    Toast.makeText(SocialLogin.this, "No internet connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                showProgress();
                // The result comes back in onActivityResult under RC_GOOGLE_SIGN_IN.
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), RC_GOOGLE_SIGN_IN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every other request code is handed to the Facebook CallbackManager.
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                // The Google id token serves as both the Firebase credential and the token
                // forwarded for profile creation; the second argument, an access token, is left
                // null.
                signInFirebase(GoogleAuthProvider.getCredential(account.getIdToken(), null), account.getIdToken());
            } else {
                hideProgress();
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Signs the provider's credential in to Firebase, then asks the server for the profile. */
    private void signInFirebase(final AuthCredential credential, final String token) {
        // Stored before the asynchronous sign-in so that the new-user branch of checkRegistered
        // can pass the provider to EditProfileActivity.
        signInProvider = credential.getProvider();
        // Passing this activity scopes the listener to it, so the listener is removed when the
        // activity stops.
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    checkRegistered(task.getResult().getUser(), token);
                } else {
                    hideProgress();
                    Toast.makeText(SocialLogin.this, "Authentication failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void checkRegistered(final FirebaseUser user, final String token) {
        MediaType text = MediaType.parse("text/plain");
        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        // Sends four text/plain parts: the Firebase uid, the device ANDROID_ID, the push token and
        // a fixed "1". The "" + turns a null ANDROID_ID into the text "null", while a null push
        // token becomes an empty part.
        Call<LoginResponse> call = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true).is_already_registered("Header",
                RequestBody.create(text, user.getUid()),
                RequestBody.create(text, "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)),
                RequestBody.create(text, fcmToken == null ? "" : fcmToken),
                RequestBody.create(text, "1"));
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Hidden first, so every branch below ends with the dialog gone.
                hideProgress();
                LoginResponse profile = response.body();
                // A successful answer with a non-empty profile_id counts as an existing account. A
                // successful answer without one means the uid is not registered yet.
                if (response.isSuccessful() && profile != null && profile.profile_id != null && !profile.profile_id.isEmpty()) {
                    // The name joins first and last with a space, so a missing part appears as
                    // "null". The newsletter flag is true only for the exact text "1".
                    manager.createLoginSession(profile.profile_id, profile.login_token, profile.email, profile.username,
                            profile.firstName + " " + profile.lastName, profile.aboutMe, profile.mobile, profile.gender,
                            profile.loginType, profile.profileImageUrl, user.getUid(), sessionDate(profile.dOB),
                            "1".equals(profile.subscribed_to_newsletter));
                    AppGoogleAnalytics.SendEvent("Login", "Login Finish", null);
                    finish();
                } else if (response.isSuccessful()) {
                    // no profile yet: create it
                    Intent toEditProfile = new Intent(SocialLogin.this, EditProfileActivity.class);
                    toEditProfile.putExtra("isEditable", "false");
                    toEditProfile.putExtra("user_display_name", user.getDisplayName());
                    toEditProfile.putExtra("user_email", user.getEmail());
                    toEditProfile.putExtra("user_firebase_id", user.getUid());
                    // A null photo URL is sent as an empty string rather than null.
                    toEditProfile.putExtra("user_image", user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString());
                    toEditProfile.putExtra("user_content_provider", signInProvider);
                    toEditProfile.putExtra("user_token", token);
                    startActivity(toEditProfile);
                    // finish() after startActivity removes the sign-in screen, so Back from
                    // profile creation does not return here.
                    finish();
                } else {
                    // On a non-2xx answer the screen stays open for another try.
                    Toast.makeText(SocialLogin.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                hideProgress();
                Toast.makeText(SocialLogin.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The session keeps the date of birth as EditProfileActivity stores it: "MMM dd, yyyy" (the
     * server's "1990-04-02" becomes "Apr 02, 1990"), or "NULL" when there is none.
     */
    private static String sessionDate(String dob) {
        try {
            // Any parse failure, including a null dob, falls through to "NULL". Month names follow
            // the device's default locale, so "Apr" is the English form.
            return new SimpleDateFormat("MMM dd, yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(dob));
        } catch (Exception e) {
            return "NULL";
        }
    }

    private void showProgress() {
        // The dialog is built once and reused by later presses.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("Signing in...");
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    private void hideProgress() {
        // Does nothing when no dialog exists yet or it is already hidden, since the cancel and
        // failure paths can call it without a prior show.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Reached through enableAutoManage when the Google client cannot connect. The dialog is
        // hidden in case a Google sign-in was in progress.
        hideProgress();
        Toast.makeText(this, "Google Play services error", Toast.LENGTH_SHORT).show();
    }
}
