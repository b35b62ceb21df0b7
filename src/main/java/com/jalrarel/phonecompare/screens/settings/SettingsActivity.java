/*
 * Hosts the settings screen: a general and a notification settings fragment shown one at a time in
 * a container, under a toolbar with a menu switch. showFragment is the single path for switching
 * fragments; it sets the toolbar title and rebuilds the menu. onCreateOptionsMenu reads that title
 * back to decide whether the notifications switch shows. The up arrow and back both go through
 * onBackPressed, which returns from notification settings to general settings and closes the
 * activity when one back-stack entry is left.
 */
package com.jalrarel.phonecompare.screens.settings;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.settings.notification.NotificationSettingsFragment;
import com.jalrarel.phonecompare.screens.settings.general.UserSettingsFragment;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class SettingsActivity extends BaseActivity implements ProgressView {

    @BindView(R.id.settings_container)
    FrameLayout settingsContainer;
    @BindView(R.id.settings_toolbar)
    View settings_toolbar;
    /**
     * The activity's own binding leaves this field unset; onCreate fills it from the included
     * progress layout, so showProgress and hideProgress need onCreate to have run.
     */
    IncludedProgressbarLayout progressLayout;
    @BindView(R.id.settings_progress)
    View settings_progress;

    @Override
    public final void trackScreen(Tracker tracker) {
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        // This bind must come first, since it supplies settings_toolbar and settings_progress, the
        // roots that the two included layouts are bound against below.
        unbinder = ButterKnife.bind(this);


        IncludedToolbarLayout toolbarLayout = new IncludedToolbarLayout();
        progressLayout = new IncludedProgressbarLayout();
        ButterKnife.bind(toolbarLayout, settings_toolbar);
        ButterKnife.bind(progressLayout, settings_progress);

        // Installing the toolbar as the action bar comes before every getSupportActionBar call in
        // this class.
        setSupportActionBar(toolbarLayout.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        showFragment(new UserSettingsFragment());
        hideProgress();
    }

    private void setToolbarTitle(int stringId) {
        getSupportActionBar().setTitle(stringId);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);

        RelativeLayout relativeLayout = (RelativeLayout) menu.findItem(R.id.item_notification_settings).getActionView();
        Switch action_switch = (Switch) relativeLayout.findViewById(R.id.switchNotificationSettings);

        // The listener is attached before setChecked, so restoring the stored value below also
        // reaches onNotificationToggled whenever that changes the switch's state.
        action_switch.setOnCheckedChangeListener(this::onNotificationToggled);

        // The title set by showFragment tells which fragment is shown. On general settings the
        // switch is hidden; elsewhere it shows the stored preference, which is true when none is
        // saved.
        if (getSupportActionBar().getTitle().toString()
                .equalsIgnoreCase(getResources().getString(R.string.settings_toolbar_title))) {
            action_switch.setVisibility(View.GONE);
        } else {
            action_switch.setVisibility(View.VISIBLE);
            SharedPreferences UserSettingPrefs = getSharedPreferences(AppComponent.PREF_FILE_NAME, MODE_PRIVATE);
            boolean notificationsEnabled = UserSettingPrefs.getBoolean("PREF_KEY_NOTIFICATION", true);

            action_switch.setChecked(notificationsEnabled);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void showNotificationSettings() {
        // Opens notification settings only from general settings, so repeated requests don't stack
        // further notification fragments.
        if (getCurrentFragment() instanceof UserSettingsFragment) {
            showFragment(new NotificationSettingsFragment());
        }
    }


    @Override
    public void onBackPressed() {
        // Popping the last entry would leave the container empty, so the activity finishes
        // instead.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            if (getCurrentFragment() instanceof NotificationSettingsFragment) {
                // Goes back through showFragment so that the general settings title and menu are
                // restored along with the fragment.
                showFragment(new UserSettingsFragment());
            } else {
                super.onBackPressed();
            }
        }
    }


    @Override
    public final void showProgress() {
        progressLayout.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgress() {
        progressLayout.progressBar.setVisibility(View.GONE);
    }


    private void showFragment(Fragment fragment) {

        String fragmentTag = fragment.getClass().getName();

        hideProgress();
        if (fragment instanceof NotificationSettingsFragment) {
            setToolbarTitle(R.string.settings_toolbar_notification);
        } else {
            setToolbarTitle(R.string.settings_toolbar_title);
        }
        // The menu's switch shows on the notification settings only, so the menu follows the title.
        invalidateOptionsMenu();

        FragmentManager fragmentManager = getFragmentManager();
        // With flag 0, this pops the entries above the one named fragmentTag and keeps that one. A
        // true result means something was popped, and that entry's fragment is on top again.
        if (fragmentManager.popBackStackImmediate(fragmentTag, 0)) {
            return; // fragment is popped from the stack and is on top.
        }

        if (fragmentManager.findFragmentByTag(fragmentTag) != null) {
            return; // this fragment instance is on top of the stack already
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(settingsContainer.getId(), fragment);
        // Names the back-stack entry with the class name, which is what popBackStackImmediate
        // above searches for.
        transaction.addToBackStack(fragmentTag);
        transaction.commit();
    }

    private Fragment getCurrentFragment() {
        return getFragmentManager().findFragmentById(settingsContainer.getId());
    }

    /**
     * Acts only while notification settings are shown: the switch enables or disables that
     * fragment's whole preference screen and passes the value to its presenter.
     */
    private void onNotificationToggled(CompoundButton item, boolean isChecked) {
        if (getCurrentFragment() instanceof NotificationSettingsFragment) {
            NotificationSettingsFragment notificationFragment = (NotificationSettingsFragment) getCurrentFragment();
            notificationFragment.getPreferenceScreen().setEnabled(isChecked);
            notificationFragment.presenter.setNotificationsEnabled(isChecked);
        }
    }


    static class IncludedToolbarLayout {
        @BindView(R.id.toolbar)
        Toolbar toolbar;
    }

    static class IncludedProgressbarLayout {
        @BindView(R.id.progress)
        ProgressBar progressBar;
    }
}
