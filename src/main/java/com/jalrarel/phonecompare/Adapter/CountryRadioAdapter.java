/*
 * Binds each country's name onto a radio-button row and checks the row whose name matches the
 * selected text, ignoring case. The selected text is fixed when the adapter is built and never
 * changed here, so a new choice shows only when the caller builds a new adapter. Taps on a row's
 * radio button go through its ViewHolder to the listener with the row position.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.jalrarel.phonecompare.Pojo.CountryModel;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.utils.ClickListener;

import java.util.ArrayList;

/**
 * The settings' country list: one radio row per country, the selected country's row checked. A
 * tap reports the row to the ClickListener's itemClicked.
 */
public class CountryRadioAdapter extends RecyclerView.Adapter<CountryRadioAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<CountryModel> countries;
    /**
     * Compared by name, ignoring case; when null, no row is checked.
     */
    private final CharSequence selected;
    /**
     * Stays null until setClickListener runs; taps before then are dropped.
     */
    private ClickListener clickListener;

    public CountryRadioAdapter(Context context, ArrayList<CountryModel> countries, CharSequence selected) {
        this.context = context;
        this.countries = countries;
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
        String name = countries.get(position).getCountry_name();
        holder.rbItem.setText(name);
        // Set on every bind, so a recycled row never keeps the check of the row it showed before.
        holder.rbItem.setChecked(selected != null && name != null && name.equalsIgnoreCase(selected.toString()));
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RadioButton rbItem;

        ViewHolder(View itemView) {
            super(itemView);
            rbItem = (RadioButton) itemView.findViewById(R.id.rbItem);
            // Clicks are taken on the radio button itself. The tap also checks that button on
            // screen, whatever the selected text says.
            rbItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the list is being
                // changed; it is passed on as it is.
                clickListener.itemClicked(v, getAdapterPosition());
            }
        }
    }
}
