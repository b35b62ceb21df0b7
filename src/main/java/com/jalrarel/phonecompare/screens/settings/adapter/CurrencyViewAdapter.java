/*
 * Lists currencies as radio-button rows, reusing the same row layout as the country list, and
 * reports a tapped row to the settings listener by its currency text. The selected currency is set
 * only in the constructor; every bind checks the matching row and unchecks the rest, so recycled
 * rows show the right state.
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

import com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.settings.general.SettingsSelectionListener;

import java.util.ArrayList;
import java.util.List;

public final class CurrencyViewAdapter
        extends RecyclerView.Adapter {
    private SettingsSelectionListener listener;
    private String selectedCurrency;
    private List<CurrencyListResponse> currencies;

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CurrencyViewAdapter.CurrencyViewHolder holder = (CurrencyViewAdapter.CurrencyViewHolder)viewHolder;
        CurrencyListResponse currency = currencies.get(position);
        // Compared ignoring case, so "usd" selects a row showing "USD"; with a null selection no
        // row is checked.
        if(currency.getCurrency().equalsIgnoreCase(selectedCurrency)) {
            holder.setChecked(true);
        } else {
            holder.setChecked(false);
        }

        holder.rbItem.setText(currency.getCurrency());
    }

    public CurrencyViewAdapter(SettingsSelectionListener listener, String selectedCurrency, ArrayList<CurrencyListResponse> currencies) {
        this.listener = listener;
        this.selectedCurrency = selectedCurrency;
        // The adapter keeps its own copy; edits to the caller's list later do not reach it.
        this.currencies = new ArrayList(currencies);
    }

    public final int getItemCount() {
        return currencies.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CurrencyViewAdapter.CurrencyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_settings_location_list_item, parent, false));
    }

    public class CurrencyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rbItem)
        RadioButton rbItem;

        CurrencyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rbItem)
        void onItemClicked() {
            // The text was set from getCurrency in bind, so the listener receives that currency
            // string.
            listener.onCurrencySelected(rbItem.getText().toString());
        }

        final void setChecked(boolean checked) {
            rbItem.setChecked(checked);
        }
    }
}
