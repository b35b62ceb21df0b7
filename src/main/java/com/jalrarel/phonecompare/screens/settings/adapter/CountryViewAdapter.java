/*
 * Lists countries as radio-button rows and reports a tapped row to the settings listener by its
 * visible name. The selected name is set only in the constructor, and each bind checks the row
 * whose name matches it and unchecks every other, so a recycled row never keeps an earlier row's
 * check. Row views and their button come from the settings location row layout, wired through
 * ButterKnife.
 */
package com.jalrarel.phonecompare.screens.settings.adapter;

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
import com.jalrarel.phonecompare.screens.settings.general.SettingsSelectionListener;

import java.util.ArrayList;
import java.util.List;

public final class CountryViewAdapter
        extends RecyclerView.Adapter {
    private SettingsSelectionListener listener;
    private String selectedCountry;
    private List<CountryListResponse> countries;

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CountryViewAdapter.CountryViewHolder holder = (CountryViewAdapter.CountryViewHolder)viewHolder;
        CountryListResponse country = countries.get(position);
        // Case is ignored, so a stored "india" still checks the row "India"; a null selection
        // matches no row.
        if(country.getCountry_name().equalsIgnoreCase(selectedCountry)) {
            holder.setChecked(true);
        } else {
            holder.setChecked(false);
        }

        holder.rbItem.setText(country.getCountry_name());
    }

    public CountryViewAdapter(SettingsSelectionListener listener, String selectedCountry, ArrayList<CountryListResponse> countries) {
        this.listener = listener;
        this.selectedCountry = selectedCountry;
        // A copy, so later changes to the caller's list do not change the rows or the count.
        this.countries = new ArrayList(countries);
    }

    public final int getItemCount() {
        return countries.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CountryViewAdapter.CountryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_settings_location_list_item, parent, false));
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rbItem)
        RadioButton rbItem;

        CountryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rbItem)
        void onItemClicked() {
            // Sends the button text, which bind set to the country name, rather than a position.
            listener.onCountrySelected(rbItem.getText().toString());
        }

        final void setChecked(boolean checked) {
            rbItem.setChecked(checked);
        }
    }
}
