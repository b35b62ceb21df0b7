/*
 * Binds a RecyclerView from a source view onto the settings_location_list field of
 * PriceFragment.CountryViewHolder, and clears that field again on unbind.
 */
package com.jalrarel.phonecompare.screens.product.price;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class PriceFragment$CountryViewHolder_ViewBinding implements Unbinder {
  private PriceFragment.CountryViewHolder target;

  public PriceFragment$CountryViewHolder_ViewBinding(PriceFragment.CountryViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, so a layout without that list
    // fails here rather than later.
    target.settings_location_list = Utils.findRequiredViewAsType(source, R.id.settings_location_list, "field 'settings_location_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PriceFragment.CountryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settings_location_list = null;
  }
}
