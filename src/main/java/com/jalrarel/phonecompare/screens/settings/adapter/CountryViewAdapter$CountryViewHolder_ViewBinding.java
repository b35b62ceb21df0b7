/*
 * Ties one country row holder to its view: the required radio button is found by id, cast and
 * stored in the holder, and taps on it reach the holder's click method through a debouncing
 * listener, while unbind undoes all three steps.
 */
package com.jalrarel.phonecompare.screens.settings.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class CountryViewAdapter$CountryViewHolder_ViewBinding implements Unbinder {
   private CountryViewAdapter.CountryViewHolder holder;
   private View clickedView;

   public CountryViewAdapter$CountryViewHolder_ViewBinding(final CountryViewAdapter.CountryViewHolder target, View source) {
      this.holder = target;
      View view = Utils.findRequiredView(source, R.id.rbItem, "field 'rbItem' and method 'onItemClicked'");
      target.rbItem = Utils.castView(view, R.id.rbItem, "field 'rbItem'", RadioButton.class);
      // Kept so unbind can detach the listener from this same view.
      this.clickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clicked) {
            target.onItemClicked();
         }
      });
   }

   public void unbind() {
      CountryViewAdapter.CountryViewHolder target = this.holder;
      // A null holder marks a binding already cleared, so a second unbind throws.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.holder = null;
         target.rbItem = null;
         this.clickedView.setOnClickListener(null);
         this.clickedView = null;
      }
   }
}
