/*
 * Binds the row's RadioButton into CountryViewHolder.rbItem and routes its clicks to
 * onItemClicked; unbind clears the field and removes the listener.
 */
package com.jalrarel.phonecompare.screens.product.price.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class PriceCountryViewAdapter$CountryViewHolder_ViewBinding implements Unbinder {
  private PriceCountryViewAdapter.CountryViewHolder target;

  private View rbItemView;

  public PriceCountryViewAdapter$CountryViewHolder_ViewBinding(final PriceCountryViewAdapter.CountryViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rbItem, "field 'rbItem' and method 'onItemClicked'");
    target.rbItem = Utils.castView(view, R.id.rbItem, "field 'rbItem'", RadioButton.class);
    // Kept apart from target.rbItem because unbind nulls the target first and still needs the view
    // to detach the listener.
    rbItemView = view;
    // The debouncing listener collapses rapid repeat clicks, so onCountrySelected is not fired
    // twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PriceCountryViewAdapter.CountryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbItem = null;

    rbItemView.setOnClickListener(null);
    rbItemView = null;
  }
}
