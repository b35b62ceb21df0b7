/*
 * Binds the row's radio button to CountryViewHolder.rbItem and sends its clicks to onItemClicked.
 * DebouncingOnClickListener filters out rapid repeated taps. The clicked view is kept so unbind
 * can remove the listener as well as null the field. A second unbind throws.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.deals;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class DashboardDealsPriceCountryViewAdapter$CountryViewHolder_ViewBinding implements Unbinder {

    private DashboardDealsPriceCountryViewAdapter.CountryViewHolder target;

    private View itemView;

    public DashboardDealsPriceCountryViewAdapter$CountryViewHolder_ViewBinding(DashboardDealsPriceCountryViewAdapter.CountryViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rbItem, "field 'rbItem' and method 'onItemClicked'");
        target.rbItem = Utils.castView(view, R.id.rbItem, "field 'rbItem'", RadioButton.class);
        // Kept so unbind can detach the click listener from this same view.
        itemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DashboardDealsPriceCountryViewAdapter.CountryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbItem = null;

        itemView.setOnClickListener(null);
        itemView = null;
    }
}
