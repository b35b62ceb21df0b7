/*
 * Binds rvSettings to the deals_settings_list view when it is constructed and clears the field on
 * unbind.
 */
package com.jalrarel.phonecompare.screens.product.price.fragments.priceSettings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class PriceSettings_ViewBinding implements Unbinder {
  private PriceSettings target;

  public PriceSettings_ViewBinding(PriceSettings target, View source) {
    this.target = target;

    target.rvSettings = Utils.findRequiredViewAsType(source, R.id.deals_settings_list, "field 'rvSettings'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PriceSettings target = this.target;
    // A second unbind throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSettings = null;
  }
}
