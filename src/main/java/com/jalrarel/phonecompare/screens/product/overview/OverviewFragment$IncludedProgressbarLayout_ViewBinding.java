/*
 * Binds the progress layout holder's ProgressBar from the id R.id.progress and clears it on
 * unbind. Only one unbind per binding is allowed.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class OverviewFragment$IncludedProgressbarLayout_ViewBinding implements Unbinder {
  private OverviewFragment.IncludedProgressbarLayout target;

  public OverviewFragment$IncludedProgressbarLayout_ViewBinding(
      OverviewFragment.IncludedProgressbarLayout target, View source) {
    this.target = target;

    // Throws an IllegalStateException if the id is missing or the view is not a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OverviewFragment.IncludedProgressbarLayout target = this.target;
    // A null target means unbind already ran, and the exception makes the repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
