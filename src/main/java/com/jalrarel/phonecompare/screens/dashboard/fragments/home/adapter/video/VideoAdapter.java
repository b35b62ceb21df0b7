package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.video;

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
 * The home feed's videos row.
 */
public class VideoAdapter extends RecyclerView.Adapter<AdSlot<AdItem>> {

    private final Picasso picasso;
    private List<AdItem> items = new ArrayList<>();

    public VideoAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Shows these items (the list itself is kept). */
    public void setItems(List<AdItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public AdSlot<AdItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_video_item, parent, false);
        return new VideoViewHolder<AdItem>(view, picasso);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(AdSlot<AdItem> holder, int position) {
        ((VideoItemHolder) holder).bind((HomeResponse.StoriesOnlyYoutube) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Binds one video story to its view. */
    public abstract static class VideoItemHolder<T> extends AdSlot<T> {

        public VideoItemHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(HomeResponse.StoriesOnlyYoutube item);
    }
}
