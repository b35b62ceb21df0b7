/*
 * Connects RegionActivity to its layout: it finds the country row, the currency row, the menu text
 * and the two value labels by id and stores them in the activity's fields. Clicks on the two rows
 * and the menu text go to onCountryClick, onCurrencyClick and onMenuClick. The wiring happens once
 * in the constructor; unbind undoes it and throws if called a second time.
 */
package com.jalrarel.phonecompare.screens.tourRegion;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class RegionActivity_ViewBinding implements Unbinder {
    private RegionActivity target;

    /**
     * Only the three clickable views are kept, because unbind must detach their listeners; the two
     * labels need nothing beyond nulling.
     */
    private View viewCountry;
    private View viewCurrency;
    private View viewMenu;

    public RegionActivity_ViewBinding(final RegionActivity target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this id, binding fails at once with this description rather than
        // leaving a null field.
        view = Utils.findRequiredView(source, R.id.region_rlCountryView, "field 'rlCountryView' and method 'onCountryClick'");
        target.rlCountryView = Utils.castView(view, R.id.region_rlCountryView, "field 'rlCountryView'", LinearLayout.class);
        viewCountry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCountryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.region_rlCurrencyView, "field 'rlCurrencyView' and method 'onCurrencyClick'");
        target.rlCurrencyView = Utils.castView(view, R.id.region_rlCurrencyView, "field 'rlCurrencyView'", LinearLayout.class);
        viewCurrency = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCurrencyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.region_tvMenu, "field 'tvMenu' and method 'onMenuClick'");
        target.tvMenu = Utils.castView(view, R.id.region_tvMenu, "field 'tvMenu'", AppCompatTextView.class);
        viewMenu = view;
        // The debouncing listener ignores a click that follows another too quickly, so a fast
        // double tap does not run onMenuClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick();
            }
        });
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.region_tvSelectCountryValue, "field 'tvCountry'", AppCompatTextView.class);
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.region_tvSelectCurrencyValue, "field 'tvCurrency'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        RegionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlCountryView = null;
        target.rlCurrencyView = null;
        target.tvMenu = null;
        target.tvCountry = null;
        target.tvCurrency = null;

        // Listeners are removed so these views stop holding references into the activity after
        // unbind.
        viewCountry.setOnClickListener(null);
        viewCountry = null;
        viewCurrency.setOnClickListener(null);
        viewCurrency = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;
    }
}
