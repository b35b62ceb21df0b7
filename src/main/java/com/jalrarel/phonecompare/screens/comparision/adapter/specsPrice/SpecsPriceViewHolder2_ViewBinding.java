/*
 * Finds the nine @BindView views of SpecsPriceViewHolder2 in a source view and assigns them to its
 * fields. unbind sets those same fields back to null. Fields without the annotation, such as the
 * model, the settings and the adapter, are not touched. unbind may run only once per binding, and
 * a second call throws.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsPrice;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SpecsPriceViewHolder2_ViewBinding implements Unbinder {
  /**
   * Its null state after unbind marks the bindings as cleared.
   */
  private SpecsPriceViewHolder2 target;

  public SpecsPriceViewHolder2_ViewBinding(SpecsPriceViewHolder2 target, View source) {
    this.target = target;

    // Each lookup casts to the given class and fails with the quoted field name if the id is
    // absent or has another type.
    target.tvPriceCategoryName = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvPriceCategoryName, "field 'tvPriceCategoryName'", AppCompatTextView.class);
    target.spPriceCurrency = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_spPriceCurrency, "field 'spPriceCurrency'", Spinner.class);
    target.tvCategoryValueLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryValueLeft, "field 'tvCategoryValueLeft'", AppCompatTextView.class);
    target.tvCategoryValueRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryValueRight, "field 'tvCategoryValueRight'", AppCompatTextView.class);
    target.tvBestPriceCategoryName = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvBestPriceCategoryName, "field 'tvBestPriceCategoryName'", AppCompatTextView.class);
    target.tvBestPriceCategoryValueLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvBestPriceCategoryValueLeft, "field 'tvBestPriceCategoryValueLeft'", AppCompatTextView.class);
    target.btnBuyLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_btnBuy_left, "field 'btnBuyLeft'", AppCompatButton.class);
    target.btnBuyRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_btnBuy_right, "field 'btnBuyRight'", AppCompatButton.class);
    target.tvBestPriceCategoryValueRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvBestPriceCategoryValueRight, "field 'tvBestPriceCategoryValueRight'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SpecsPriceViewHolder2 target = this.target;
    // Throws on a repeated unbind, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. The holder object itself stays usable for other state.
    target.tvPriceCategoryName = null;
    target.spPriceCurrency = null;
    target.tvCategoryValueLeft = null;
    target.tvCategoryValueRight = null;
    target.tvBestPriceCategoryName = null;
    target.tvBestPriceCategoryValueLeft = null;
    target.btnBuyLeft = null;
    target.btnBuyRight = null;
    target.tvBestPriceCategoryValueRight = null;
  }
}
