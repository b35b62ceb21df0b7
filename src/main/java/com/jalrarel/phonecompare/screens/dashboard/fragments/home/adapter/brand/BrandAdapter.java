/*
 * Shows the home feed's popular brands as cells of layout_brand_popular_items. Each cell is
 * wrapped twice: the RecyclerView sees a BrandHolder, while the BrandViewHolder made on the same
 * view does the binding with Picasso. setItems replaces the list and redraws, and binding casts
 * each entry to HomeResponse.PopularBrandsListData.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.brand;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed's popular brands row.
 */
public class BrandAdapter extends RecyclerView.Adapter<AdSlot<AdItem>> {

    private final Picasso picasso;
    private List<AdItem> items = new ArrayList<>();

    public BrandAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Shows these items (the list itself is kept). */
    public void setItems(List<AdItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public AdSlot<AdItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // One inflated view is shared by both holders, so the binding holder's work lands in the
        // cell the recycler reuses.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_brand_popular_items, parent, false);
        return new BrandHolder(view, new BrandViewHolder<AdItem>(view, picasso));
    }

    /**
     * There is a single view type, so every entry must be a PopularBrandsListData; any other
     * AdItem throws ClassCastException here.
     */
    @Override
    public void onBindViewHolder(AdSlot<AdItem> holder, int position) {
        ((BrandHolder) holder).holder.bind((HomeResponse.PopularBrandsListData) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A brand cell: the list's holder for the view and the holder that binds the brand. */
    static class BrandHolder extends AdSlot<AdItem> {

        /**
         * Kept so onBindViewHolder can reach the binding holder from the recycled list holder.
         */
        final BrandViewHolder<AdItem> holder;

        BrandHolder(View itemView, BrandViewHolder<AdItem> holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
