/*
 * Assigns the unit and value text views of a property holder from the source view by id, throwing
 * if either is missing or has another type. unbind nulls both fields and may run only once,
 * because it clears its target on the first call.
 */
package com.jalrarel.phonecompare.screens.product.specs.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SpecsPropertyViewHolder_ViewBinding implements Unbinder {
    private SpecsPropertyViewHolder target;

    public SpecsPropertyViewHolder_ViewBinding(SpecsPropertyViewHolder target, View source) {
        this.target = target;

        target.product_specs_property_unit = Utils.findRequiredViewAsType(source, R.id.product_specs_property_unit, "field 'product_specs_property_unit'", AppCompatTextView.class);
        target.product_specs_property_value = Utils.findRequiredViewAsType(source, R.id.product_specs_property_value, "field 'product_specs_property_value'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SpecsPropertyViewHolder target = this.target;
        // A repeated unbind throws here, since target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.product_specs_property_unit = null;
        target.product_specs_property_value = null;
    }
}
