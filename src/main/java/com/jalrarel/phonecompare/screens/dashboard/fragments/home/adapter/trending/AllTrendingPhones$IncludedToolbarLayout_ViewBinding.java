/*
 * Wires the toolbar field of AllTrendingPhones.IncludedToolbarLayout to the R.id.toolbar view
 * inside a given root view, and clears it again on unbind.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.trending;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class AllTrendingPhones$IncludedToolbarLayout_ViewBinding implements Unbinder {
  private AllTrendingPhones.IncludedToolbarLayout target;

  public AllTrendingPhones$IncludedToolbarLayout_ViewBinding(AllTrendingPhones.IncludedToolbarLayout target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AllTrendingPhones.IncludedToolbarLayout target = this.target;
    // A second unbind finds target already nulled and fails fast rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
