package com.jalrarel.phonecompare.screens.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.di.component.ActivityComponent;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.DeviceInfo;
import com.jalrarel.phonecompare.ext.utils.DialogUtils;
import com.jalrarel.phonecompare.ext.utils.KeyboardUtils;
import com.jalrarel.phonecompare.screens.login.LoginActivity;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.Unbinder;

/**
 * Base of the program's activities. It builds the screen's DI component before the subclass's
 * onCreate body runs, reports the screen to analytics through {@link #trackScreen} on each resume,
 * unbinds the ButterKnife {@link #unbinder} on destroy, and offers the message, progress,
 * keyboard, login-prompt and device helpers the screens share.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Fills the screen's @Inject fields: activityComponent.inject(this). */
    public ActivityComponent activityComponent;

    /** The screen's ButterKnife binding; unbound in onDestroy. */
    public Unbinder unbinder;

    private ProgressDialog progressDialog;

    /** A moment in time with the text the server expects for it ("yyyy-MM-dd HH:mm:ss"). */
    public static final class FormattedDate {
        public final Date date;
        public final String formatted;

        FormattedDate(Date date) {
            this.date = date;
            this.formatted = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent = new ActivityComponent(((MainApplication) getApplication()).appComponent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen(MainApplication.getTracker());
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /** Reports this screen to analytics; called on every resume. */
    public abstract void trackScreen(Tracker tracker);

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(int messageResId) {
        showMessage(getString(messageResId));
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** Shows a blocking progress dialog until {@link #hideLoading()}. */
    public void showLoading() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = DialogUtils.showProgressDialog(this);
        }
    }

    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    /** Asks the user to log in first; "Log in" opens the login screen. */
    public void showLoginPrompt() {
        showLoginPrompt(this);
    }

    static void showLoginPrompt(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.login_prompt_message)
                .setPositiveButton(R.string.login_prompt_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                })
                .setNegativeButton(R.string.login_prompt_cancel, null)
                .show();
    }

    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(this);
    }

    public String getDeviceName() {
        return getDeviceInfo().deviceName;
    }

    public FormattedDate getCurrentDate() {
        return new FormattedDate(new Date());
    }
}
