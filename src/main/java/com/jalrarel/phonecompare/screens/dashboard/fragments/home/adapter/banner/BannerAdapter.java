/*
 * Feeds the banner strip at the top of the home feed. setItems swaps in the banners and redraws.
 * Each cell inflates layout_home_banner_item into a BannerViewHolder that shares one Picasso for
 * images, and binding hands the banner at a position straight to that holder.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.banner;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The banners at the top of the home feed.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerViewHolder> {

    private final Picasso picasso;
    private List<HomeResponse.BannersListData> items = new ArrayList<>();

    public BannerAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Shows these banners (the list itself is kept). */
    public void setItems(List<HomeResponse.BannersListData> items) {
        // Only the reference is stored, so later edits to the caller's list show only after
        // another notify; a null list would make getItemCount throw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_home_banner_item, parent, false), picasso);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
