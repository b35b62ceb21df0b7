package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.news;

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
 * The home feed's news row.
 */
public class NewsAdapter extends RecyclerView.Adapter<AdSlot<AdItem>> {

    private final Picasso picasso;
    private List<AdItem> items = new ArrayList<>();

    public NewsAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Shows these items (the list itself is kept). */
    public void setItems(List<AdItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public AdSlot<AdItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_article_item, parent, false);
        return new NewsViewHolder<AdItem>(view, picasso);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(AdSlot<AdItem> holder, int position) {
        ((FeedViewHolder) holder).bind((HomeResponse.Story) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Binds one news story to its view. */
    public abstract static class FeedViewHolder<T> extends AdSlot<T> {

        public FeedViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(HomeResponse.Story item);
    }
}
