/*
 * Butter Knife view binding for the progress-bar holder: the constructor finds R.id.progress
 * inside the given source view as a ProgressBar and stores it on the target, failing if it is
 * absent, and unbind clears that field.
 */
package com.jalrarel.phonecompare.screens.product.specs;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SpecsFragment$IncludedProgressbarLayout_ViewBinding implements Unbinder {
  private SpecsFragment.IncludedProgressbarLayout target;

  public SpecsFragment$IncludedProgressbarLayout_ViewBinding(SpecsFragment.IncludedProgressbarLayout target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SpecsFragment.IncludedProgressbarLayout target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
