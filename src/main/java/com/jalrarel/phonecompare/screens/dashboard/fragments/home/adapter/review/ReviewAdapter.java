package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.review;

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
 * The home feed's user reviews row.
 */
public class ReviewAdapter extends RecyclerView.Adapter<AdSlot<AdItem>> {

    private final Picasso picasso;
    private List<AdItem> items = new ArrayList<>();

    public ReviewAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Shows these items (the list itself is kept). */
    public void setItems(List<AdItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public AdSlot<AdItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_user_review_item, parent, false);
        return new ReviewViewHolder<AdItem>(view, picasso);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(AdSlot<AdItem> holder, int position) {
        ((FeedViewHolder) holder).bind((HomeResponse.ReviewFeedData) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Binds one review to its view. */
    public abstract static class FeedViewHolder<T> extends AdSlot<T> {

        public FeedViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(HomeResponse.ReviewFeedData item);
    }
}
