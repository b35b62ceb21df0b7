/*
 * Binds one property view holder to the four views of a spec entry: value text, unit text,
 * sub-value text and a score-progress container. No listeners are set. unbind nulls all four
 * fields in the same order they were bound.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class OverviewFragment$IncludePropertyView_ViewBinding implements Unbinder {
  private OverviewFragment.IncludePropertyView target;

  public OverviewFragment$IncludePropertyView_ViewBinding(
      OverviewFragment.IncludePropertyView target, View source) {
    // The holder is stored before the lookups, so a failing lookup leaves earlier fields set on
    // it.
    this.target = target;

    // Each lookup is required, so an inflated property layout missing any of these ids stops
    // binding with an IllegalStateException at that field. Later fields stay unassigned.
    target.product_overview_tvProductSpecValue = Utils.findRequiredViewAsType(source, R.id.product_overview_tvProductSpecValue, "field 'product_overview_tvProductSpecValue'", AppCompatTextView.class);
    target.product_overview_tvProductSpecUnit = Utils.findRequiredViewAsType(source, R.id.product_overview_tvProductSpecUnit, "field 'product_overview_tvProductSpecUnit'", AppCompatTextView.class);
    target.product_overview_tvProductSpecSubValue = Utils.findRequiredViewAsType(source, R.id.product_overview_tvProductSpecSubValue, "field 'product_overview_tvProductSpecSubValue'", AppCompatTextView.class);
    // The score progress is held as a LinearLayout container, not as a progress widget, so the
    // view at this id must be a LinearLayout.
    target.product_overview_llProductSpecScoreProgress = Utils.findRequiredViewAsType(source, R.id.product_overview_llProductSpecScoreProgress, "field 'product_overview_llProductSpecScoreProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OverviewFragment.IncludePropertyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here because the target field has just been cleared.
    this.target = null;

    target.product_overview_tvProductSpecValue = null;
    target.product_overview_tvProductSpecUnit = null;
    target.product_overview_tvProductSpecSubValue = null;
    target.product_overview_llProductSpecScoreProgress = null;
  }
}
