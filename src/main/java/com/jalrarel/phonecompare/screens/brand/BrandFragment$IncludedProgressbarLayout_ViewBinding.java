/*
 * Binds and releases the ProgressBar inside BrandFragment's included progress layout holder. The
 * constructor finds the view with id progress under the given source view and stores it in the
 * holder. unbind clears that reference.
 */
package com.jalrarel.phonecompare.screens.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class BrandFragment$IncludedProgressbarLayout_ViewBinding implements Unbinder {
  private BrandFragment.IncludedProgressbarLayout target;

  @UiThread
  public BrandFragment$IncludedProgressbarLayout_ViewBinding(
      BrandFragment.IncludedProgressbarLayout target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFragment.IncludedProgressbarLayout target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
