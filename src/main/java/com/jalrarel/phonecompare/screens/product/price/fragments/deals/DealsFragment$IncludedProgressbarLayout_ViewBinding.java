/*
 * Binds the single ProgressBar of DealsFragment.IncludedProgressbarLayout, which DealsFragment
 * binds against its deals_progress view. unbind nulls the field and throws if called a second
 * time.
 */
package com.jalrarel.phonecompare.screens.product.price.fragments.deals;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class DealsFragment$IncludedProgressbarLayout_ViewBinding implements Unbinder {
  private DealsFragment.IncludedProgressbarLayout target;

  public DealsFragment$IncludedProgressbarLayout_ViewBinding(DealsFragment.IncludedProgressbarLayout target,
      View source) {
    this.target = target;

    // The id is looked up under the passed view only, so the progress bar must sit inside that
    // included layout.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DealsFragment.IncludedProgressbarLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
