/*
 * Binds the specs section holder. It stores rvSpecs and wires two separate views, a button and a
 * see-all text, to the same viewAllSpecs method. unbind nulls the field and detaches both
 * listeners, and it may run only once per binding.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class OverviewFragment$IncludeProductSpecs_ViewBinding implements Unbinder {
  private OverviewFragment.IncludeProductSpecs target;

  /**
   * Two stored views are needed because each carries its own listener, and unbind must clear both.
   */
  private View viewViewAllSpecs;

  private View viewSpecsSeeAll;

  public OverviewFragment$IncludeProductSpecs_ViewBinding(
      final OverviewFragment.IncludeProductSpecs target, View source) {
    this.target = target;

    View view;
    target.rvSpecs = Utils.findRequiredViewAsType(source, R.id.product_overview_rvSpecs, "field 'rvSpecs'", RecyclerView.class);
    // Neither click view is given a holder field, so these references are the only ones this
    // binding keeps.
    view = Utils.findRequiredView(source, R.id.product_overview_btnViewAllSpecs, "method 'viewAllSpecs'");
    viewViewAllSpecs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.viewAllSpecs();
      }
    });
    // Second entry point into viewAllSpecs. Tapping either view has the same effect.
    view = Utils.findRequiredView(source, R.id.product_overview_tvSpecsSeeAll, "method 'viewAllSpecs'");
    viewSpecsSeeAll = view;
    // A separate listener instance, also debounced, so a quick double tap on this view runs
    // viewAllSpecs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.viewAllSpecs();
      }
    });
  }

  @Override
  public void unbind() {
    OverviewFragment.IncludeProductSpecs target = this.target;
    // The exception on a null target stops a second unbind from calling setOnClickListener on the
    // already nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSpecs = null;

    viewViewAllSpecs.setOnClickListener(null);
    viewViewAllSpecs = null;
    viewSpecsSeeAll.setOnClickListener(null);
    viewSpecsSeeAll = null;
  }
}
