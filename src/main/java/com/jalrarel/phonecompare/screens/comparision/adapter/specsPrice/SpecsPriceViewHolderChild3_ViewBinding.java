/*
 * Connects a SpecsPriceViewHolderChild3 to its layout. The constructor looks up each bound view in
 * the source view by id, checks its type and stores it in the holder's fields. The three buy
 * buttons also get click listeners that call the holder's onLeftBuy, onCenterBuy and onRightBuy.
 * unbind() reverses this once, clearing the holder's fields and removing the listeners through the
 * button references kept here.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsPrice;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SpecsPriceViewHolderChild3_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  private SpecsPriceViewHolderChild3 target;

  /**
   * The buy button views are also kept here so that unbind() can remove their listeners after the
   * holder's fields are cleared.
   */
  private View viewBuyLeft;

  private View viewBuyCenter;

  private View viewBuyRight;

  public SpecsPriceViewHolderChild3_ViewBinding(final SpecsPriceViewHolderChild3 target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail with a message naming the
    // field.
    target.tvPriceCategoryName = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvPriceCategoryName, "field 'tvPriceCategoryName'", AppCompatTextView.class);
    target.spPriceCurrency = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_spPriceCurrency, "field 'spPriceCurrency'", Spinner.class);
    target.tvCategoryValueLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryValueLeft, "field 'tvCategoryValueLeft'", AppCompatTextView.class);
    target.tvCategoryValueCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryValueCenter, "field 'tvCategoryValueCenter'", AppCompatTextView.class);
    target.tvCategoryValueRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryValueRight, "field 'tvCategoryValueRight'", AppCompatTextView.class);
    target.tvBestPriceCategoryName = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvBestPriceCategoryName, "field 'tvBestPriceCategoryName'", AppCompatTextView.class);
    target.tvBestPriceCategoryValueLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvBestPriceCategoryValueLeft, "field 'tvBestPriceCategoryValueLeft'", AppCompatTextView.class);
    // The button is looked up once and then cast, because the same view is both a field and a
    // click source; the message names both.
    view = Utils.findRequiredView(source, R.id.comparision_specs_btnBuy_left, "field 'btnBuyLeft' and method 'onLeftBuy'");
    target.btnBuyLeft = Utils.castView(view, R.id.comparision_specs_btnBuy_left, "field 'btnBuyLeft'", AppCompatButton.class);
    viewBuyLeft = view;
    // Debouncing drops quick repeated clicks, so a double tap does not open the product page
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onLeftBuy();
      }
    });
    target.tvBestPriceCategoryValueCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvBestPriceCategoryValueCenter, "field 'tvBestPriceCategoryValueCenter'", AppCompatTextView.class);
    // Follows the same pattern as the left button, forwarding clicks to onCenterBuy.
    view = Utils.findRequiredView(source, R.id.comparision_specs_btnBuy_center, "field 'btnBuyCenter' and method 'onCenterBuy'");
    target.btnBuyCenter = Utils.castView(view, R.id.comparision_specs_btnBuy_center, "field 'btnBuyCenter'", AppCompatButton.class);
    viewBuyCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCenterBuy();
      }
    });
    target.tvBestPriceCategoryValueRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvBestPriceCategoryValueRight, "field 'tvBestPriceCategoryValueRight'", AppCompatTextView.class);
    // Follows the same pattern again, forwarding clicks to onRightBuy.
    view = Utils.findRequiredView(source, R.id.comparision_specs_btnBuy_right, "field 'btnBuyRight' and method 'onRightBuy'");
    target.btnBuyRight = Utils.castView(view, R.id.comparision_specs_btnBuy_right, "field 'btnBuyRight'", AppCompatButton.class);
    viewBuyRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onRightBuy();
      }
    });
  }

  @Override
  public void unbind() {
    SpecsPriceViewHolderChild3 target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so bind() and the buy handlers must not run on
    // it again.
    target.tvPriceCategoryName = null;
    target.spPriceCurrency = null;
    target.tvCategoryValueLeft = null;
    target.tvCategoryValueCenter = null;
    target.tvCategoryValueRight = null;
    target.tvBestPriceCategoryName = null;
    target.tvBestPriceCategoryValueLeft = null;
    target.btnBuyLeft = null;
    target.tvBestPriceCategoryValueCenter = null;
    target.btnBuyCenter = null;
    target.tvBestPriceCategoryValueRight = null;
    target.btnBuyRight = null;

    // Listeners are removed through the kept views, since the holder's button fields were already
    // cleared above.
    viewBuyLeft.setOnClickListener(null);
    viewBuyLeft = null;
    viewBuyCenter.setOnClickListener(null);
    viewBuyCenter = null;
    viewBuyRight.setOnClickListener(null);
    viewBuyRight = null;
  }
}
