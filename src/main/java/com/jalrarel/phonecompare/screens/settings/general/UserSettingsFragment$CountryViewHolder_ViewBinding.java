/*
 * Binds the country holder's list field to the RecyclerView with id settings_location_list in the
 * source view and clears it on unbind; a missing view or one of another type fails right when
 * binding.
 */
package com.jalrarel.phonecompare.screens.settings.general;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class UserSettingsFragment$CountryViewHolder_ViewBinding implements Unbinder {
   private UserSettingsFragment.CountryViewHolder holder;

   public UserSettingsFragment$CountryViewHolder_ViewBinding(UserSettingsFragment.CountryViewHolder target, View source) {
      this.holder = target;
      target.settings_location_list = Utils.findRequiredViewAsType(source, R.id.settings_location_list, "field 'settings_location_list'", RecyclerView.class);
   }

   public void unbind() {
      UserSettingsFragment.CountryViewHolder target = this.holder;
      // Having no holder means unbind already ran, so it throws.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.holder = null;
         target.settings_location_list = null;
      }
   }
}
