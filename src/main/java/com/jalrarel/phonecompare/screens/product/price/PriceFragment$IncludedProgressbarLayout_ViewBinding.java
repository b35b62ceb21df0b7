/*
 * Looks up the progress view in a source view, stores it in the holder's progressBar field, and
 * nulls that field on unbind.
 */
package com.jalrarel.phonecompare.screens.product.price;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class PriceFragment$IncludedProgressbarLayout_ViewBinding implements Unbinder {
  private PriceFragment.IncludedProgressbarLayout target;

  public PriceFragment$IncludedProgressbarLayout_ViewBinding(PriceFragment.IncludedProgressbarLayout target,
      View source) {
    this.target = target;

    // The lookup fails with an exception unless the id resolves to a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PriceFragment.IncludedProgressbarLayout target = this.target;
    // Unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
