package com.jalrarel.phonecompare.screens.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.di.component.ActivityComponent;
import com.jalrarel.phonecompare.ext.utils.DeviceInfo;
import com.jalrarel.phonecompare.ext.utils.DialogUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import butterknife.Unbinder;

/**
 * Base of the program's fragments. Subclasses fill these hooks:
 * <ul>
 * <li>{@link #onViewReady(View)}: once the fragment's view exists (from onViewCreated);</li>
 * <li>{@link #loadIfNeeded()}: each time the fragment becomes visible to the user, so a page of a
 * pager can load lazily (it also calls it itself once its view is ready);</li>
 * <li>{@link #onTabSelected(int)}: with {@link #SCREEN_EVENT_RESUMED} when the fragment resumes
 * while visible, and with {@link #SCREEN_EVENT_SHOWN} when a pager shows it;</li>
 * <li>{@link #getScreenName()}: the screen's name or title.</li>
 * </ul>
 * It unbinds the ButterKnife {@link #unbinder} when the view goes away.
 */
public abstract class BaseFragment extends Fragment {

    /** onTabSelected event: the fragment resumed while visible to the user. */
    public static final int SCREEN_EVENT_RESUMED = 1;
    /** onTabSelected event: a pager made the fragment the page the user sees. */
    public static final int SCREEN_EVENT_SHOWN = 2;

    /** The fragment's ButterKnife binding; unbound in onDestroyView. */
    public Unbinder unbinder;

    /** Set in onAttach. */
    public Context context;

    /** The host activity, set in onAttach. */
    public AppCompatActivity activity;

    /** Whether the user sees this fragment; a pager clears it for its hidden pages. */
    public boolean isVisibleToUser = true;

    private ActivityComponent component;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            onTabSelected(SCREEN_EVENT_RESUMED);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            onTabSelected(SCREEN_EVENT_SHOWN);
            loadIfNeeded();
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }

    /** The screen's name or title. */
    public abstract String getScreenName();

    /** Called once the fragment's view exists. */
    public void onViewReady(View view) {
    }

    /** Called when the fragment becomes visible to the user; loads what is still pending. */
    public void loadIfNeeded() {
    }

    /** Called with {@link #SCREEN_EVENT_RESUMED} or {@link #SCREEN_EVENT_SHOWN}. */
    public void onTabSelected(int event) {
    }

    /** Fills the fragment's @Inject fields: getComponent().inject(this). */
    public ActivityComponent getComponent() {
        if (component == null) {
            if (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).activityComponent != null) {
                component = ((BaseActivity) getActivity()).activityComponent;
            } else {
                component = new ActivityComponent(((MainApplication) getActivity().getApplication()).appComponent);
            }
        }
        return component;
    }

    /** Reports the screen to analytics under the given name. */
    public void trackScreen(String screenName) {
        Tracker tracker = MainApplication.getTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /** Sets the host's action bar title. */
    public void setTitle(String title) {
        if (activity != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(title);
        }
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(int messageResId) {
        showMessage(context.getString(messageResId));
    }

    public void showError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void showError(int messageResId) {
        showError(context.getString(messageResId));
    }

    /** Asks the user to log in first; "Log in" opens the login screen. */
    public void showLoginPrompt() {
        BaseActivity.showLoginPrompt(getActivity());
    }

    /** Shows a blocking progress dialog until {@link #hideProgressDialog()}. */
    public void showProgressDialog() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = DialogUtils.showProgressDialog(getActivity());
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(context);
    }

    public String getDeviceName() {
        return getDeviceInfo().deviceName;
    }
}
