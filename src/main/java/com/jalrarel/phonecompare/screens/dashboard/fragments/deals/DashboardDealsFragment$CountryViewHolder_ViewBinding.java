/*
 * Assigns the RecyclerView with id settings_location_list to CountryViewHolder's field, and nulls
 * it on unbind. The lookup is required, so a layout without that RecyclerView fails immediately. A
 * second unbind throws because target is already cleared.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.deals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class DashboardDealsFragment$CountryViewHolder_ViewBinding implements Unbinder {

    private DashboardDealsFragment.CountryViewHolder target;

    public DashboardDealsFragment$CountryViewHolder_ViewBinding(DashboardDealsFragment.CountryViewHolder target, View source) {
        this.target = target;

        target.settings_location_list = Utils.findRequiredViewAsType(source, R.id.settings_location_list, "field 'settings_location_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DashboardDealsFragment.CountryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settings_location_list = null;
    }
}
