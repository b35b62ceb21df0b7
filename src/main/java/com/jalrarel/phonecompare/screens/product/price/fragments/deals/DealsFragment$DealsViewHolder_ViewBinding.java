/*
 * Connects a DealsFragment.DealsViewHolder to the views of one deal row. The constructor fills six
 * fields from views found by id under the source view. unbind nulls them again so the holder stops
 * referencing those views; unbind must come after construction and can run once.
 */
package com.jalrarel.phonecompare.screens.product.price.fragments.deals;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class DealsFragment$DealsViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the binding is already
   * cleared.
   */
  private DealsFragment.DealsViewHolder target;

  public DealsFragment$DealsViewHolder_ViewBinding(DealsFragment.DealsViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws, with the quoted field name in the message, if the id is not found
    // under source or the view is not of the given class.
    target.product_price_deals_tvProductName = Utils.findRequiredViewAsType(source, R.id.product_price_deals_tvProductName, "field 'product_price_deals_tvProductName'", TextView.class);
    target.product_price_deals_tvProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price_deals_tvProductPrice, "field 'product_price_deals_tvProductPrice'", TextView.class);
    target.product_price_deals_ivProductAffiliateOf = Utils.findRequiredViewAsType(source, R.id.product_price_deals_ivProductAffiliateOf, "field 'product_price_deals_ivProductAffiliateOf'", ImageView.class);
    target.product_price_deals_tvProductBuy = Utils.findRequiredViewAsType(source, R.id.product_price_deals_tvProductBuy, "field 'product_price_deals_tvProductBuy'", Button.class);
    target.llPriceDealsOffers = Utils.findRequiredViewAsType(source, R.id.llPriceDealsOffers, "field 'llPriceDealsOffers'", LinearLayout.class);
    // divider is found without a type check, so any View subclass with this id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    DealsFragment.DealsViewHolder target = this.target;
    // Calling unbind twice throws rather than nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_price_deals_tvProductName = null;
    target.product_price_deals_tvProductPrice = null;
    target.product_price_deals_ivProductAffiliateOf = null;
    target.product_price_deals_tvProductBuy = null;
    target.llPriceDealsOffers = null;
    target.divider = null;
  }
}
