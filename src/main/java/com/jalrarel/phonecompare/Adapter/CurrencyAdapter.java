/*
 * Binds each currency name onto a radio-button row and checks the row that matches the selected
 * currency, ignoring case. That selection is set once in the constructor and never updated here,
 * so a new choice appears only in a newly built adapter. A tap on a row's radio button reaches the
 * listener through its ViewHolder, with the row position.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.jalrarel.phonecompare.Pojo.CurrencyModel;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.utils.ClickListener;

import java.util.ArrayList;

/**
 * The settings' currency list: one radio row per currency, the selected currency's row checked. A
 * tap reports the row to the ClickListener's itemCurrencyClicked.
 */
public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<CurrencyModel> currencies;
    /**
     * The selected currency's name, compared ignoring case; when null, no row is checked.
     */
    private final String selected;
    /**
     * Null until setClickListener is called, and taps are ignored while it is null.
     */
    private ClickListener clickListener;

    public CurrencyAdapter(Context context, ArrayList<CurrencyModel> currencies, String selected) {
        this.context = context;
        this.currencies = currencies;
        this.selected = selected;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_radio_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String name = currencies.get(position).getCurrency();
        holder.rbItem.setText(name);
        // Reset on every bind, because a recycled row would otherwise keep its earlier check.
        holder.rbItem.setChecked(selected != null && name != null && name.equalsIgnoreCase(selected));
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RadioButton rbItem;

        ViewHolder(View itemView) {
            super(itemView);
            rbItem = (RadioButton) itemView.findViewById(R.id.rbItem);
            // The listener sits on the radio button itself, and the tap checks that button on
            // screen regardless of the selected value.
            rbItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The position may be RecyclerView.NO_POSITION (-1) during a list change, and it
                // goes to itemCurrencyClicked as it is.
                clickListener.itemCurrencyClicked(v, getAdapterPosition());
            }
        }
    }
}
