/*
 * Shows the given shops as rows with a title and a switch. Each switch starts from the shop's
 * checked flag. A change writes the flag back into the shop object, stores it in the preferences
 * under SettingsPresenter.affiliateKey for the shop id, then calls the listener with the row's
 * current position. preferences and listener are public fields set after construction; while
 * either is null, that step is skipped.
 */
package com.jalrarel.phonecompare.screens.product.price.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.jalrarel.phonecompare.Application.network.response.PriceAffiliateResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.product.price.fragments.priceSettings.SettingsPresenter;

import java.util.List;

/**
 * The shops of the price settings page, each with a switch: switching a shop keeps the choice in
 * the preferences and tells the listener.
 */
public class AffiliateAdapter extends RecyclerView.Adapter<AffiliateAdapter.AffiliateViewHolder> {

    public interface OnAffiliateCheckedListener {
        void onAffiliateChecked(int position, boolean checked);
    }

    /**
     * The caller's list. Switching a row changes its shop object through setChecked, and a null
     * list yields no rows.
     */
    public final List<PriceAffiliateResponse.Affiliates> items;
    public OnAffiliateCheckedListener listener;
    public SharedPreferences preferences;

    private final LayoutInflater inflater;

    public AffiliateAdapter(Context context, List<PriceAffiliateResponse.Affiliates> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    class AffiliateViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final Switch checkbox;

        AffiliateViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }

    @Override
    public AffiliateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout must contain the title and checkbox ids the holder looks up.
        return new AffiliateViewHolder(inflater.inflate(R.layout.layout_deals_preference, parent, false));
    }

    @Override
    public void onBindViewHolder(final AffiliateViewHolder holder, int position) {
        final PriceAffiliateResponse.Affiliates affiliate = items.get(position);
        holder.title.setText(affiliate.getAffiliateName());
        // The listener of the row's previous shop goes before the switch is set for this one.
        holder.checkbox.setOnCheckedChangeListener(null);
        // Because the listener was removed first, setting the switch here writes no preference and
        // calls no listener.
        holder.checkbox.setChecked(affiliate.isChecked());
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                affiliate.setChecked(checked);
                if (preferences != null) {
                    // apply stores the value without waiting for the write to finish.
                    preferences.edit().putBoolean(SettingsPresenter.affiliateKey(String.valueOf(affiliate.getAffiliateId())), checked).apply();
                }
                if (listener != null) {
                    // The position is read at click time, so it follows rows that moved;
                    // RecyclerView gives NO_POSITION for a row no longer in the adapter.
                    listener.onAffiliateChecked(holder.getAdapterPosition(), checked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
