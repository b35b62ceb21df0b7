/*
 * Wires OverviewPriceViewHolder to its row layout. The constructor looks up the three text views
 * and the buy button by id, throwing IllegalStateException if one is absent or of the wrong type,
 * and routes buy button clicks to the holder's buy method. Unbind reverses all of this and may run
 * only once.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.price;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class OverviewPriceViewHolder_ViewBinding implements Unbinder {
  private OverviewPriceViewHolder target;

  /**
   * Kept so unbind can detach the click listener, which holds the holder through its captured
   * target.
   */
  private View buyView;

  public OverviewPriceViewHolder_ViewBinding(final OverviewPriceViewHolder target, View source) {
    this.target = target;

    View view;
    target.product_overview_price_tvProductName = Utils.findRequiredViewAsType(source, R.id.product_overview_price_tvProductName, "field 'product_overview_price_tvProductName'", AppCompatTextView.class);
    target.product_overview_price_tvProductPrice = Utils.findRequiredViewAsType(source, R.id.product_overview_price_tvProductPrice, "field 'product_overview_price_tvProductPrice'", AppCompatTextView.class);
    target.product_overview_price_tvAffiliateOf = Utils.findRequiredViewAsType(source, R.id.product_overview_price_tvAffiliateOf, "field 'product_overview_price_tvAffiliateOf'", AppCompatTextView.class);
    // The button is fetched as a plain View first so the same reference can be cast for the field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.product_overview_price_btnBuy, "field 'product_overview_price_btnBuy' and method 'buy'");
    target.product_overview_price_btnBuy = Utils.castView(view, R.id.product_overview_price_btnBuy, "field 'product_overview_price_btnBuy'", AppCompatButton.class);
    buyView = view;
    // The debouncing listener ignores clicks that follow too quickly after the first, so a fast
    // double tap does not call buy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.buy();
      }
    });
  }

  @Override
  public void unbind() {
    OverviewPriceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_overview_price_tvProductName = null;
    target.product_overview_price_tvProductPrice = null;
    target.product_overview_price_tvAffiliateOf = null;
    target.product_overview_price_btnBuy = null;

    // Removing the listener matters because it still references the holder even after target is
    // nulled above.
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
