/*
 * Binds a SpecsProperty to a spec row by copying its name and value into two text views found once
 * in the constructor. Both texts are set on every bind, so a recycled row keeps nothing of its
 * previous spec.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.specs;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;

/** One spec row: the spec's name and its value. */
public class OverviewSpecsPropertyViewHolder<T> extends SpecsAdapter.PropertyViewHolder<AdItem> {
    private final AppCompatTextView tvName;
    private final AppCompatTextView tvValue;

    public OverviewSpecsPropertyViewHolder(View view) {
        super(view);
        tvName = view.findViewById(R.id.product_specs_property_unit);
        tvValue = view.findViewById(R.id.product_specs_property_value);
    }

    @Override
    public final void bind(SpecsProperty property) {
        // Both fields are set as given; a null clears its view.
        tvName.setText(property.name);
        tvValue.setText(property.value);
    }
}
