/*
 * Builds the screen where a user completes a new profile or edits a stored one, then sends it to
 * the server. On start it reads intent extras into static fields and fills the form from those
 * extras when isEditable is "false", or from the SessionManager session otherwise. The user can
 * pick a gender, a date of birth and a photo; a picked photo is cut to a 600x600 thumbnail,
 * written to external storage, and its path kept in IMAGE_URI with the imagePicked flag. The check
 * menu item validates the form and then either asks the server whether the username is free,
 * uploading only when it is, or uploads directly when an edited alias is unchanged. uploadUserData
 * wraps the form, app version and device details as multipart text parts, calls create or update,
 * and on HTTP 200 rewrites the session and closes the screen.
 */
package com.jalrarel.phonecompare.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.RequestParserModel.LoginRequest;
import com.jalrarel.phonecompare.ResponseParserModel.LoginResponse;
import com.jalrarel.phonecompare.ResponseParserModel.UsernameAvaliableResponse;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.jalrarel.phonecompare.utils.DeviceInfo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jaredrummler.android.device.DeviceName;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the click listener for the photo, photo link, date and gender fields. The check
 * menu item is captured in onCreateOptionsMenu, and uploadUserData and the checkAvailability
 * callbacks enable and disable it, so the menu must be inflated before either runs.
 */
public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener {


    private static final String TAG = "EditProfileActivity";
    /**
     * Tag passed to Constants.logger for the response and failure log lines in this activity.
     */
    private String LOG_TAG = "EditProfileActivity";

    Toolbar toolbar;

    com.rengwuxian.materialedittext.MaterialEditText etName;

    com.rengwuxian.materialedittext.MaterialEditText etUsername;


    com.rengwuxian.materialedittext.MaterialEditText etEmail;

    com.rengwuxian.materialedittext.MaterialEditText etBio;

    com.rengwuxian.materialedittext.MaterialEditText etMobile;


    com.rengwuxian.materialedittext.MaterialEditText etDob;


    com.rengwuxian.materialedittext.MaterialEditText etGender;


    CheckBox cbNewsletter;

    CircleImageView ivProfile;

    //to camera
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Holds the last photo choice so onRequestPermissionsResult can resume that action once
     * permission is granted.
     */
    private String userChoosenTask;
    /**
     * Set to true only after a picked or captured photo has been written to a file, and set to
     * false when permission is denied; setValues reads it to decide whether the request carries an
     * image file. Being static, it is shared by every instance of this activity in the process.
     */
    private static boolean imagePicked = false;
    /**
     * Filesystem path of the last saved photo as resolved by CommonMethods.getPath; setValues
     * builds the upload File from it when imagePicked is true.
     */
    public static String IMAGE_URI = "";

    ImageView ivAvaliable;

    ProgressBar pbAvaliable;


    TextView tvChangePhoto;


    /**
     * Created in onCreate and used for both the username availability check and the create or
     * update profile calls.
     */
    MrPhoneServices service;
    MrPhoneServices checkAvailabilityService;

    //variable to retrieve from intent
    public static String USER_DISPLAY_NAME;
    /**
     * These statics are filled by getIntentValues; a missing or empty extra becomes "" rather than
     * null.
     */
    public static String USER_EMAIL;
    public static String USER_FIREBASE_ID;
    public static String USER_IMAGE;
    public static String USER_TOKEN;
    public static String USER_CONTENT_PROVIDER;

    /**
     * "false" selects the new-profile flow (fields from the intent, create call); any other value,
     * including "" when the extra is absent, selects the session-backed edit flow (update call).
     */
    public static String isEditable;
    /**
     * Read from the session key "subscribe"; setSessionUserInfo ticks the newsletter box only when
     * it equals "true" ignoring case.
     */
    public static String isSubscribed;

    // User Stored Username validator
    private static final String USERNAME_PATTERN = "^[a-z_][a-z0-9_-]{5,15}$";
    private Pattern pattern;
    private Matcher matcher;

    MenuItem check;

    //variables to pic date
    private Calendar cal;
    /**
     * Today's date, taken in onCreate, used as the initial selection of the date picker; month is
     * zero-based as Calendar returns it.
     */
    private int year, month, day;

    //Session Manager Instance
    SessionManager manager;
    /**
     * Session snapshot taken in onCreate; getIntentValues reads "subscribe" from it and the update
     * call reads "user_id" from it.
     */
    HashMap<String, String> userDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: the session must be loaded before getIntentValues, which reads
        // userDetails, and every view must be bound before getIntentValues, which fills them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        // username validator
        pattern = Pattern.compile(USERNAME_PATTERN);

        setToolbar();

        // Must precede getIntentValues, which calls userDetails.get("subscribe") and would
        // otherwise hit a null map.
        manager = SessionManager.getInstance(EditProfileActivity.this);
        userDetails = manager.getUserDetails();

        etName = (MaterialEditText) findViewById(R.id.etName);
        etUsername = (MaterialEditText) findViewById(R.id.etUsername);
        etEmail = (MaterialEditText) findViewById(R.id.etEmail);
        etBio = (MaterialEditText) findViewById(R.id.etBio);
        etMobile = (MaterialEditText) findViewById(R.id.etMobile);
        etGender = (MaterialEditText) findViewById(R.id.etGender);
        etDob = (MaterialEditText) findViewById(R.id.etDob);
        cbNewsletter = (CheckBox) findViewById(R.id.cbNewsletter);
        ivProfile = (CircleImageView) findViewById(R.id.ivProfile);
        ivAvaliable = (ImageView) findViewById(R.id.ivAvaliability);
        pbAvaliable = (ProgressBar) findViewById(R.id.pbAvaliable);
        tvChangePhoto = (TextView) findViewById(R.id.tvChangePhoto);

        //extracting intent
        getIntentValues();

        // Get current date by calender
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);


        ivProfile.setOnClickListener(this);
        tvChangePhoto.setOnClickListener(this);
        etGender.setOnClickListener(this);

        etDob.setOnClickListener(this);


        // Same service instance serves the availability check and the profile upload.
        service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);

        // Availability spinner and icon stay hidden until a username check is started.
        pbAvaliable.setVisibility(View.GONE);
        ivAvaliable.setVisibility(View.GONE);

        // Fires for search, done, go and next IME actions on the username field; any other action
        // returns false so the keyboard handles it normally.
        etUsername.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT) {

                    HashMap<String, String> userInfo = manager.getUserDetails();

                    // Compared against the session key "username" ignoring case; a server check
                    // runs only when the entered text differs from it.
                    String sessionUsername = userInfo.get("username");

                    String EnteredUsername = etUsername.getText().toString();

                    if (!EnteredUsername.equalsIgnoreCase(sessionUsername)){
                        // Both flags false, so the callback only updates the tick or error
                        // indicator and never uploads.
                        checkAvailability(etUsername, false, false);
                    }

                    // Focus moves to email whether or not a check was started, and returning true
                    // consumes the IME action.
                    etEmail.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Uses a close icon as the up indicator; the android.R.id.home case in onOptionsItemSelected
     * finishes the screen.
     */
    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.edit_profile_toolbar);
        toolbar.setTitle("Edit Profile");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * retrieve info from intent
     */
    private void getIntentValues() {
        // getting values as per user information
        Intent intent = getIntent();
        // retrieve name
        if (intent != null) {
            // Each value goes through validateIntentValues, so later code can call
            // equalsIgnoreCase on it without a null check.
            USER_DISPLAY_NAME = validateIntentValues(intent, "user_display_name");

            //retrieve email
            USER_EMAIL = validateIntentValues(intent, "user_email");

            // retrieve firebase id in case required
            USER_FIREBASE_ID = validateIntentValues(intent, "user_firebase_id");

            // retrive image url
            USER_IMAGE = validateIntentValues(intent, "user_image");

            // retrieve content provider
            USER_CONTENT_PROVIDER = validateIntentValues(intent, "user_content_provider");

            // retrieve User Auth Token
            USER_TOKEN = validateIntentValues(intent, "user_token");

            isEditable = validateIntentValues(intent, "isEditable");

            // Comes from the stored session, not the intent, so a new user with no stored session
            // value gets whatever SessionManager returns for the key.
            isSubscribed = userDetails.get("subscribe");


            // Example: an intent with isEditable "false" fills the form from the intent; an intent
            // without the extra yields "" and fills it from the session.
            if (isEditable.equalsIgnoreCase("false")) {
                setIntentUserInfo();
            } else {
                setSessionUserInfo();
            }


        } else {
            // nothing available, close the screen
            finish();

        }

    }

    /**
     * New-profile path: shows the intent's name and photo, leaves username, date of birth, gender
     * and mobile blank for the user, and ticks the newsletter box by default.
     */
    private void setIntentUserInfo() {
        etName.setText(USER_DISPLAY_NAME);
        // Email is locked only when the intent supplied one; with "" the user must type an
        // address, which checkValidation then requires and checks.
        if (!USER_EMAIL.equalsIgnoreCase("")) {
            etEmail.setText(USER_EMAIL);
            setEditBoxEditable(etEmail, false);
        }
        cbNewsletter.setChecked(true);

        Constants.logger("i", LOG_TAG, "Image is " + USER_IMAGE);
        // skipMemoryCache makes Picasso bypass its memory cache for this load; a failed load shows
        // the default profile icon.
        Picasso.with(EditProfileActivity.this)
                .load(USER_IMAGE)
                .error(R.mipmap.ic_profile)
                .skipMemoryCache()
                .into(ivProfile);
    }

    /**
     * Edit path: every key read here must be present and non-null in the session, since trim and
     * equalsIgnoreCase are called on the values directly. The session's "username" fills the name
     * field and "alias" fills the username field.
     */
    private void setSessionUserInfo() {
        HashMap<String, String> userDetails = manager.getUserDetails();
        etName.setText(userDetails.get("username").trim());
        etEmail.setText(userDetails.get("email").trim());
        etUsername.setText(userDetails.get("alias").trim());
        // The literal string "NULL" marks an unset value in the session and is shown as an empty
        // field.
        if (!userDetails.get("dob").equalsIgnoreCase("NULL")) {
            // The session stores dates as "MMM dd, yyyy"; example "Mar 05, 1990" is shown as
            // "1990-03-05", the same shape the date picker writes.
            etDob.setText(convertDatetosStandard(userDetails.get("dob")));
        } else {
            etDob.setText("");
        }

        if (!userDetails.get("gender").equalsIgnoreCase("NULL")) {
            etGender.setText(userDetails.get("gender"));
        } else {
            etGender.setText("");
        }

        if (!userDetails.get("mobile").equalsIgnoreCase("NULL")) {
            etMobile.setText(userDetails.get("mobile"));
        } else {
            etMobile.setText("");
        }

        etBio.setText(userDetails.get("about_me"));
        // Username and email cannot be changed on the edit path; the alias comparison in
        // onOptionsItemSelected therefore normally finds it unchanged.
        setEditBoxEditable(etUsername, false);
        setEditBoxEditable(etEmail, false);

        if (isSubscribed.equalsIgnoreCase("true")) {
            cbNewsletter.setChecked(true);
        } else {
            cbNewsletter.setChecked(false);
        }

        // Loads the stored picture URL, with the no-thumbnail drawable on failure.
        Picasso.with(EditProfileActivity.this)
                .load(userDetails.get("pic"))
                .error(R.drawable.no_thumbnail)
                .skipMemoryCache()
                .into(ivProfile);
    }

    /**
     * Acts only when editable is false; passing true changes nothing, so it cannot re-enable a
     * field. Removing the key listener blocks typing even if focus is regained.
     */
    private void setEditBoxEditable(MaterialEditText etEditBox, Boolean editable) {
        if (!editable) {
            etEditBox.setFocusable(false);
            etEditBox.setEnabled(false);
            etEditBox.setCursorVisible(false);
            etEditBox.setKeyListener(null);
            etEditBox.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Returns the extra's string only when it exists and is non-empty; a missing key, an empty
     * value or any exception while reading yields "", so the result is never null.
     */
    private String validateIntentValues(Intent intent, String key) {
        String value = "";
        try {
            if (intent.hasExtra(key)) {
                Bundle mBundle = intent.getExtras();
                assert mBundle != null;
                if (!TextUtils.isEmpty(mBundle.getString(key))) {
                    value = mBundle.getString(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    // here actual work of date starts
    public void DateDialog() {

        // Writes the date without zero padding: year 1990, picker month 2 and day 5 become
        // "1990-3-5". convertDate's lenient "yyyy-MM-dd" parse still accepts this form.
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view,
                                  int year, int monthOfYear, int dayOfMonth) {
                // picker months are zero based
                monthOfYear = monthOfYear + 1;
                etDob.setText(year + "-" + monthOfYear + "-" + dayOfMonth);


            }
        };

        // The picker opens on today's date from onCreate, not on the date already in the field.
        final DatePickerDialog dpDialog = new DatePickerDialog(this, dateListener, year, month, day);

        // Caps the selectable date at the current moment so a future birth date cannot be chosen.
        dpDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        dpDialog.show();

    }

    /**
     * Checks name, username, email presence and email format in that order and stops at the first
     * failure, focusing that field and showing its error; returns true only when all four pass.
     * Bio, mobile and gender are not checked here.
     */
    private boolean checkValidation() {
        boolean ret = true;


        String strName = etName.getText().toString().trim();
        String strEmail = etEmail.getText().toString().trim();
        String strUsername = etUsername.getText().toString().trim();
        String strBio = etBio.getText().toString().trim();
        String strMobile = etMobile.getText().toString().trim();
        String strGender = etGender.getText().toString().toLowerCase().trim();

        // Each check sees trimmed text, so a field of only spaces counts as empty.
        if (isEmpty(strName)) {
            etName.requestFocus();
            etName.setError(getString(R.string.FIELD_REQUIRED));
            ret = false;
        } else if (isEmpty(strUsername)) {
            etUsername.requestFocus();
            etUsername.setError(getString(R.string.FIELD_REQUIRED));
            ret = false;
        } else if (isEmpty(strEmail)) {
            etEmail.requestFocus();
            etEmail.setError(getString(R.string.FIELD_REQUIRED));
            ret = false;
        } else if (!isValidEmail(strEmail)) {
            etEmail.requestFocus();
            etEmail.setError(getString(R.string.INVALID_EMAIL));
            ret = false;
        }
        return ret;
    }

    private boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * validating email id
     */
    public boolean isValidEmail(CharSequence target) {
        // Requires the whole string to match Android's EMAIL_ADDRESS pattern, not just a part of
        // it.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void showGenderDialog() {
        // Labels carry surrounding spaces and are copied into the field as is; every upload path
        // lower-cases and trims the text, so " Female " is sent as "female".
        CharSequence[] items = {" Male ", " Female ", " Other "};
        AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileActivity.this);
        builder.setTitle("Select Gender");
        // -1 means no item is preselected; the dialog closes as soon as one is chosen.
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        etGender.setText(" Male ");
                        break;
                    case 1:
                        etGender.setText(" Female ");
                        break;

                    case 2:
                        etGender.setText(" Other ");
                        break;
                }
                dialog.dismiss();
            }
        });
        AlertDialog levelDialog = builder.create();
        levelDialog.show();
    }


    /**
     * The camera or gallery intent starts only when CommonMethods.checkPermission returns true;
     * otherwise the choice stays in userChoosenTask and onRequestPermissionsResult starts it after
     * a grant for request code 123.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileActivity.this);
        builder.setTitle("Add Photo!");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = CommonMethods.checkPermission(EditProfileActivity.this);

                // Matching on the label text ties these branches to the items array and to the
                // strings compared in onRequestPermissionsResult; renaming one requires renaming
                // the others.
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();

                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result)
                        galleryIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * No output URI is supplied, so the camera returns only a small bitmap in the "data" extra,
     * which onCaptureImageResult reads.
     */
    private void cameraIntent() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @SuppressWarnings("deprecation")
    private void onCaptureImageResult(Intent data) {
        // Reads the camera's "data" extra bitmap, then extractThumbnail scales and centre-crops it
        // to exactly 600x600.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, 600, 600);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        // JPEG at quality 90 keeps the file small before it is written to disk.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        // Timestamp naming makes each capture a new file in the external storage root rather than
        // overwriting the last one.
        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

        FileOutputStream fo;

        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
            // Only reached when the write succeeds, so IMAGE_URI and imagePicked change together;
            // on an IOException they keep their earlier values while the preview below still shows
            // the new bitmap.
            IMAGE_URI = CommonMethods.getPath(EditProfileActivity.this, Uri.fromFile(destination));
            imagePicked = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        ivProfile.setImageBitmap(bitmap);
    }


    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        try {
            // Decodes the full image from the returned content URI, then scales and centre-crops
            // it to 600x600; on an IOException the method returns with the preview, path and flag
            // unchanged.
            bm = ThumbnailUtils.extractThumbnail(MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData()), 600, 600);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }


        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        // PNG is lossless, so the quality value 90 has no effect on this encoding.
        bm.compress(Bitmap.CompressFormat.PNG, 90, bytes);

        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
            // As with the camera path, path and flag are updated only after a successful write.
            IMAGE_URI = CommonMethods.getPath(EditProfileActivity.this, Uri.fromFile(destination));
            imagePicked = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        ivProfile.setImageBitmap(bm);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored, leaving the previous photo, path and flag in
        // place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 123 is the only one handled; results for any other code are ignored.
            case 123:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Resumes the action chosen in selectImage, so the user does not have to pick
                    // again after granting.
                    if (userChoosenTask.equals("Take Photo"))
                        cameraIntent();
                    else if (userChoosenTask.equals("Choose from Library"))
                        galleryIntent();
                } else {
                    Toast.makeText(EditProfileActivity.this, "Oops ! Permission Denied ", Toast.LENGTH_SHORT).show();
                    // A denial clears the flag, so a photo picked earlier is no longer attached to
                    // the next upload.
                    imagePicked = false;
                }
                break;
        }
    }


    /**
     * Sends the profile once the caller has validated it. The check item is dimmed to alpha 130 of
     * 255 and disabled to block a second submit; onResponse and onFailure restore it. isEditable
     * "false" sends a create request, any other value an update for the session's user_id.
     */
    private void uploadUserData(String imagePath, String fullname, String username, String email, String dob, String about, String mobile, String gender, String isEditable) {
        check.setEnabled(false);
        check.getIcon().setAlpha(130);

        String versionName = "";
        String versionCode = "";
        String deviceName = "";
        String deviceModel = "";
        String deviceManufacturer = "";
        String deviceLanguage = "";
        StringBuilder builder = null;
        // Non-cancelable spinner that stays up until onResponse or onFailure dismisses it.
        final ProgressDialog dialog = ProgressDialog.show(EditProfileActivity.this, "", "Creating space for you. Please wait...", true);
        dialog.show();

        {
            PackageInfo pInfo;


            try {
                pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
                versionName = pInfo.versionName;
                // versionCode is an int, so it is turned into text for the multipart body.
                versionCode = pInfo.versionCode + "";

                deviceName = DeviceName.getDeviceName();

                deviceModel = Build.MODEL;
                deviceManufacturer = Build.MANUFACTURER;
                String deviceType = Build.TYPE;


                deviceLanguage = Locale.getDefault().getDisplayLanguage();


                // Builds the os_name value, starting with the release string, for example "android
                // : 7.0".
                builder = new StringBuilder();
                builder.append("android : ").append(Build.VERSION.RELEASE);

                // Scans every public field of Build.VERSION_CODES and appends each one whose value
                // equals the running SDK level; on API 24 this adds " : N : sdk=24", giving
                // "android : 7.0 : N : sdk=24".
                Field[] fields = Build.VERSION_CODES.class.getFields();
                for (Field field : fields) {
                    String fieldName = field.getName();
                    int fieldValue = -1;

                    try {
                        // The fields are static, so the object argument is ignored by getInt;
                        // fields whose value cannot be read as an int keep -1 and are never
                        // appended.
                        fieldValue = field.getInt(new Object());
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    if (fieldValue == Build.VERSION.SDK_INT) {
                        builder.append(" : ").append(fieldName).append(" : ");
                        builder.append("sdk=").append(fieldValue);
                    }
                }
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
        }


        // setValues decides whether the request carries an image file (a photo was picked) or only
        // a profile image URL.
        ReturningValues mReturningValues = setValues(imagePath, fullname, username, email, dob, about, mobile, gender, isEditable);
        File file = mReturningValues.getFile();

        final LoginRequest mLoginRequest = mReturningValues.getmLoginRequest();

        RequestBody fbody = null;
        // The image part exists only when setValues produced a file; the create branch below picks
        // an overload with or without it.
        if (file != null) {
            fbody = RequestBody.create(MediaType.parse("image/*"), file);
        }

        // Every text field is wrapped as a text/plain part so the service can send it as multipart
        // form data.
        RequestBody token =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        mLoginRequest.getToken());


        RequestBody logintype =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        mLoginRequest.getLogin_type());

        // Uses the intent's Firebase id, which is "" when the extra was missing.
        RequestBody firebase_id =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        USER_FIREBASE_ID);

        RequestBody firstname =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        mLoginRequest.getFirst_name());

        RequestBody alias =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        mLoginRequest.getUsername());


        RequestBody lastname =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        mLoginRequest.getLast_name());

        RequestBody contact =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        mLoginRequest.getMobile());

        RequestBody emailid =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        mLoginRequest.getEmail());


        RequestBody date =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        mLoginRequest.getDOB());


        RequestBody gendertype =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        mLoginRequest.getGender());


        RequestBody aboutme =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        mLoginRequest.getAbout_me());

        RequestBody profileurl =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        mLoginRequest.getProfile_image_url());


        // The newsletter box is sent as "1" or "0"; the session later stores the box's boolean
        // state.
        String isSubscribed = "";
        if (cbNewsletter.isChecked()) {
            isSubscribed = "1";
        } else {
            isSubscribed = "0";
        }

        RequestBody subscribe =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        isSubscribed);

        RequestBody app_version_code =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        versionCode);
        RequestBody app_version_name =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        versionName);


        RequestBody device_manufacturer =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        deviceManufacturer);

        RequestBody device_name =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        deviceName);

        RequestBody device_model =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        deviceModel);


        // Device type, screen size, MAC address and network type come from DeviceInfo; the fields
        // that are not collected are sent as the literal "NA".
        RequestBody device_type =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        DeviceInfo.getDeviceInfo(EditProfileActivity.this, DeviceInfo.Device.DEVICE_TYPE));


        RequestBody device_language =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        deviceLanguage);


        RequestBody cpu_make =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");

        RequestBody cpu_model =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");

        RequestBody native_platform =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");

        RequestBody ram =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");

        RequestBody rom =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");

        RequestBody screen_size =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        DeviceInfo.getDeviceInfo(EditProfileActivity.this, DeviceInfo.Device.DEVICE_IN_INCH));

        RequestBody screen_resolution =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");

        RequestBody screen_density =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");

        RequestBody opengl_es_version =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");


        RequestBody os_name =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        builder.toString());


        RequestBody imei =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");


        RequestBody wifi_mac_address =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        DeviceInfo.getDeviceInfo(EditProfileActivity.this, DeviceInfo.Device.DEVICE_MAC_ADDRESS));

        RequestBody bluetooth_mac_address =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");

        RequestBody operator =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");

        RequestBody roaming =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");


        RequestBody cellular_network_type =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        DeviceInfo.getDeviceInfo(EditProfileActivity.this, DeviceInfo.Device.DEVICE_NETWORK_TYPE));


        RequestBody os_version =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");

        RequestBody serial_no =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");


        RequestBody rear_camera =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");


        RequestBody front_camera =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");


        RequestBody no_of_slots =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        "NA");

        // ANDROID_ID is the per-device id string from the system secure settings.
        RequestBody android_id =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        Settings.Secure.getString(this.getContentResolver(),
                                Settings.Secure.ANDROID_ID));


        // Current Firebase instance token, sent under the gcm_token part.
        RequestBody gcm_token =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        FirebaseInstanceId.getInstance().getToken());


        Call<LoginResponse> CreateUser = null;

        // Create flow: two overloads of createUserProfile differ only by the leading image part.
        if (isEditable.equalsIgnoreCase("false")) {
            if (fbody != null) {
                CreateUser =
                        service.createUserProfile(
                                "Header",
                                fbody,
                                firebase_id,
                                token,
                                logintype,
                                firstname,
                                alias,
                                lastname,
                                contact,
                                emailid,
                                date,
                                gendertype,
                                aboutme,
                                profileurl,
                                app_version_code,
                                app_version_name,
                                device_manufacturer,
                                device_name,
                                device_model,
                                device_type,
                                device_language,
                                cpu_make,
                                cpu_model,
                                native_platform,
                                ram,
                                rom,
                                screen_size,
                                screen_resolution,
                                screen_density,
                                opengl_es_version,
                                os_name,
                                imei,
                                wifi_mac_address,
                                bluetooth_mac_address,
                                operator,
                                roaming,
                                cellular_network_type,
                                os_version,
                                serial_no,
                                rear_camera,
                                front_camera,
                                no_of_slots,
                                android_id,
                                gcm_token,
                                subscribe
                        );
            } else {
                CreateUser =
                        service.createUserProfile(
                                "Header",
                                firebase_id,
                                token,
                                logintype,
                                firstname,
                                alias,
                                lastname,
                                contact,
                                emailid,
                                date,
                                gendertype,
                                aboutme,
                                profileurl,
                                app_version_code,
                                app_version_name,
                                device_manufacturer,
                                device_name,
                                device_model,
                                device_type,
                                device_language,
                                cpu_make,
                                cpu_model,
                                native_platform,
                                ram,
                                rom,
                                screen_size,
                                screen_resolution,
                                screen_density,
                                opengl_es_version,
                                os_name,
                                imei,
                                wifi_mac_address,
                                bluetooth_mac_address,
                                operator,
                                roaming,
                                cellular_network_type,
                                os_version,
                                serial_no,
                                rear_camera,
                                front_camera,
                                no_of_slots,
                                android_id,
                                gcm_token,
                                subscribe
                        );
            }


        } else {
            // Update flow: always this single call, with the session user_id and fbody passed even
            // when no photo was picked.
            CreateUser =
                    service.UpdateUserProfile(
                            "Header",
                            userDetails.get("user_id"),
                            fbody,
                            firebase_id,
                            token,
                            logintype,
                            firstname,
                            alias,
                            lastname,
                            contact,
                            emailid,
                            date,
                            gendertype,
                            aboutme,
                            profileurl,
                            app_version_code,
                            app_version_name,
                            device_manufacturer,
                            device_name,
                            device_model,
                            device_type,
                            device_language,
                            cpu_make,
                            cpu_model,
                            native_platform,
                            ram,
                            rom,
                            screen_size,
                            screen_resolution,
                            screen_density,
                            opengl_es_version,
                            os_name,
                            imei,
                            wifi_mac_address,
                            bluetooth_mac_address,
                            operator,
                            roaming,
                            cellular_network_type,
                            os_version,
                            serial_no,
                            rear_camera,
                            front_camera,
                            no_of_slots,
                            android_id,
                            gcm_token,
                            subscribe
                    );
        }


        // Retrofit on Android runs these callbacks on the main thread, so the views and menu item
        // can be changed directly here.
        CreateUser.enqueue(new Callback<LoginResponse>() {

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // The check item is re-enabled for any HTTP response, success or not, so the user
                // can submit again.
                check.setEnabled(true);
                check.getIcon().setAlpha(255);
                try {
                    Constants.logger("i", LOG_TAG, "Response Code = " + response.code());
                    Constants.logger("i", LOG_TAG, "Response Message = " + response.message());
                    // The progress dialog is dismissed before the body is read, so a failure below
                    // leaves no spinner on screen.
                    dialog.dismiss();
                    LoginResponse mLoginResponse = response.body();
                    // Any exception in this block, such as a null body on an error response, is
                    // caught and printed, and the screen stays open.
                    String fullName = mLoginResponse.firstName + " " + mLoginResponse.lastName;

                    // Only status 200 writes the session and closes the screen; any other code
                    // leaves the form as it was.
                    if (response.code() == 200) {

                        if (isEditable.equalsIgnoreCase("false")) {
                            String date;
                            // The "NULL" sentinel is stored unchanged; a real date is turned from
                            // "yyyy-MM-dd" into "MMM dd, yyyy", e.g. "1990-3-5" becomes "Mar 05,
                            // 1990", which setSessionUserInfo later reverses.
                            if (mLoginRequest.getDOB().equalsIgnoreCase("NULL")) {
                                date = "NULL";
                            } else {
                                date = convertDate(mLoginRequest.getDOB());
                            }


                            // Create flow stores the server's new row id and the server's username
                            // in the session, then opens MainActivity.
                            manager.createLoginSession(mLoginResponse.newlyInsertedRowId, mLoginResponse.login_token,
                                    mLoginResponse.email, mLoginResponse.username, fullName,
                                    mLoginResponse.aboutMe, mLoginResponse.mobile, mLoginResponse.gender, mLoginResponse.loginType,
                                    mLoginResponse.profileImageUrl, USER_FIREBASE_ID, date, cbNewsletter.isChecked());


                            AppGoogleAnalytics.SendEvent("Login", "Login Finish", null);

                            Intent toMainActivity = new Intent(EditProfileActivity.this, MainActivity.class);
                            startActivity(toMainActivity);

                            Toast.makeText(EditProfileActivity.this, "Welcome " + mLoginRequest.getFirst_name(), Toast.LENGTH_SHORT).show();

                        } else {

                            String date;
                            if (mLoginRequest.getDOB().equalsIgnoreCase("NULL")) {
                                date = "NULL";
                            } else {
                                date = convertDate(mLoginRequest.getDOB());
                            }

                            // Update flow uses the overload without a row id and stores the alias
                            // as typed in the username field, not as returned by the server.
                            manager.createLoginSession(mLoginResponse.login_token,
                                    mLoginResponse.email, etUsername.getText().toString(), fullName,
                                    mLoginResponse.aboutMe, mLoginResponse.mobile, mLoginResponse.gender, mLoginResponse.loginType,
                                    mLoginResponse.profileImageUrl, USER_FIREBASE_ID, date, cbNewsletter.isChecked());


                            AppGoogleAnalytics.SendEvent("Login", "Profile Edit Finish", null);

                            Toast.makeText(EditProfileActivity.this, " Profile Updated Successfully  " + mLoginRequest.getFirst_name(), Toast.LENGTH_SHORT).show();
                        }

                        // Closes this screen after either a create or an update succeeds.
                        finish();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Network or conversion failures dismiss the spinner, restore the check item and
                // show a toast; nothing is written to the session.
                dialog.dismiss();
                check.setEnabled(true);
                check.getIcon().setAlpha(255);
                Toast.makeText(EditProfileActivity.this, "Connection Issue. Please try after some time", Toast.LENGTH_SHORT).show();
                Constants.logger("e", LOG_TAG, "onFailure = " + t.getMessage());

            }
        });
    }


    /**
     * Sends the trimmed username to the availability endpoint and acts in the callbacks. When
     * available: register true uploads with "false" (create), otherwise isEdited true uploads with
     * "true" (update), and with neither flag it only shows the tick. When unavailable or on
     * failure it shows an error on the field and restores the check item.
     */
    public boolean checkAvailability(final MaterialEditText user_name_alias, final Boolean register, final boolean isEdited) {


        // A one-element array lets the anonymous callback write a value the enclosing method can
        // read, since captured locals must be effectively final.
        final Boolean[] isAvaliable = {false};

        Call<UsernameAvaliableResponse> username_alias = service.check_username_availability(user_name_alias.getText().toString().trim());

        pbAvaliable.setVisibility(View.VISIBLE);
        username_alias.enqueue(new Callback<UsernameAvaliableResponse>() {
            @Override
            public void onResponse(Call<UsernameAvaliableResponse> call, Response<UsernameAvaliableResponse> response) {
                UsernameAvaliableResponse mResponse = response.body();

                // A null body counts as 0, the same as a taken username.
                int isAvailable = mResponse != null ? mResponse.is_available : 0;


                if (isAvailable == 1) {
                    pbAvaliable.setVisibility(View.GONE);
                    ivAvaliable.setImageResource(R.drawable.tick);
                    ivAvaliable.setVisibility(View.VISIBLE);
                    isAvaliable[0] = true;

                    if (register) {
                        String dob, gender, mobile;

                        // Empty date of birth and mobile are sent as the string "NULL", but an
                        // empty gender is sent as "", so setValues's "NULL" test does not apply to
                        // it.
                        if (TextUtils.isEmpty(etDob.getText().toString().trim())) {
                            dob = "NULL";
                        } else {
                            dob = etDob.getText().toString().trim();

                        }

                        if (TextUtils.isEmpty(etGender.getText().toString().toLowerCase().trim())) {
                            gender = "";
                        } else {
                            gender = etGender.getText().toString().toLowerCase().trim();
                        }

                        if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                            mobile= "NULL";
                        } else {
                            mobile = etMobile.getText().toString().trim();
                        }

                        // USER_IMAGE is passed as the image path; setValues uses it as the profile
                        // image URL only when no photo was picked.
                        uploadUserData(
                                USER_IMAGE,
                                etName.getText().toString().trim(),
                                etUsername.getText().toString().trim(),
                                etEmail.getText().toString().trim(),
                                dob, etBio.getText().toString().trim(), mobile, gender,
                                "false"

                        );
                    }

                    else if(isEdited){
                        String dob, gender, mobile;

                        if (TextUtils.isEmpty(etDob.getText().toString().trim())) {
                            dob = "NULL";
                        } else {
                            dob = etDob.getText().toString().trim();

                        }

                        if (TextUtils.isEmpty(etGender.getText().toString().toLowerCase().trim())) {
                            gender = "";
                        } else {
                            gender = etGender.getText().toString().toLowerCase().trim();
                        }

                        if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                            mobile= "NULL";
                        } else {
                            mobile = etMobile.getText().toString().trim();
                        }


                        uploadUserData(
                                USER_IMAGE,
                                etName.getText().toString().trim(),
                                etUsername.getText().toString().trim(),
                                etEmail.getText().toString().trim(),
                                dob,
                                etBio.getText().toString().trim(),
                                mobile,
                                gender,
                                "true"
                        );
                    }


                } else {
                    // Both the spinner and the icon are hidden, so the red icon set next is not
                    // shown; the field's error text carries the message.
                    pbAvaliable.setVisibility(View.GONE);
                    ivAvaliable.setVisibility(View.GONE);
                    ivAvaliable.setImageResource(R.drawable.ic_close_red);
                    user_name_alias.setError("Username not available ");
                    isAvaliable[0] = false;
                    // Restores the check item disabled by the edit flow in onOptionsItemSelected.
                    check.setEnabled(true);
                    check.getIcon().setAlpha(255);

                }
            }

            @Override
            public void onFailure(Call<UsernameAvaliableResponse> call, Throwable t) {
                // A network failure is reported the same way as a taken username.
                pbAvaliable.setVisibility(View.GONE);
                ivAvaliable.setVisibility(View.GONE);
                ivAvaliable.setImageResource(R.drawable.ic_close_red);
                user_name_alias.setError("Username not available ");
                isAvaliable[0] = false;
                check.setEnabled(true);
                check.getIcon().setAlpha(255);
            }
        });

        return isAvaliable[0];
    }

    /**
     * Builds the LoginRequest and optional upload file. Both branches pass the same fields; they
     * differ only in the final argument ("None" when a photo was picked, imagePath otherwise) and
     * in whether a File is created. The last name is always "".
     */
    private ReturningValues setValues(String imagePath, String fullname, String username, String email, String dob, String about, String mobile, String gender, String isEditable) {
        File file;
        LoginRequest mLoginRequest;


        if (imagePicked) {
            String profileGender;
            // Gender "NULL" is kept as is; anything else is lower-cased, e.g. "Male" becomes
            // "male".
            if (gender.equalsIgnoreCase("NULL")) {
                profileGender = "NULL";
            } else {
                profileGender = gender.toLowerCase();
            }

            // The content provider loses every ".com", so "google.com" becomes "google", and that
            // value is read back as the login type in uploadUserData.
            mLoginRequest =
                    new LoginRequest(
                            USER_TOKEN,
                            USER_CONTENT_PROVIDER.replace(".com", ""),
                            fullname,
                            username,
                            "",
                            mobile,
                            email,
                            dob,
                            profileGender,
                            about,
                            "None"
                    );

            // Builds the upload file from the path saved by the photo handlers.
            file = new File(IMAGE_URI);

        } else {

            String profileGender;
            if (gender.equalsIgnoreCase("NULL")) {
                profileGender = "NULL";
            } else {
                profileGender = gender.toLowerCase();
            }

            mLoginRequest =
                    new LoginRequest(
                            USER_TOKEN,
                            USER_CONTENT_PROVIDER.replace(".com", ""),
                            fullname,
                            username,
                            "",
                            mobile,
                            email,
                            dob,
                            profileGender,
                            about,
                            imagePath
                    );
            // No file means uploadUserData leaves fbody null and, in the create flow, calls the
            // overload without an image part.
            file = null;
        }

        return new ReturningValues(file, mLoginRequest);
    }


    /**
     * Lets setValues return the file and the request together; an inner, non-static class, so each
     * instance holds a reference to the activity.
     */
    public class ReturningValues {
        File file;
        LoginRequest mLoginRequest;

        public ReturningValues(File file, LoginRequest loginRequest) {
            this.file = file;
            mLoginRequest = loginRequest;
        }

        public LoginRequest getmLoginRequest() {
            return mLoginRequest;
        }

        public File getFile() {
            return file;
        }
    }

    /**
     * Turns "yyyy-MM-dd" into "MMM dd, yyyy" for storage in the session; an input that fails to
     * parse, such as "NULL", is returned unchanged. Both formats use the device's default locale,
     * so the month abbreviation follows it.
     */
    String convertDate(String inputDate) {
        DateFormat theDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = theDateFormat.parse(inputDate);
        } catch (ParseException e) {
        } catch (Exception e) {
        }
        if (date == null) {
            return inputDate;
        }
        DateFormat theDateFormat1 = new SimpleDateFormat("MMM dd, yyyy");
        return theDateFormat1.format(date);
    }

    /**
     * Reverse of convertDate: "Mar 05, 1990" becomes "1990-03-05"; unparseable input is returned
     * unchanged. Parsing month names uses the default locale, so a date stored under one locale
     * may not parse under another and would then be shown as stored.
     */
    public String convertDatetosStandard(String inputDate) {
        DateFormat theDateFormat = new SimpleDateFormat("MMM dd, yyyy");
        Date date = null;
        try {
            date = theDateFormat.parse(inputDate);
        } catch (ParseException e) {
        } catch (Exception e) {
        }
        if (date == null) {
            return inputDate;
        }
        DateFormat theDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        return theDateFormat1.format(date);
    }


    /**
     * Returns a new bitmap rotated by angle degrees with filtering; createBitmap sizes the result
     * to the rotated bounds, so a 90-degree turn of a 600x400 image gives 400x600.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    // onCreate Options Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu and keeps its check item, which the upload and availability paths dim
        // and restore.
        getMenuInflater().inflate(R.menu.menu_edit_profile, menu);
        check = menu.findItem(R.id.im_check);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.im_check:
                if (checkValidation()) {
                    if (isEditable.equalsIgnoreCase("false")) {
                        checkAvailability(etUsername, true, false);
                    } else {
                        // Disabled before any request starts so a second tap cannot send a
                        // duplicate; the response and failure callbacks re-enable it.
                        item.setEnabled(false);
                        item.getIcon().setAlpha(130);


                        if (etUsername.getText().toString().equals(manager.getUserDetails().get("alias"))) {
                            String dob, gender, mobile;


                            // Same defaults as in checkAvailability: empty date and mobile become
                            // "NULL", empty gender becomes "".
                            if (TextUtils.isEmpty(etDob.getText().toString().trim())) {
                                dob = "NULL";
                            } else {
                                dob = etDob.getText().toString().trim();
                            }
                            if (TextUtils.isEmpty(etGender.getText().toString().toLowerCase().trim())) {
                                gender = "";
                            } else {
                                gender = etGender.getText().toString().toLowerCase().trim();
                            }

                            if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                                mobile= "NULL";
                            } else {
                                mobile = etMobile.getText().toString().trim();
                            }

                            uploadUserData(USER_IMAGE, etName.getText().toString().trim(), etUsername.getText().toString().trim(), etEmail.getText().toString().trim(),
                                    dob, etBio.getText().toString().trim(), mobile,
                                    gender,"true");
                        } else {
                            checkAvailability(etUsername, false, true);
                        }


                    }
                }
                break;

        }
        // Every item, handled or not, still goes through the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Profile image and the change-photo link both open the same photo picker.
        switch (v.getId()) {

            case R.id.ivProfile:
                selectImage();
                break;

            case R.id.tvChangePhoto:
                selectImage();
                break;

            case R.id.etDob:
                DateDialog();
                break;
            case R.id.etGender:
                showGenderDialog();
                break;
        }
    }

    // Validate Username with regular expression
    public boolean validate(final String username) {
        // Whole-string match against USERNAME_PATTERN; e.g. "my-name1" passes, "ab" fails for
        // being shorter than six characters.
        matcher = pattern.matcher(username);
        return matcher.matches();
    }

    private static boolean isCharAllowed(char c) {
        // Letters, digits and Unicode space characters are kept; other characters such as
        // punctuation are dropped by EMOJI_FILTER.
        return Character.isLetterOrDigit(c) || Character.isSpaceChar(c);
    }

    /**
     * Input filter for name emoji
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {
        // An InputFilter returns null to accept the typed text unchanged, or a replacement to
        // insert instead. Example: "ann-marie" comes back as "annmarie", while "Ann" or any text
        // holding a tab or emoji comes back as "".
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {

            boolean keepOriginal = true;
            // Collects the allowed characters of the inserted range, sized to that range so it
            // never has to grow.
            StringBuilder sb = new StringBuilder(end - start);
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                // Any uppercase letter, surrogate half (emoji outside the basic plane arrive as
                // surrogate pairs), other symbol, or whitespace that is not a space character,
                // such as a tab or newline, rejects the whole inserted text.
                if (type == Character.UPPERCASE_LETTER || type == Character.SURROGATE ||
                        type == Character.OTHER_SYMBOL || (Character.isWhitespace(source.charAt(index)) && !Character.isSpaceChar(source.charAt(index)))) {
                    return "";
                }
                char c = source.charAt(index);
                if (isCharAllowed(c)) {
                    sb.append(c);
                } else {
                    keepOriginal = false;

                }
            }
            // When every character was allowed, null tells the framework to keep the source as
            // typed, with its spans.
            if (keepOriginal)
                return null;
            else {
                // Spanned input is rebuilt as a SpannableString with the source's spans copied
                // onto it starting at offset 0; plain input returns the filtered builder.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };
}
