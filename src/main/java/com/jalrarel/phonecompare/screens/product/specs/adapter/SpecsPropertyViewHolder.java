/*
 * Shows one spec property row. The constructor binds the unit and value text views through the
 * annotations. setItem stores the given property and copies its unit and value into those views.
 * getItem returns the last stored item, or null before any setItem call.
 */
package com.jalrarel.phonecompare.screens.product.specs.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;

public class SpecsPropertyViewHolder<T> extends SpecsAdapter.BaseViewHolder2<AdItem> {

    private AdItem item;
    private LayoutInflater layoutInflater;

    @BindView(R.id.product_specs_property_unit)
    AppCompatTextView product_specs_property_unit;

    @BindView(R.id.product_specs_property_value)
    AppCompatTextView product_specs_property_value;

    public SpecsPropertyViewHolder(View itemView, LayoutInflater inflater) {
        super(itemView);
        this.layoutInflater = inflater;
        // Fills the two annotated text views; setItem must not run before this, or its setText
        // calls would hit null fields.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public AdItem getItem() {
        return item;
    }

    @Override
    public void setItem(PropertyItem specProperty) {
        // Stored first, so getItem reflects this property even if a setText call below throws.
        item = specProperty;
        product_specs_property_unit.setText(specProperty.unit);
        product_specs_property_value.setText(specProperty.value);
    }
}
