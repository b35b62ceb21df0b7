/*
 * Binds and releases the one progress bar held by ProfileSearchFragment.IncludedProgressbarLayout.
 * The constructor looks up R.id.progress inside the given source view and stores it on the target,
 * and unbind clears it.
 */
package com.jalrarel.phonecompare.screens.search.profile;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ProfileSearchFragment$IncludedProgressbarLayout_ViewBinding implements Unbinder {
  private ProfileSearchFragment.IncludedProgressbarLayout target;

  public ProfileSearchFragment$IncludedProgressbarLayout_ViewBinding(ProfileSearchFragment.IncludedProgressbarLayout target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProfileSearchFragment.IncludedProgressbarLayout target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
