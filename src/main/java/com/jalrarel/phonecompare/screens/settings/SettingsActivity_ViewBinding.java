/*
 * Binds SettingsActivity's container and the roots of its two included layouts for ButterKnife,
 * and releases them again. The toolbar and progress roots are fetched as plain views because
 * onCreate binds their contents separately. unbind nulls the three fields and throws if it is
 * called twice.
 */
package com.jalrarel.phonecompare.screens.settings;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        target.settings_toolbar = Utils.findRequiredView(source, R.id.settings_toolbar, "field 'settings_toolbar'");
        target.settings_progress = Utils.findRequiredView(source, R.id.settings_progress, "field 'settings_progress'");
        target.settingsContainer = Utils.findRequiredViewAsType(source, R.id.settings_container, "field 'settingsContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settings_toolbar = null;
        target.settings_progress = null;
        target.settingsContainer = null;
    }
}
