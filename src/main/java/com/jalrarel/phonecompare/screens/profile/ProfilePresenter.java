/*
 * Runs the profile form for a new user or a signed-in one, from live checks of its fields to the
 * final upload. RxJava streams from the text fields pass through the validator functions into the
 * consumers, which set the name, email and username flags and, for a new user, turn the save
 * button on or off. A well-formed new username triggers a server lookup, and only the answer for
 * the most recent name counts. Saving builds a multipart request of text fields plus an optional
 * picture, sends it off the main thread, and stores the returned user in the session. Every
 * subscription lives in one CompositeDisposable that is cleared on detach.
 */
package com.jalrarel.phonecompare.screens.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.DatePicker;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.response.LoginResponse;
import com.jalrarel.phonecompare.Application.network.response.UserNameAvailableResponse;
import com.jalrarel.phonecompare.ext.utils.validation.ValidationResult;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.home.LoginStatusEvent;
import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The profile form: checks the name, email and username as they are typed (a username must also
 * be free on the server), takes the birthday, gender and picture, and creates the profile of a
 * new user or saves the edits of a signed-in one, keeping the answer in the session.
 */
public class ProfilePresenter<V extends ProfileView> extends BasePresenter<V> {

    /**
     * Media type shared by every text part that parts() builds.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain");
    /** Letters, digits, dots and underscores, at least three. */
    private static final Pattern USERNAME = Pattern.compile("[A-Za-z0-9._]{3,}");

    /**
     * clear() rather than dispose() leaves the container usable, so a view attached again can add
     * new requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only by onNewUser(); the save button is driven by the flags below only while this is
     * true.
     */
    private boolean newUser;
    private boolean nameValid;
    private boolean emailValid;
    private boolean usernameValid;
    /** Whether a picture was picked here (only then is one uploaded). */
    private boolean imagePicked;
    /** The username whose availability answer is awaited; other answers are ignored. */
    private String checkedUsername;

    /**
     * Built by dependency injection; the shared fields used below (view, apiService, session,
     * picasso) come from BasePresenter.
     */
    @Inject
    public ProfilePresenter() {
    }

    @Override
    public void detachView() {
        // Cancels pending server and picture requests first, so their callbacks do not run against
        // a screen that is going away.
        disposables.clear();
        super.detachView();
    }

    /** The signed-in user's profile id as text; "0" when nobody is signed in (a new profile). */
    public String getRowId() {
        return String.valueOf(getUserId());
    }

    /** The form is for a new user: saving waits until name, email and username are valid. */
    public void onNewUser() {
        newUser = true;
    }

    public void onNameSet() {
        nameValid = true;
    }

    public void onEmailSet() {
        emailValid = true;
    }

    public void onUsernameSet() {
        usernameValid = true;
    }

    /** The server's "NULL" (and null) shown as an empty field. */
    public String toDisplayValue(String value) {
        // Turns what text() sends for a missing value back into an empty field.
        return value == null || "NULL".equals(value) ? "" : value;
    }

    public void loadProfileImage(String url) {
        // A null or empty URL passes null, which the view treats as keeping the picture it already
        // shows.
        view.loadProfileImage(TextUtils.isEmpty(url) ? null : picasso.load(url));
    }

    /** A name needs at least three characters. */
    public Function<CharSequence, Boolean> nameValidator(final MaterialEditText field) {
        return new Function<CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence text) {
                // The text is trimmed first, so "  ab " counts as two characters and fails.
                return text.toString().trim().length() >= 3;
            }
        };
    }

    public Consumer<Boolean> nameConsumer() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean valid) {
                // Stores the answer before refreshing the button state, which reads the flag.
                nameValid = valid;
                if (!valid) {
                    view.showNameError();
                }
                updateUploadState();
            }
        };
    }

    /** An email address; a locked (already known) one passes. */
    public Function<CharSequence, Boolean> emailValidator(final MaterialEditText field) {
        return new Function<CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence text) {
                // A disabled field passes whatever it holds.
                return !field.isEnabled() || Patterns.EMAIL_ADDRESS.matcher(text.toString().trim()).matches();
            }
        };
    }

    public Consumer<Boolean> emailConsumer() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean valid) {
                emailValid = valid;
                if (!valid) {
                    view.showEmailError();
                }
                updateUploadState();
            }
        };
    }

    /**
     * A username of letters, digits, dots and underscores, at least three; a locked (already
     * chosen) one passes without a check.
     */
    public Function<CharSequence, ValidationResult<String>> usernameValidator(final MaterialEditText field) {
        return new Function<CharSequence, ValidationResult<String>>() {
            @Override
            public ValidationResult<String> apply(CharSequence text) {
                String username = text.toString().trim();
                if (!field.isEnabled()) {
                    // A locked username yields success with no data, so the consumer starts no
                    // server check and usernameValid keeps its current value (for example true
                    // from onUsernameSet()).
                    return ValidationResult.success(null);
                }
                return USERNAME.matcher(username).matches()
                        ? ValidationResult.success(username)
                        : ValidationResult.failure("username", username);
            }
        };
    }

    /** A well-formed new username is then checked on the server. */
    public Consumer<ValidationResult<String>> usernameConsumer() {
        return new Consumer<ValidationResult<String>>() {
            @Override
            public void accept(ValidationResult<String> result) {
                // Clearing checkedUsername makes any lookup still in flight be ignored when it
                // returns.
                if (!result.isValid()) {
                    checkedUsername = null;
                    usernameValid = false;
                    view.showUsernameError();
                    updateUploadState();
                } else if (result.getData() != null) {
                    checkUsername(result.getData());
                }
            }
        };
    }

    private void checkUsername(final String username) {
        // The most recent name becomes the one whose answer counts, and the flag is cleared so the
        // form cannot be saved while the lookup runs.
        checkedUsername = username;
        usernameValid = false;
        updateUploadState();
        view.setUsernameChecking(true);
        disposables.add(apiService.checkUsername(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserNameAvailableResponse>() {
                    @Override
                    public void accept(UserNameAvailableResponse response) {
                        // Drops stale answers: if "abc" is typed and then "abcd", the answer for
                        // "abc" arrives after checkedUsername became "abcd" and is ignored.
                        if (view == null || !username.equals(checkedUsername)) {
                            return;
                        }
                        view.setUsernameChecking(false);
                        // Only an is_available of exactly 1 marks the name as free; null or any
                        // other value shows it as taken.
                        usernameValid = response.is_available != null && response.is_available == 1;
                        if (usernameValid) {
                            view.showUsernameAvailable();
                        } else {
                            view.showUsernameTaken();
                        }
                        updateUploadState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // On an error usernameValid stays false from checkUsername(), so the form
                        // stays locked until a new check succeeds.
                        if (view != null && username.equals(checkedUsername)) {
                            view.setUsernameChecking(false);
                            view.showMessage(error.getLocalizedMessage());
                        }
                    }
                }));
    }

    /** A new user can save once name, email and username are valid. */
    private void updateUploadState() {
        // Example: name and email valid while a username lookup is pending gives false, so saving
        // stays off until the server answers.
        if (newUser && view != null) {
            view.setUploadEnabled(nameValid && emailValid && usernameValid);
        }
    }

    public DatePickerDialog.OnDateSetListener dateSetListener() {
        return new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                // DatePicker months count from 0, like Calendar's, so month index 2 is formatted
                // as "03"; the time of day stays the current one but is not printed.
                calendar.set(year, month, day);
                view.setBirthday(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
            }
        };
    }

    /** The chosen item of the gender list. */
    public DialogInterface.OnClickListener genderListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the text of the list item at the tapped position; the dialog must be an
                // android.app.AlertDialog with a list.
                view.setGender(String.valueOf(((AlertDialog) dialog).getListView().getItemAtPosition(which)));
            }
        };
    }

    /** Item 0 of the picture dialog takes a photo, item 1 picks one from the gallery. */
    public <T extends Activity> DialogInterface.OnClickListener pictureSourceListener(final RxPaparazzo.SingleSelectionBuilder<T> paparazzo) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any index other than 0 picks from the gallery.
                Observable<Response<T, FileData>> pick = which == 0 ? paparazzo.usingCamera() : paparazzo.usingGallery();
                disposables.add(pick
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Response<T, FileData>>() {
                            @Override
                            public void accept(Response<T, FileData> response) {
                                if (view == null) {
                                    return;
                                }
                                // A non-OK result, for example when the user backs out, leaves
                                // imagePicked and the shown picture as they were.
                                if (response.resultCode() != Activity.RESULT_OK) {
                                    view.showCanceledMessage();
                                    return;
                                }
                                // From now on a save writes the shown picture to a file and
                                // uploads it.
                                imagePicked = true;
                                view.loadProfileImage(picasso.load(response.data().getFile()));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                if (view != null) {
                                    view.showMessage(error.getLocalizedMessage());
                                }
                            }
                        }));
            }
        };
    }

    /** Registers the new user's profile; the answer becomes the signed-in user. */
    public void createProfile() {
        ProfileActivity.ProfileData data = view.getProfileData();
        MultipartBody.Part image = imagePart();
        // When saving the picked picture failed, imagePart() has already shown the error, and the
        // save stops instead of being sent without the picture.
        if (imagePicked && image == null) {
            return;
        }
        // A new user has no session token yet, so the request uses the token from the form, and
        // the login mode comes from the form's login type.
        save(apiService.createProfile(data.loginToken, parts(data), image), loginModeOf(data.loginType));
    }

    /** Saves the signed-in user's edits; the answer replaces the user in the session. */
    public void updateProfile() {
        ProfileActivity.ProfileData data = view.getProfileData();
        MultipartBody.Part image = imagePart();
        if (imagePicked && image == null) {
            return;
        }
        // An existing user keeps the login mode already stored in the session; getRowId()
        // identifies the profile being edited.
        save(apiService.updateProfile(session.getAuthToken(), getRowId(), parts(data), image), session.getLoginMode());
    }

    private void save(Observable<LoginResponse> request, final int loginMode) {
        // hideLoading() runs in both callbacks, but only while a view is attached.
        view.showLoading();
        disposables.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse user) {
                        // The session is updated before the LoginStatusEvent is posted, so code
                        // that reacts to the event can read the new user from the session.
                        session.saveUser(user, loginMode);
                        LoginStatusEvent event = new LoginStatusEvent();
                        event.loggedIn = true;
                        EventBus.getDefault().post(event);
                        if (view != null) {
                            view.hideLoading();
                            view.closeScreen();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (view != null) {
                            view.hideLoading();
                            view.showMessage(error.getLocalizedMessage());
                        }
                    }
                }));
    }

    /**
     * All twelve fields are always sent, and null values become "NULL" through text(), so the
     * server always gets every key.
     */
    private static Map<String, RequestBody> parts(ProfileActivity.ProfileData data) {
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("firebase_id", text(data.firebaseId));
        parts.put("login_token", text(data.loginToken));
        parts.put("login_type", text(data.loginType));
        parts.put("first_name", text(data.name));
        parts.put("username", text(data.username));
        parts.put("email", text(data.email));
        parts.put("mobile", text(data.mobile));
        parts.put("DOB", text(data.birthday));
        parts.put("gender", text(data.gender));
        parts.put("about_me", text(data.aboutMe));
        parts.put("profile_image_url", text(data.profileImageUrl));
        parts.put("subscribed_to_newsletter", text(data.subscribed));
        return parts;
    }

    private static RequestBody text(String value) {
        // Sending "NULL" in place of a missing value matches what toDisplayValue() turns back into
        // an empty field.
        return RequestBody.create(TEXT, value == null ? "NULL" : value);
    }

    /** The picked picture as the profile_image_file part; none when no picture was picked. */
    private MultipartBody.Part imagePart() {
        if (!imagePicked) {
            return null;
        }
        try {
            // The picture is taken from what the view shows, not from the file the picker
            // returned, so a save needs the attached view.
            File image = view.saveProfileImageToCache();
            // The part name and file name are fixed; the server gets every upload as "pop.jpg"
            // with a generic image type.
            return MultipartBody.Part.createFormData("profile_image_file", "pop.jpg",
                    RequestBody.create(MediaType.parse("image/*"), image));
        } catch (IOException e) {
            view.showMessage(e.getLocalizedMessage());
            return null;
        }
    }

    private static int loginModeOf(String loginType) {
        // Matching ignores case, so "Facebook" and "FACEBOOK" both map to the Facebook mode.
        if ("facebook".equalsIgnoreCase(loginType)) {
            return AppComponent.LoginMode.LOGGED_IN_MODE_FB.value;
        }
        if ("google".equalsIgnoreCase(loginType)) {
            return AppComponent.LoginMode.LOGGED_IN_MODE_GOOGLE.value;
        }
        // Any other login type, including null, is treated as a login to the app's own server.
        return AppComponent.LoginMode.LOGGED_IN_MODE_SERVER.value;
    }
}
