/*
 * Binds the single ProgressBar with id progress into a HomeFragment.IncludeProgress. unbind()
 * nulls it again and throws if it is called a second time.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class HomeFragment$IncludeProgress_ViewBinding implements Unbinder {
  private HomeFragment.IncludeProgress target;

  public HomeFragment$IncludeProgress_ViewBinding(HomeFragment.IncludeProgress target, View source) {
    this.target = target;

    // Throws IllegalStateException if no ProgressBar with this id is found under source.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HomeFragment.IncludeProgress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
