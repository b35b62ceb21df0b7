package com.jalrarel.phonecompare.screens.login;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.jalrarel.phonecompare.Application.network.response.LoginResponse;

/** The login screen as its presenter sees it. */
public interface LoginView {

    /** Whether the user started a sign-in that has not ended yet. */
    boolean isSigningIn();

    void clearSigningIn();

    /** Opens the profile screen with the signed-in user (a new user creates the profile there). */
    void navigateToProfile(LoginResponse user);

    /** Waits for the Firebase sign-in with a Google credential. */
    void addSignInListener(Task<AuthResult> task);

    /** Waits for the Firebase sign-in with a Facebook credential. */
    void addProviderSignInListener(Task<AuthResult> task);

    void closeScreen();

    void showLoading();

    void hideLoading();

    void showMessage(int messageResId);

    void showMessage(String message);
}
