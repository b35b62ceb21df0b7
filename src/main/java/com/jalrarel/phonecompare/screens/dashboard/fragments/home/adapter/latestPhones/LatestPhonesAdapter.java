/*
 * Shows the home feed's latest phones, with an optional view more cell. Each entry's
 * getListItemType becomes its view type, so the recycler creates and reuses the two kinds of cell
 * separately. Type 103 gets a ViewMoreViewHolder on layout_view_more. Any other value gets a
 * PhoneHolder wrapping a LatestPhoneViewHolder on layout_home_latest_phone_item. Binding then
 * chooses by holder class rather than by type.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.latestPhones;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.Application.network.response.ViewMoreObj;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.ViewMoreViewHolder;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed's latest phones row: a phone per item, and a "view more" cell for the ViewMoreObj
 * item (list type 103).
 */
public class LatestPhonesAdapter extends RecyclerView.Adapter<AdSlot<AdItem>> {

    private final Picasso picasso;
    private List<AdItem> items = new ArrayList<>();

    public LatestPhonesAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Shows these items (the list itself is kept). */
    public void setItems(List<AdItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 103 falls to the phone cell, so a new kind of entry added here must
        // either return 103 or be a LatestPhonesListData.
        return items.get(position).getListItemType();
    }

    @Override
    public AdSlot<AdItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every non-103 type shares the phone layout, so distinct types only make separate recycle
        // pools of the same cell.
        if (viewType == 103) {
            return new ViewMoreViewHolder(inflater.inflate(R.layout.layout_view_more, parent, false));
        }
        View view = inflater.inflate(R.layout.layout_home_latest_phone_item, parent, false);
        // The binding holder is made on the very view the PhoneHolder wraps.
        return new PhoneHolder(view, new LatestPhoneViewHolder<AdItem>(view, picasso));
    }

    @Override
    public void onBindViewHolder(AdSlot<AdItem> holder, int position) {
        // The holder class mirrors the view type chosen at creation, so a view more cell always
        // gets a ViewMoreObj. A phone cell casts its entry to LatestPhonesListData and throws on
        // anything else.
        if (holder instanceof ViewMoreViewHolder) {
            ((ViewMoreViewHolder) holder).bind((ViewMoreObj) items.get(position));
        } else {
            ((PhoneHolder) holder).holder.bind((HomeResponse.LatestPhonesListData) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A phone row: the list's holder for the view and the holder that binds the phone. */
    static class PhoneHolder extends AdSlot<AdItem> {

        final LatestPhoneViewHolder<AdItem> holder;

        PhoneHolder(View itemView, LatestPhoneViewHolder<AdItem> holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
