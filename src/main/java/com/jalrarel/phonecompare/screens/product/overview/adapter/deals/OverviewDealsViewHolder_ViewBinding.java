/*
 * ButterKnife binding for OverviewDealsViewHolder. The constructor looks up ten views in the item
 * layout, stores them in the holder's fields and attaches the buy button's click handler. unbind
 * reverses this: it nulls every field and detaches the listener.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.deals;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class OverviewDealsViewHolder_ViewBinding implements Unbinder {
  private OverviewDealsViewHolder target;

  /**
   * Kept so unbind can remove the click listener, since the holder's own field is nulled first.
   */
  private View buyDealView;

  public OverviewDealsViewHolder_ViewBinding(final OverviewDealsViewHolder target, View source) {
    this.target = target;

    target.ivThumnail = Utils.findRequiredViewAsType(source, R.id.product_overview_ivThumnail, "field 'ivThumnail'", AppCompatImageView.class);
    target.tvAffiliateNameDeals = Utils.findRequiredViewAsType(source, R.id.product_overview_tvAffiliateNameDeals, "field 'tvAffiliateNameDeals'", AppCompatTextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.product_overview_tvProductName, "field 'tvProductName'", AppCompatTextView.class);
    target.tvWidgetPrice = Utils.findRequiredViewAsType(source, R.id.product_overview_tvWidgetPrice, "field 'tvWidgetPrice'", TextView.class);
    target.tvWidgetStrikePrice = Utils.findRequiredViewAsType(source, R.id.product_overview_tvWidgetStrikePrice, "field 'tvWidgetStrikePrice'", TextView.class);
    target.llWidgetPrice = Utils.findRequiredViewAsType(source, R.id.product_overview_llWidgetPrice, "field 'llWidgetPrice'", LinearLayout.class);
    target.tvWidgetExtra = Utils.findRequiredViewAsType(source, R.id.product_overview_tvWidgetExtra, "field 'tvWidgetExtra'", TextView.class);
    target.llWidgetOffers = Utils.findRequiredViewAsType(source, R.id.product_overview_llWidgetOffers, "field 'llWidgetOffers'", LinearLayout.class);
    // The button is found once as a plain View and then cast separately, because the same view
    // serves as both the field and the click source.
    View view = Utils.findRequiredView(source, R.id.product_overview_btnBuyDeal, "field 'btnBuyDeal' and method 'onBuyClick'");
    target.btnBuyDeal = Utils.castView(view, R.id.product_overview_btnBuyDeal, "field 'btnBuyDeal'", AppCompatButton.class);
    buyDealView = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive in quick
    // succession, so a double tap does not open the URL twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is final and captured here, so clicks keep reaching this holder until unbind
        // removes the listener.
        target.onBuyClick();
      }
    });
    target.llDeals = Utils.findRequiredViewAsType(source, R.id.product_overview_llDeals, "field 'llDeals'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OverviewDealsViewHolder target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumnail = null;
    target.tvAffiliateNameDeals = null;
    target.tvProductName = null;
    target.tvWidgetPrice = null;
    target.tvWidgetStrikePrice = null;
    target.llWidgetPrice = null;
    target.tvWidgetExtra = null;
    target.llWidgetOffers = null;
    target.btnBuyDeal = null;
    target.llDeals = null;

    // Detaching the listener drops the button's reference to the anonymous listener and through it
    // to the holder.
    buyDealView.setOnClickListener(null);
    buyDealView = null;
  }
}
