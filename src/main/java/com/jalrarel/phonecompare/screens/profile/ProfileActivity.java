/*
 * Screen for creating or editing a user profile. onCreate injects the presenter, binds the views,
 * starts debounced validation streams for email, name and username, and pre-fills the form from
 * the user object passed in the "user" extra, locking username and email when they already have
 * values. The presenter drives the screen through the ProfileView methods: errors, username check
 * state, upload enablement and the image. It reads the form back through getProfileData, which
 * turns empty values into the text "NULL" and dates into yyyy-MM-dd. The upload menu action
 * updates an existing profile (non-zero row id) or creates a new one.
 */
package com.jalrarel.phonecompare.screens.profile;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Optional;

import com.jalrarel.phonecompare.Application.network.response.LoginResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.ext.utils.validation.ValidationResult;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.picasso.RequestCreator;

import org.parceler.Parcels;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ProfileActivity extends BaseActivity implements ProfileView {

    @Inject
    ProfilePresenter<ProfileView> presenter;

    @BindView(R.id.profile_toolbar)
    View profile_toolbar;

    @BindArray(R.array.profile_camera)
    TypedArray profile_camera;

    @BindView(R.id.profile_ivProfileImg)
    AppCompatImageView profileIvProfileImg;

    @BindView(R.id.profile_tvChangePhoto)
    AppCompatTextView profileTvChangePhoto;

    @BindView(R.id.profile_etName)
    MaterialEditText profileEtName;

    @BindView(R.id.profile_etUsername)
    MaterialEditText profileEtUsername;

    @BindView(R.id.profile_etUsername_progress)
    ProgressBar profileEtUsernameProgress;

    @BindView(R.id.profile_ivAvailability)
    AppCompatImageView profileIvAvailability;

    @BindView(R.id.profile_etEmail)
    MaterialEditText profileEtEmail;

    @BindView(R.id.profile_etAboutMe)
    MaterialEditText profileEtAboutMe;

    @BindView(R.id.profile_etBirthday)
    MaterialEditText profileEtBirthday;

    @BindView(R.id.profile_etGender)
    MaterialEditText profileEtGender;

    @BindView(R.id.profile_etMobile)
    MaterialEditText profileEtMobile;

    @BindView(R.id.profile_etSubscribe)
    AppCompatCheckBox profileEtSubscribe;

    /**
     * Shared by the photo source and gender dialogs; each caller resets the title and items before
     * show, so the last setup wins.
     */
    AlertDialog.Builder dialogBuilder;

    MenuItem uploadMenuItem;

    private final int imageSizeLimit = 400;

    /**
     * Created once in onCreate and reused: login-derived fields set there persist, while
     * getProfileData rewrites the form fields on every call.
     */
    ProfileData profileData;

    LoginResponse loginResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Injection must come before any presenter use below, and view binding before the
        // validators, which receive the bound edit texts.
        activityComponent.inject(this);
        unbinder = ButterKnife.bind(this);
        presenter.attachView(this);
        dialogBuilder = new AlertDialog.Builder(this);
        profileData = new ProfileData();

        IncludedToolbarLayout includedToolbarLayout = new IncludedToolbarLayout();
        // The toolbar sits inside an included layout, so it is bound into its own holder with
        // profile_toolbar as the root.
        ButterKnife.bind(includedToolbarLayout, profile_toolbar);

        setSupportActionBar(includedToolbarLayout.toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icr_profile_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The presenter's row id "0" marks a new profile and gets the default title; any other id
        // shows the edit title.
        if (presenter.getRowId().equalsIgnoreCase("0")) {
            getSupportActionBar().setTitle(R.string.profile_toolbar_title);
        } else {
            getSupportActionBar().setTitle("Edit Profile");
        }

        bindDebouncedText(profileEtEmail,presenter.emailValidator(profileEtEmail),presenter.emailConsumer());
        bindDebouncedText(profileEtName,presenter.nameValidator(profileEtName),presenter.nameConsumer());

        // Username validation yields a ValidationResult rather than a Boolean, so it builds the
        // same 400 ms pipeline by hand instead of using bindDebouncedText.
        Function<CharSequence, ValidationResult<String>> usernameValidator = presenter.usernameValidator(profileEtUsername);
        Consumer<ValidationResult<String>> usernameConsumer = presenter.usernameConsumer();
        // Only the text left after a 400 ms pause is validated; LATEST keeps just the newest value
        // if the consumer lags, and the map runs on the main thread.
        RxTextView.textChanges(profileEtUsername)
                .debounce(400, TimeUnit.MILLISECONDS)
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .map(usernameValidator)
                .subscribe(usernameConsumer);

        // May be null when the screen is opened without a user; every later use is guarded for
        // that.
        loginResponse = Parcels.unwrap(getIntent().getParcelableExtra("user"));

        // A missing user or a row id of "0" is treated as a new user.
        if(loginResponse == null || loginResponse.getNewlyInsertedRowId().equalsIgnoreCase("0"))
        {
            presenter.onNewUser();
        }



        if (loginResponse != null) {
            String name = presenter.toDisplayValue(loginResponse.getFirstName());
            if (!TextUtils.isEmpty(name)) {
                profileEtName.setText(name);
                presenter.onNameSet();
            }

            // A non-empty username is locked: not focusable, disabled, no key listener and a
            // transparent background, so it reads as fixed text.
            String username = presenter.toDisplayValue(loginResponse.getUsername());
            if (!TextUtils.isEmpty(username)) {
                profileEtUsername.setText(username);
                presenter.onUsernameSet();
                profileEtUsername.setFocusable(false);
                profileEtUsername.setEnabled(false);
                profileEtUsername.setCursorVisible(false);
                profileEtUsername.setKeyListener(null);
                profileEtUsername.setBackgroundColor(Color.TRANSPARENT);
            }else {
                profileEtUsername.setText(username);
            }

            String email = presenter.toDisplayValue(loginResponse.getEmail());
            if (!TextUtils.isEmpty(email)) {
                profileEtEmail.setText(email);
                presenter.onEmailSet();
                profileEtEmail.setFocusable(false);
                profileEtEmail.setEnabled(false);
                profileEtEmail.setCursorVisible(false);
                profileEtEmail.setKeyListener(null);
                profileEtEmail.setBackgroundColor(Color.TRANSPARENT);
            }else
            {
                profileEtEmail.setText(email);
            }

            String aboutMe = presenter.toDisplayValue(loginResponse.getAboutMe());
            profileEtAboutMe.setText(aboutMe);

            String mobile = presenter.toDisplayValue(loginResponse.getMobile());
            profileEtMobile.setText(mobile);

            // The stored date comes as yyyy-MM-dd; setBirthday blanks the field if it cannot parse
            // it.
            String DOB = presenter.toDisplayValue(loginResponse.getDOB());
            setBirthday(DOB);

            String gender = presenter.toDisplayValue(loginResponse.getGender());
            setGender(gender);

            // "1", or "true" in any case, counts as subscribed. Other text or null all give
            // false.
            Boolean subscribedToNewsletter = "1".equals(loginResponse.getSubscribedToNewsletter())
                    || Boolean.valueOf(loginResponse.getSubscribedToNewsletter());
            profileEtSubscribe.setChecked(subscribedToNewsletter);

            String imageLink = presenter.toDisplayValue(loginResponse.getProfileImageUrl());
            presenter.loadProfileImage(imageLink);

            // valueOrNull turns empty values into the text "NULL"; the row id below is copied as
            // is.
            profileData.loginToken = ProfileData.valueOrNull(loginResponse.getLoginToken());
            profileData.firebaseId = ProfileData.valueOrNull(loginResponse.getFirebaseId());
            profileData.loginType = ProfileData.valueOrNull(loginResponse.getLoginType());

            profileData.profileImageUrl = ProfileData.valueOrNull(loginResponse.getProfileImageUrl());

            profileData.newlyInsertedRowId =  loginResponse.getNewlyInsertedRowId();
        }

    }

    @OnClick({R.id.profile_tvChangePhoto, R.id.profile_ivProfileImg})
    @Optional
    void takePicture() {
        // A single-image picker tied to this activity, handed to the presenter's listener, which
        // acts on the source the user picks.
        final com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo.SingleSelectionBuilder<ProfileActivity> paparazzo = com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo.single(this);
        dialogBuilder.setTitle(R.string.choose_picture_dialouge_title);
        dialogBuilder.setItems(R.array.profile_camera, presenter.pictureSourceListener(paparazzo));
        dialogBuilder.show();

    }

    @OnClick(R.id.profile_etBirthday)
    void OnBirthdayClick() {
        hideKeyboard();
        // The picker opens on today's date, and the max date stops future birthdays from being
        // chosen.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, presenter.dateSetListener(), Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @OnClick(R.id.profile_etGender)
    void OnGenderClick() {
        hideKeyboard();
        dialogBuilder.setTitle(R.string.choose_gender_dialouge_title);
        dialogBuilder.setItems(R.array.gender, presenter.genderListener());
        dialogBuilder.show();
    }

    @OnEditorAction(R.id.profile_etMobile)
    boolean onActionDone(int actionId) {

        // Focus is cleared only on Done, but the keyboard is hidden for any action; returning
        // false leaves the default handling in place.
        if(actionId == EditorInfo.IME_ACTION_DONE)
        {
            profileEtMobile.clearFocus();

        }
        hideKeyboard();
        return false;
    }

    @Override
    public final void loadProfileImage(RequestCreator image) {
        // A null request loads nothing and leaves the current drawable in place.
        if (image == null) {
            return;
        }

        image.transform(new CircleTransform())
                .into(profileIvProfileImg);
    }

    @Override
    public final void setBirthday(String birthday) {
        try {
            // Turns stored "1990-05-17" into "May 17, 1990"; a null or unparsable value throws,
            // and the catch blanks the field.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday);
            DateFormat df = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
            profileEtBirthday.setText(df.format(date));
        } catch (Exception e) {
            profileEtBirthday.setText("");
        }


    }

    @Override
    public final void setGender(String gender) {
        profileEtGender.setText(gender);
    }

    @Override
    public final File saveProfileImageToCache() throws IOException {
        // Requires the image view to hold a BitmapDrawable; any other drawable cannot be cast
        // here.
        Bitmap bitmap = ((BitmapDrawable) profileIvProfileImg.getDrawable()).getBitmap();
        // The same fixed cache file is reused: it is deleted, then recreated, so it holds only
        // this bitmap. If createNewFile returns false, the file is returned without being written.
        File f = new File(getCacheDir(), "profile");
        if (f.exists()) {
            f.delete();
        }
        if (f.createNewFile()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
            byte[] bitmapData = bos.toByteArray();

            // The finally block closes the stream even if the write fails; the IOException still
            // propagates to the caller.
            FileOutputStream fos = new FileOutputStream(f);
            try {
                fos.write(bitmapData);
                fos.flush();
            } finally {
                fos.close();
            }
        }
        return f;
    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        uploadMenuItem = menu.findItem(R.id.profile_upload);
        // At start, upload is enabled only for an existing profile; for a new user it stays
        // disabled until setUploadEnabled(true) is called.
        setUploadEnabled(loginResponse != null && !loginResponse.getNewlyInsertedRowId().equalsIgnoreCase("0"));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                return true;

            case android.R.id.home:
                finish();
                return true;

            case R.id.profile_upload:
                // When offline, a message is shown and nothing is sent.
                if(!NetworkUtils.isConnected(getApplicationContext()))
                {
                    showMessage(R.string.connection_error);
                    return false;
                }

                // An existing profile needs a name of at least 3 characters before update: for
                // example "Al" shows the name error. A new profile goes to createProfile without
                // this check here.
                if(loginResponse != null && !loginResponse.getNewlyInsertedRowId().equalsIgnoreCase("0"))
                {
                    if(TextUtils.isEmpty(profileEtName.getText())
                            || profileEtName.getText().length() < 3) {
                        showNameError();
                        return false;
                    }
                    presenter.updateProfile();
                }else
                {
                    presenter.createProfile();
                }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void setUploadEnabled(Boolean enabled) {

        // Alpha 255 is fully opaque and 130 is about half, so a disabled icon looks dimmed.
        // uploadMenuItem is null until onCreateOptionsMenu has run.
        if (enabled) {
            uploadMenuItem.setEnabled(true);
            uploadMenuItem.getIcon().setAlpha(255);
        } else {
            uploadMenuItem.setEnabled(false);
            uploadMenuItem.getIcon().setAlpha(130);
        }
    }

    @Override
    public final ProfileData getProfileData() {
        // Each field is trimmed and an empty result becomes "NULL"; password is therefore always
        // "NULL".
        profileData.name = ProfileData.valueOrNull(profileEtName.getText().toString().trim());
        profileData.password = ProfileData.valueOrNull("");
        profileData.username = ProfileData.valueOrNull(profileEtUsername.getText().toString().trim());
        profileData.email = ProfileData.valueOrNull(profileEtEmail.getText().toString().trim());
        profileData.aboutMe = ProfileData.valueOrNull(profileEtAboutMe.getText().toString().trim());

        profileData.mobile = ProfileData.valueOrNull(profileEtMobile.getText().toString().trim());

        // Reverses setBirthday: "May 17, 1990" becomes "1990-05-17"; a blank or unparsable field
        // becomes "" and then "NULL".
        String birthday = profileEtBirthday.getText().toString().trim();
        try {
            Date date = new SimpleDateFormat("MMM dd, yyyy", Locale.US).parse(birthday);
            birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        } catch (Exception e) {
            birthday = "";
        }

        profileData.birthday = ProfileData.valueOrNull(birthday);

        // Lowercased for sending, so a displayed "Male" is sent as "male".
        String gender = profileEtGender.getText().toString().trim().toLowerCase();
        profileData.gender = ProfileData.valueOrNull(gender);

        // Always "1" or "0", never "NULL".
        profileData.subscribed = profileEtSubscribe.isChecked() ? "1" : "0";

        return profileData;
    }

    @Override
    public final void showNameError() {
        profileEtName.setError(getString(R.string.error));
    }

    @Override
    public final void showEmailError() {
        profileEtEmail.setError(getString(R.string.email_error));
    }

    @Override
    public final void showCanceledMessage() {
        showMessage(R.string.user_canceled);
    }

    @Override
    public final void showUsernameError() {
        profileEtUsername.setError(getString(R.string.error));
        // Both the tick and the spinner are hidden, so only the error remains visible.
        profileIvAvailability.setVisibility(View.GONE);
        profileEtUsernameProgress.setVisibility(View.GONE);
    }

    @Override
    public final void showUsernameTaken() {
        profileEtUsername.setError(getString(R.string.username_already_taken));
    }

    @Override
    public final void setUsernameChecking(Boolean checking) {

        // The availability tick is hidden on every state change; the spinner shows only while a
        // check is running.
        profileIvAvailability.setVisibility(View.GONE);
        if (!checking) {
            profileEtUsernameProgress.setVisibility(View.GONE);
        } else {
            profileEtUsernameProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showUsernameAvailable() {
        profileIvAvailability.setVisibility(View.VISIBLE);
        profileEtUsernameProgress.setVisibility(View.GONE);
    }

    @Override
    public final void closeScreen() {
        this.finish();
    }

    /**
     * Shared Boolean-result version of the 400 ms debounced validation pipeline used for email and
     * name.
     */
    private static void bindDebouncedText(MaterialEditText editText, Function<CharSequence, Boolean> validator, Consumer<Boolean> updater) {
        RxTextView.textChanges(editText)
                .debounce(400, TimeUnit.MILLISECONDS)
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .map(validator)
                .subscribe(updater);
    }


    /**
     * Holds the profile values as strings for the presenter; fields never assigned stay null.
     */
    static final class ProfileData {
        String name;
        String username;
        String password;
        String email;
        String aboutMe;
        String mobile;
        String birthday;
        String gender;
        String subscribed;
        String loginToken;
        String firebaseId;
        String loginType;
        String newlyInsertedRowId;
        String profileImageUrl;

        public ProfileData() {
        }

        /**
         * null or "" gives the literal text "NULL"; anything else, including " ", comes back
         * unchanged.
         */
        public static String valueOrNull(String str) {

            return TextUtils.isEmpty(str) ? "NULL" : str;

        }
    }


    @Override
    public final void trackScreen(Tracker tracker) {
        // Records a screen view named after this class's simple name.
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Holds the toolbar of the included layout; its generated binding fills the field from the
     * include's root view.
     */
    static class IncludedToolbarLayout {
        @BindView(R.id.toolbar)
        Toolbar toolbar;
    }

}
