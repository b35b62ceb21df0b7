/*
 * Shows recently viewed phones in the home feed from an items list that the feed fills and
 * notifies on its own. Each cell inflates layout_home_recent_item into a RecentViewHolder with the
 * shared Picasso. Binding casts the holder to ProductHolderBase and the entry to
 * RecentProductItem.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.recent;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The home feed's recently viewed phones. The feed fills items itself and notifies.
 */
public class RecentAdapter extends RecyclerView.Adapter<AdSlot<AdItem>> {

    /**
     * Typed as ArrayList and public so the owner can edit it in place; edits show only after the
     * owner notifies.
     */
    public ArrayList<AdItem> items = new ArrayList<>();

    private final Picasso picasso;

    public RecentAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    @Override
    public AdSlot<AdItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_recent_item, parent, false);
        return new RecentViewHolder<AdItem>(view, picasso);
    }

    /**
     * Every entry must be a RecentProductItem; any other AdItem, such as an ad slot, throws
     * ClassCastException on bind.
     */
    @Override
    public void onBindViewHolder(AdSlot<AdItem> holder, int position) {
        ((ProductHolderBase) holder).bind((RecentProductItem) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Binds one recent phone to its view. */
    public abstract static class ProductHolderBase<T> extends AdSlot<T> {

        public ProductHolderBase(View itemView) {
            super(itemView);
        }

        public abstract void bind(RecentProductItem item);
    }
}
