/*
 * Binds the ProgressBar with id progress inside a given parent view into a
 * ProductSearchFragment.IncludedProgressbarLayout holder, and clears that field again on unbind,
 * so the bar is looked up only within that parent.
 */
package com.jalrarel.phonecompare.screens.search.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ProductSearchFragment$IncludedProgressbarLayout_ViewBinding implements Unbinder {
  private ProductSearchFragment.IncludedProgressbarLayout target;

  @UiThread
  public ProductSearchFragment$IncludedProgressbarLayout_ViewBinding(ProductSearchFragment.IncludedProgressbarLayout target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSearchFragment.IncludedProgressbarLayout target = this.target;
    // A second unbind call fails here, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
