/*
 * Shows a list of countries as radio-button rows, checks the row whose name matches the selected
 * country, and reports a tapped row's name back through CountrySelectionListener.
 * onCreateViewHolder inflates a row and binds its button, and onBindViewHolder fills in the name
 * and checked state. The holder's click handler passes the button text, which is the country name,
 * to the listener.
 */
package com.jalrarel.phonecompare.screens.product.price.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.CountryListResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.product.price.CountrySelectionListener;

import java.util.ArrayList;
import java.util.List;

public final class PriceCountryViewAdapter extends RecyclerView.Adapter {

    private CountrySelectionListener countryListener;

    private String selectedCountry;

    private List<CountryListResponse> countries;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder viewHolder = (CountryViewHolder)holder;
        CountryListResponse response = this.countries.get(position);
        // The match ignores case, so "india" checks a row named "India"; a null selectedCountry
        // matches no row.
        boolean isSelected = response.getCountry_name().equalsIgnoreCase(this.selectedCountry);
        // Both branches are needed because holders are reused: a recycled row that was checked
        // must be unchecked explicitly.
        if (isSelected) {
            viewHolder.setItemChecked(true);
        } else {
            viewHolder.setItemChecked(false);
        }

        String countryName = response.getCountry_name();
        viewHolder.rbItem.setText(countryName);
    }

    public PriceCountryViewAdapter(CountrySelectionListener listener, String selectedCountry, ArrayList<CountryListResponse> countries) {
        this.countryListener = listener;
        this.selectedCountry = selectedCountry;
        // Copies the given list, so later changes to the caller's list do not change the item
        // count or positions.
        this.countries = new ArrayList<>(countries);
    }

    @Override
    public final int getItemCount() {
        return this.countries.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.layout_settings_location_list_item, parent, false);
        return new CountryViewHolder(itemView);
    }

    /**
     * Inner, not static, so the click handler can reach the adapter's countryListener.
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rbItem)
        RadioButton rbItem;

        @OnClick(R.id.rbItem)
        void onItemClicked() {
           countryListener.onCountrySelected(this.rbItem.getText().toString());
        }

        final void setItemChecked(boolean checked) {
            this.rbItem.setChecked(checked);
        }

        private CountryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
