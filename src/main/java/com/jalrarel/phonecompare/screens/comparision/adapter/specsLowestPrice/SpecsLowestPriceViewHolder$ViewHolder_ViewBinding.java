/*
 * Finds the twelve views of a three-column lowest-price row in a source view and stores them in
 * the fields of SpecsLowestPriceViewHolder.ViewHolder. Each column has a price text, a seller-name
 * text, a buy button and a container layout. ButterKnife.bind in that ViewHolder's constructor
 * builds this class and passes its own views in. unbind then sets every bound field back to null.
 * It may run only once per binding.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsLowestPrice;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SpecsLowestPriceViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind knows which holder to clear. Once it is set to null, the bindings count as
   * cleared.
   */
  private SpecsLowestPriceViewHolder.ViewHolder target;

  public SpecsLowestPriceViewHolder$ViewHolder_ViewBinding(SpecsLowestPriceViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup casts the view to the given class. The quoted field name labels the error if the
    // id is missing from source or has another type.
    target.tvLowestPriceLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvLowestPrice_left, "field 'tvLowestPriceLeft'", AppCompatTextView.class);
    target.tvLowestPriceOfLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvLowestPriceOf_left, "field 'tvLowestPriceOfLeft'", AppCompatTextView.class);
    target.btnBuyLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_btnBuy_left, "field 'btnBuyLeft'", AppCompatButton.class);
    target.llLowestPriceLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_lowest_price_left, "field 'llLowestPriceLeft'", LinearLayout.class);
    target.tvLowestPriceCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvLowestPrice_center, "field 'tvLowestPriceCenter'", AppCompatTextView.class);
    target.tvLowestPriceOfCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvLowestPriceOf_center, "field 'tvLowestPriceOfCenter'", AppCompatTextView.class);
    target.btnBuyCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_btnBuy_center, "field 'btnBuyCenter'", AppCompatButton.class);
    target.llLowestPriceCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_lowest_price_center, "field 'llLowestPriceCenter'", LinearLayout.class);
    target.tvLowestPriceRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvLowestPrice_right, "field 'tvLowestPriceRight'", AppCompatTextView.class);
    target.tvLowestPriceOfRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvLowestPriceOf_right, "field 'tvLowestPriceOfRight'", AppCompatTextView.class);
    target.btnBuyRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_btnBuy_right, "field 'btnBuyRight'", AppCompatButton.class);
    target.llLowestPriceRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_lowest_price_right, "field 'llLowestPriceRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpecsLowestPriceViewHolder.ViewHolder target = this.target;
    // A second unbind lands here and throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind fails at the
    // check above.
    this.target = null;

    target.tvLowestPriceLeft = null;
    target.tvLowestPriceOfLeft = null;
    target.btnBuyLeft = null;
    target.llLowestPriceLeft = null;
    target.tvLowestPriceCenter = null;
    target.tvLowestPriceOfCenter = null;
    target.btnBuyCenter = null;
    target.llLowestPriceCenter = null;
    target.tvLowestPriceRight = null;
    target.tvLowestPriceOfRight = null;
    target.btnBuyRight = null;
    target.llLowestPriceRight = null;
  }
}
