/*
 * Binds the toolbar inside the settings screen's included toolbar layout to IncludedToolbarLayout
 * for ButterKnife. The lookup runs within the root view that SettingsActivity passes in and throws
 * if no Toolbar carries that id. unbind clears the field once.
 */
package com.jalrarel.phonecompare.screens.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SettingsActivity$IncludedToolbarLayout_ViewBinding implements Unbinder {
  private SettingsActivity.IncludedToolbarLayout target;

  public SettingsActivity$IncludedToolbarLayout_ViewBinding(SettingsActivity.IncludedToolbarLayout target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SettingsActivity.IncludedToolbarLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
