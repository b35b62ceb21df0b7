/*
 * Looks up the currency activity's RecyclerView and toolbar by id and stores them in its fields,
 * throwing if either is missing or not of the expected type. unbind clears both fields and the
 * target, and a second call throws IllegalStateException.
 */
package com.jalrarel.phonecompare.screens.tourRegion;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class RegionCurrencyListActivity_ViewBinding implements Unbinder {
    private RegionCurrencyListActivity target;

    public RegionCurrencyListActivity_ViewBinding(RegionCurrencyListActivity target, View source) {
        this.target = target;
        // The RecyclerView id is region_rvCountry because the currency screen reuses the country
        // layout.
        target.rvCurrency = Utils.findRequiredViewAsType(source, R.id.region_rvCountry, "field 'rvCurrency'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.region_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        RegionCurrencyListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvCurrency = null;
        target.toolbar = null;
    }
}
