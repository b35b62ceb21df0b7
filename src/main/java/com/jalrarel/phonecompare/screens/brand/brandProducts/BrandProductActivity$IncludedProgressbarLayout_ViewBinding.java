/*
 * Binds the progress bar inside the included progress layout to
 * IncludedProgressbarLayout.progressBar, and clears that field again on unbind.
 */
package com.jalrarel.phonecompare.screens.brand.brandProducts;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class BrandProductActivity$IncludedProgressbarLayout_ViewBinding implements Unbinder {
  private BrandProductActivity.IncludedProgressbarLayout target;

  public BrandProductActivity$IncludedProgressbarLayout_ViewBinding(
      BrandProductActivity.IncludedProgressbarLayout target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BrandProductActivity.IncludedProgressbarLayout target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
