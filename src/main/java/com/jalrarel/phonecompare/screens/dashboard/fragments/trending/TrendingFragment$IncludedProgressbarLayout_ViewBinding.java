/*
 * Binds the progress bar inside the trending screen's included progress view to
 * IncludedProgressbarLayout.progressBar, and throws at construction if the view has no child with
 * the progress id. unbind clears that field once and throws if it is called again.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class TrendingFragment$IncludedProgressbarLayout_ViewBinding implements Unbinder {
  private TrendingFragment.IncludedProgressbarLayout target;

  public TrendingFragment$IncludedProgressbarLayout_ViewBinding(
      TrendingFragment.IncludedProgressbarLayout target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TrendingFragment.IncludedProgressbarLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
