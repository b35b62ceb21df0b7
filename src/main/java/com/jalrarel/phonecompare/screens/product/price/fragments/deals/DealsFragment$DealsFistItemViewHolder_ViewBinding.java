/*
 * Connects a DealsFragment.DealsFistItemViewHolder to a view tree. The constructor finds five
 * child views by id under the source view and stores them in the holder's fields. unbind later
 * sets those same fields to null, and it works only once for each binding.
 */
package com.jalrarel.phonecompare.screens.product.price.fragments.deals;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class DealsFragment$DealsFistItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind. After unbind it is null, which marks the
   * binding as cleared.
   */
  private DealsFragment.DealsFistItemViewHolder target;

  public DealsFragment$DealsFistItemViewHolder_ViewBinding(DealsFragment.DealsFistItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view has another class. A layout missing any of these views therefore fails here, not at
    // first use.
    target.price_deals_llContainer = Utils.findRequiredViewAsType(source, R.id.price_deals_llContainer, "field 'price_deals_llContainer'", LinearLayout.class);
    target.price_deals_llSubContainer = Utils.findRequiredViewAsType(source, R.id.price_deals_llSubContainer, "field 'price_deals_llSubContainer'", LinearLayout.class);
    target.price_deals_llVariantContainer = Utils.findRequiredViewAsType(source, R.id.price_deals_llVariantContainer, "field 'price_deals_llVariantContainer'", LinearLayout.class);
    target.price_deals_tvVariantInfo = Utils.findRequiredViewAsType(source, R.id.price_deals_tvVariantInfo, "field 'price_deals_tvVariantInfo'", TextView.class);
    target.price_deals_ivArrow = Utils.findRequiredViewAsType(source, R.id.price_deals_ivArrow, "field 'price_deals_ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    DealsFragment.DealsFistItemViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price_deals_llContainer = null;
    target.price_deals_llSubContainer = null;
    target.price_deals_llVariantContainer = null;
    target.price_deals_tvVariantInfo = null;
    target.price_deals_ivArrow = null;
  }
}
