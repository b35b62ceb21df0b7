/*
 * Binds the progress bar inside the settings screen's included progress layout to
 * IncludedProgressbarLayout for ButterKnife. SettingsActivity passes the included layout's root as
 * source, so the id is looked up within that layout only. unbind clears the field and throws if it
 * is called again.
 */
package com.jalrarel.phonecompare.screens.settings;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SettingsActivity$IncludedProgressbarLayout_ViewBinding implements Unbinder {
  private SettingsActivity.IncludedProgressbarLayout target;

  public SettingsActivity$IncludedProgressbarLayout_ViewBinding(
      SettingsActivity.IncludedProgressbarLayout target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SettingsActivity.IncludedProgressbarLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
