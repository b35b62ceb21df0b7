/*
 * Connects the deal card holder to its layout. The constructor finds the thumbnail, buy button,
 * offer text and container, price, MRP and product name views by id, assigns them to the holder
 * and routes button clicks to onBuyClick. unbind then clears each of these fields and the click
 * listener.
 */
package com.jalrarel.phonecompare.screens.product.specs.adapter;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SpecsDealsViewHolder_ViewBinding implements Unbinder {
  private SpecsDealsViewHolder target;

  private View btnBuyDealView;

  public SpecsDealsViewHolder_ViewBinding(final SpecsDealsViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the row's layout or the view is not of the
    // requested type, so a layout change shows up at binding time.
    target.ivThumnail = Utils.findRequiredViewAsType(source, R.id.product_overview_best_competitor_ivThumnail, "field 'ivThumnail'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.product_overview_btnBuyDeal, "field 'btnBuyDeal' and method 'onBuyClick'");
    target.btnBuyDeal = Utils.castView(view, R.id.product_overview_btnBuyDeal, "field 'btnBuyDeal'", AppCompatButton.class);
    // Kept so unbind can detach the listener after the holder's button field is cleared.
    btnBuyDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBuyClick();
      }
    });
    target.tvWidgetExtra = Utils.findRequiredViewAsType(source, R.id.product_overview_tvWidgetExtra, "field 'tvWidgetExtra'", AppCompatTextView.class);
    target.llWidgetOffers = Utils.findRequiredViewAsType(source, R.id.product_overview_llWidgetOffers, "field 'llWidgetOffers'", LinearLayout.class);
    target.tvWidgetStrikePrice = Utils.findRequiredViewAsType(source, R.id.product_overview_tvWidgetStrikePrice, "field 'tvWidgetStrikePrice'", AppCompatTextView.class);
    target.tvWidgetPrice = Utils.findRequiredViewAsType(source, R.id.product_overview_tvWidgetPrice, "field 'tvWidgetPrice'", AppCompatTextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.product_overview_tvProductName, "field 'tvProductName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SpecsDealsViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumnail = null;
    target.btnBuyDeal = null;
    target.tvWidgetExtra = null;
    target.llWidgetOffers = null;
    target.tvWidgetStrikePrice = null;
    target.tvWidgetPrice = null;
    target.tvProductName = null;

    btnBuyDealView.setOnClickListener(null);
    btnBuyDealView = null;
  }
}
