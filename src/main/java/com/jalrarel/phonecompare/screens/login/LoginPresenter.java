/*
 * Runs sign-in for the login screen. A Facebook callback or a Google sign-in result yields a
 * provider token, which becomes a Firebase credential, and the view is handed the Firebase task to
 * wait on. On completion, onFirebaseSignIn checks that the view still has a sign-in running;
 * checkRegistered then sends the Firebase uid, Android id and FCM token on the IO scheduler and
 * handles the answer on the main thread. The provider step sets loginMode and providerToken, and
 * checkRegistered and newUser read them later, so they belong to the latest sign-in started.
 */
package com.jalrarel.phonecompare.screens.login;

import android.content.Intent;
import android.text.TextUtils;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.response.LoginResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.home.LoginStatusEvent;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import timber.log.Timber;

/**
 * Sign-in: the Google or Facebook login gives a credential, Firebase signs it in, and the server
 * answers the profile of the Firebase user. A known user is kept in the session and opens the
 * profile screen to edit it; a new user opens it to create the profile.
 */
public class LoginPresenter<V extends LoginView> extends BasePresenter<V> {

    /**
     * Every multipart field is sent as plain text.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain");

    /**
     * Holds the server calls; clearing it drops an answer that arrives after the view detaches.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** The AppComponent.LoginMode value of the sign-in in progress. */
    private int loginMode = AppComponent.LoginMode.LOGGED_IN_MODE_LOGGED_OUT.value;
    /** The provider's token of the sign-in in progress. */
    private String providerToken;

    @Inject
    public LoginPresenter() {
    }

    @Override
    public void detachView() {
        // Subscriptions are disposed before the base presenter detaches the view.
        disposables.clear();
        super.detachView();
    }

    /** Follows the Firebase user of the screen. */
    public FirebaseAuth.AuthStateListener getAuthStateListener() {
        return new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth auth) {
                FirebaseUser user = auth.getCurrentUser();
                // Only logs; the sign-in flow is driven by the task listeners, not by this one.
                Timber.d(user == null ? "firebase: signed out" : "firebase: signed in " + user.getUid());
            }
        };
    }

    public void removeAuthStateListener(FirebaseAuth auth, FirebaseAuth.AuthStateListener listener) {
        // A null auth or listener is ignored, so the call needs no prior check.
        if (auth != null && listener != null) {
            auth.removeAuthStateListener(listener);
        }
    }

    /** The Facebook login's outcome: its token signs in to Firebase. */
    public FacebookCallback<LoginResult> getFacebookCallback(final FirebaseAuth auth) {
        return new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // Mode and token are set before the Firebase sign-in starts, because the
                // completion path reads both.
                loginMode = AppComponent.LoginMode.LOGGED_IN_MODE_FB.value;
                providerToken = result.getAccessToken().getToken();
                view.addProviderSignInListener(auth.signInWithCredential(FacebookAuthProvider.getCredential(providerToken)));
            }

            @Override
            public void onCancel() {
                // Cancel and error both end the sign-in through onSignInFailed; only the message
                // differs.
                onSignInFailed(R.string.user_canceled);
            }

            @Override
            public void onError(FacebookException error) {
                onSignInFailed(R.string.connection_error);
            }
        };
    }

    /** The Google sign-in screen's result: its ID token signs in to Firebase. */
    public void handleGoogleSignInResult(FirebaseAuth auth, Intent data) {
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        // Any unsuccessful Google result, not only a cancel, is reported as user canceled.
        if (!result.isSuccess()) {
            onSignInFailed(R.string.user_canceled);
            return;
        }
        loginMode = AppComponent.LoginMode.LOGGED_IN_MODE_GOOGLE.value;
        providerToken = result.getSignInAccount().getIdToken();
        // The Google credential takes only the ID token; the access token is null.
        view.addSignInListener(auth.signInWithCredential(GoogleAuthProvider.getCredential(providerToken, null)));
    }

    /** The Firebase sign-in with a Google credential. */
    public OnCompleteListener<AuthResult> getSignInListener() {
        return new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                // This type string becomes the login type of a new user's profile.
                onFirebaseSignIn(task, "google");
            }
        };
    }

    /** The Firebase sign-in with a Facebook credential. */
    public OnCompleteListener<AuthResult> getProviderSignInListener() {
        return new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                onFirebaseSignIn(task, "facebook");
            }
        };
    }

    /** The Google client's sign-out. */
    public ResultCallback<Status> getSignOutCallback() {
        return new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                Timber.d("google sign-out: " + status.getStatusCode());
            }
        };
    }

    private void onFirebaseSignIn(Task<AuthResult> task, String loginType) {
        // Ignores a completion when there is no view or no sign-in running, for example after
        // onSignInFailed cleared the flag. Clearing it here also makes any further completion for
        // the same sign-in do nothing.
        if (view == null || !view.isSigningIn()) {
            return;
        }
        view.clearSigningIn();
        // A failed Firebase sign-in ends here with the connection error message.
        if (!task.isSuccessful()) {
            view.hideLoading();
            view.showMessage(R.string.connection_error);
            return;
        }
        checkRegistered(task.getResult().getUser(), loginType);
    }

    /** Asks the server for the profile of the Firebase user; none means a new user. */
    private void checkRegistered(final FirebaseUser user, final String loginType) {
        // A missing FCM token is sent as an empty string; the last part is always "1".
        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        // The provider token goes as the first argument, the other values as text parts. The
        // request runs on the IO scheduler and its answer on the main thread, where the view is
        // touched.
        disposables.add(apiService.checkRegistered(providerToken,
                RequestBody.create(TEXT, user.getUid()),
                RequestBody.create(TEXT, "" + session.getAndroidId()),
                RequestBody.create(TEXT, fcmToken == null ? "" : fcmToken),
                RequestBody.create(TEXT, "1"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse profile) {
                        // The view may be gone by the time the answer comes; the answer is then
                        // dropped.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // An empty or null profile id marks a user the server doesn't know. The
                        // profile screen then gets a LoginResponse built from Firebase, and
                        // nothing is saved to the session.
                        if (TextUtils.isEmpty(profile.getProfile_id())) {
                            view.navigateToProfile(newUser(user, loginType));
                        } else {
                            // For a known user, the uid and the row id (equal to the profile id)
                            // are set, and the profile is saved with this sign-in's mode before
                            // the logged-in event goes to the default EventBus.
                            profile.setFirebaseId(user.getUid());
                            profile.setNewlyInsertedRowId(profile.getProfile_id());
                            session.saveUser(profile, loginMode);
                            LoginStatusEvent event = new LoginStatusEvent();
                            event.loggedIn = true;
                            EventBus.getDefault().post(event);
                            view.navigateToProfile(profile);
                        }
                        // Both branches close the login screen after opening the profile screen.
                        view.closeScreen();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // Shows the error's localized message as text.
                        if (view != null) {
                            view.hideLoading();
                            view.showMessage(error.getLocalizedMessage());
                        }
                    }
                }));
    }

    /** The profile form's start for a new user: what the provider knows, row id "0". */
    private LoginResponse newUser(FirebaseUser user, String loginType) {
        // Name, email and photo come from the Firebase user; a null photo url becomes an empty
        // string, and the token is the provider's.
        LoginResponse response = new LoginResponse();
        response.setFirebaseId(user.getUid());
        response.setFirstName(user.getDisplayName());
        response.setEmail(user.getEmail());
        response.setProfileImageUrl(user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString());
        response.setLoginType(loginType);
        response.setLoginToken(providerToken);
        response.setNewlyInsertedRowId("0");
        return response;
    }

    private void onSignInFailed(int messageResId) {
        // With no view, the failure is dropped. Otherwise the flag is cleared, so onFirebaseSignIn
        // ignores a later completion of the same sign-in.
        if (view != null) {
            view.clearSigningIn();
            view.hideLoading();
            view.showMessage(messageResId);
        }
    }
}
