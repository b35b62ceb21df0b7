/*
 * Lists countries as one radio button per row and checks the row whose name matches
 * selectedCountry, ignoring case. Tapping a row passes that row's text to the
 * CountrySelectListener. The list is copied when the adapter is built, so later changes to the
 * caller's list do not show here. selectedCountry is also fixed at that point, and the shown code
 * does not change it after a tap.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.deals;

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

import java.util.ArrayList;
import java.util.List;

public final class DashboardDealsPriceCountryViewAdapter extends RecyclerView.Adapter {
    private CountrySelectListener listener;
    private String selectedCountry;
    private List<CountryListResponse> countries;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder viewHolder = ((CountryViewHolder) holder);
        CountryListResponse response = countries.get(position);
        // Both branches set the state because rows are reused: a recycled row that showed the
        // selected country would otherwise stay checked. For example, a selectedCountry of "india"
        // matches a country named "India".
        if (response.getCountry_name().equalsIgnoreCase(selectedCountry))
            viewHolder.setChecked(true);
        else
            viewHolder.setChecked(false);

        viewHolder.rbItem.setText(response.getCountry_name());
    }

    public DashboardDealsPriceCountryViewAdapter(CountrySelectListener listener, String selectedCountry, ArrayList<CountryListResponse> countries) {
        this.listener = listener;
        this.selectedCountry = selectedCountry;
        // The copy means the caller's list can change without the adapter's count going out of
        // step with its data.
        this.countries = new ArrayList<>(countries);
    }

    @Override
    public final int getItemCount() {
        return countries.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new CountryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_settings_location_list_item, parent, false));
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rbItem)
        RadioButton rbItem;

        /**
         * Private, so only the enclosing adapter creates these holders, in onCreateViewHolder.
         */
        private CountryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.rbItem})
        void onItemClicked() {
            // The text is the country name written in onBindViewHolder, so the listener receives
            // that name.
            listener.onCountrySelected(rbItem.getText().toString());

        }
        final void setChecked(boolean isChecked) {
            rbItem.setChecked(isChecked);
        }
    }

}
