package com.jalrarel.phonecompare.screens.profile;

import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;

/** The profile form as its presenter sees it. */
public interface ProfileView {

    /** The form's values ("NULL" for empty ones). */
    ProfileActivity.ProfileData getProfileData();

    /** The picture the form shows, saved to a file for the upload. */
    File saveProfileImageToCache() throws IOException;

    /** Shows the picture the request loads; null keeps the current one. */
    void loadProfileImage(RequestCreator image);

    /** Shows a "yyyy-MM-dd" birthday. */
    void setBirthday(String birthday);

    void setGender(String gender);

    void setUploadEnabled(Boolean enabled);

    void setUsernameChecking(Boolean checking);

    void showUsernameAvailable();

    void showUsernameTaken();

    void showUsernameError();

    void showNameError();

    void showEmailError();

    void showCanceledMessage();

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void closeScreen();
}
