/*
 * Feeds a spinner with the converted launch prices: the closed spinner and its drop-down rows both
 * use the platform's simple text layouts. Each row's text is then replaced by the entry's currency
 * code instead of the entry's toString.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsPrice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;

import java.util.List;

/**
 * The currencies of the price row's spinner: each entry is shown by its currency code and carries
 * the phones' launch prices in that currency.
 */
public class CurrencyPriceAdapter extends ArrayAdapter<ComparisionResponse.ConvertLaunchPrice> {

    public CurrencyPriceAdapter(Context context, List<ComparisionResponse.ConvertLaunchPrice> prices) {
        // The platform layout's root is a single TextView, which label relies on when it casts the
        // view.
        super(context, android.R.layout.simple_spinner_item, prices);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Shared by both row kinds so the closed spinner and the drop-down show the same label.
     */
    private View label(View view, int position) {
        ((TextView) view).setText(getItem(position).getCurrency());
        return view;
    }
}
