/*
 * Binds the progress bar of the included progress layout and releases it again. The constructor
 * finds R.id.progress in the given view and stores it as a ProgressBar. unbind clears that field
 * once, and a second call throws IllegalStateException.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.articles;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class DashboardArticleFragment$IncludedProgressbarLayout_ViewBinding implements Unbinder {
  private DashboardArticleFragment.IncludedProgressbarLayout target;

  public DashboardArticleFragment$IncludedProgressbarLayout_ViewBinding(DashboardArticleFragment.IncludedProgressbarLayout target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DashboardArticleFragment.IncludedProgressbarLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
