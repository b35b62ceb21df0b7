/*
 * Connects a currency row's text view to its view holder. The view found by id is cast into the
 * holder's tvRegionItem field and given a debouncing click listener that calls onItemClicked.
 * unbind detaches that listener and clears the references; it may run only once, because the
 * cleared target makes a repeat call throw.
 */
package com.jalrarel.phonecompare.screens.tourRegion;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class RegionCurrencyListActivity$CurrencyViewAdapter$CurrencyViewHolder_ViewBinding implements Unbinder {
    private RegionCurrencyListActivity.CurrencyViewAdapter.CurrencyViewHolder target;
    /**
     * Held so unbind can remove the listener from the same view.
     */
    private View regionItemView;

    public RegionCurrencyListActivity$CurrencyViewAdapter$CurrencyViewHolder_ViewBinding(final RegionCurrencyListActivity.CurrencyViewAdapter.CurrencyViewHolder target, View source) {
        this.target = target;
        // The same view serves both the field and the click method, so it is looked up once and
        // reused.
        View view = Utils.findRequiredView(source, R.id.tvRegionItem, "field 'tvRegionItem' and method 'onItemClicked'");
        target.tvRegionItem = Utils.castView(view, R.id.tvRegionItem, "field 'tvRegionItem'", AppCompatTextView.class);
        this.regionItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RegionCurrencyListActivity.CurrencyViewAdapter.CurrencyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the rest marks the binding as cleared.
        this.target = null;
        target.tvRegionItem = null;
        this.regionItemView.setOnClickListener(null);
        this.regionItemView = null;
    }
}
