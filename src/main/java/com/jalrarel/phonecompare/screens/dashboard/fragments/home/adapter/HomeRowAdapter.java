package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the home feed's rows of one kind of item (I): each item shows in a view of the row's
 * layout, bound by the row's holder.
 */
public abstract class HomeRowAdapter<I> extends RecyclerView.Adapter<AdSlot<AdItem>> {

    protected final Picasso picasso;
    private final int layout;
    private List<AdItem> items = new ArrayList<>();

    protected HomeRowAdapter(Picasso picasso, int layout) {
        this.picasso = picasso;
        this.layout = layout;
    }

    /** Shows these items (the list itself is kept). */
    public void setItems(List<AdItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** The holder of an item's view. */
    protected abstract AdSlot<AdItem> createHolder(View view);

    @Override
    public AdSlot<AdItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(AdSlot<AdItem> holder, int position) {
        ((ItemHolder<?, I>) holder).bind((I) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Binds one item to its view. */
    public abstract static class ItemHolder<T, I> extends AdSlot<T> {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(I item);
    }
}
