/*
 * Connects a PriceDealsViewHolder to its row views. The constructor fills five container, text and
 * arrow fields by id under the source view. unbind nulls them and can run once.
 */
package com.jalrarel.phonecompare.screens.product.price.fragments.deals;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class PriceDealsViewHolder_ViewBinding implements Unbinder {
  private PriceDealsViewHolder target;

  public PriceDealsViewHolder_ViewBinding(PriceDealsViewHolder target, View source) {
    this.target = target;

    // The LinearLayout lookups throw if an id is missing under source or the view has another
    // class, so every one of these views must exist in the row layout.
    target.price_deals_llContainer = Utils.findRequiredViewAsType(source, R.id.price_deals_llContainer, "field 'price_deals_llContainer'", LinearLayout.class);
    target.price_deals_llSubContainer = Utils.findRequiredViewAsType(source, R.id.price_deals_llSubContainer, "field 'price_deals_llSubContainer'", LinearLayout.class);
    target.price_deals_llVariantContainer = Utils.findRequiredViewAsType(source, R.id.price_deals_llVariantContainer, "field 'price_deals_llVariantContainer'", LinearLayout.class);
    target.price_deals_tvVariantInfo = Utils.findRequiredViewAsType(source, R.id.price_deals_tvVariantInfo, "field 'price_deals_tvVariantInfo'", TextView.class);
    target.price_deals_ivArrow = Utils.findRequiredViewAsType(source, R.id.price_deals_ivArrow, "field 'price_deals_ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    PriceDealsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any further unbind call throw.
    this.target = null;

    target.price_deals_llContainer = null;
    target.price_deals_llSubContainer = null;
    target.price_deals_llVariantContainer = null;
    target.price_deals_tvVariantInfo = null;
    target.price_deals_ivArrow = null;
  }
}
