/*
 * Fills a price row holder's view fields by finding each required child of the source view by id
 * and checking its type. The buy button also gets a debounced click listener that calls the
 * holder's buy method. unbind undoes this: it nulls the fields and detaches the listener. It may
 * run only once per binding.
 */
package com.jalrarel.phonecompare.screens.product.specs.adapter;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SpecsPriceViewHolder_ViewBinding implements Unbinder {
    private SpecsPriceViewHolder target;

    /**
     * Kept here so unbind can still remove the click listener after target.btnBuy has been nulled.
     */
    private View btnBuyView;

    public SpecsPriceViewHolder_ViewBinding(final SpecsPriceViewHolder target, View source) {
        this.target = target;

        View view;
        target.tvLaunchPriceValue = Utils.findRequiredViewAsType(source, R.id.product_specs_property_tvLaunchPriceValue, "field 'tvLaunchPriceValue'", AppCompatTextView.class);
        target.spLaunchPriceValue = Utils.findRequiredViewAsType(source, R.id.product_specs_property_spLaunchPriceValue, "field 'spLaunchPriceValue'", AppCompatSpinner.class);
        target.tvBestPriceValue = Utils.findRequiredViewAsType(source, R.id.product_specs_property_tvBestPriceValue, "field 'tvBestPriceValue'", AppCompatTextView.class);
        target.tvBestPriceValueOf = Utils.findRequiredViewAsType(source, R.id.product_specs_property_tvBestPriceValueOf, "field 'tvBestPriceValueOf'", AppCompatTextView.class);
        // Looked up once as a plain View and cast separately, because the same view feeds both the
        // field and the click listener; a missing id throws with a message naming both uses.
        view = Utils.findRequiredView(source, R.id.product_specs_property_btnBuy, "field 'btnBuy' and method 'buy'");
        target.btnBuy = Utils.castView(view, R.id.product_specs_property_btnBuy, "field 'btnBuy'", AppCompatButton.class);
        btnBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buy();
            }
        });
    }

    @Override
    public void unbind() {
        SpecsPriceViewHolder target = this.target;
        // A second unbind throws here, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLaunchPriceValue = null;
        target.spLaunchPriceValue = null;
        target.tvBestPriceValue = null;
        target.tvBestPriceValueOf = null;
        target.btnBuy = null;

        // The listener is removed through the saved view, so the button no longer holds a
        // reference back to the holder.
        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
    }
}
