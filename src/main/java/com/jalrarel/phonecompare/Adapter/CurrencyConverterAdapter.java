/*
 * Fills a spinner with converted launch prices and labels both the closed spinner and each
 * drop-down row with the price's currency code, not the text ArrayAdapter would take from
 * toString(). Both kinds of view come from platform spinner layouts and pass through one
 * relabelling helper.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser.ConvertedLaunchPrice;

import java.util.List;

/**
 * The currency spinner of a phone's launch price: one entry per converted price, shown by its
 * currency code.
 */
public class CurrencyConverterAdapter extends ArrayAdapter<ConvertedLaunchPrice> {

    public CurrencyConverterAdapter(Context context, List<ConvertedLaunchPrice> prices) {
        // The platform single-line spinner item is a bare TextView, which the casts in getView and
        // getDropDownView rely on.
        super(context, android.R.layout.simple_spinner_item, prices);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super has already set the item's toString() text; label overwrites it with the currency
        // code.
        return label((TextView) super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label((TextView) super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * getItem(position) must not be null, or getCurrency() throws here.
     */
    private TextView label(TextView view, int position) {
        view.setText(getItem(position).getCurrency());
        return view;
    }
}
