/*
 * Supplies the overview's video rows on top of SectionAdapter. setItems replaces the whole list
 * and redraws it. createRow always asks the factory for a video row. onRowBound wires a tap on the
 * row to navigateToHeroesVideos with the row's position, which the host uses to pick the video.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.ads.ContentRow;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

/** The overview's video section: the product's YouTube stories. */
public class VideoAdapter extends SectionAdapter<VideoAdapter.ViewHolderFactory<AdItem>> {

    /**
     * Implemented by the host screen; receives the tapped row's adapter position.
     */
    public interface VideoAdapterListener {
        void navigateToHeroesVideos(int position);
    }

    /** Base of the video row holders. */
    public abstract static class BaseViewHolder<T> extends ItemHolder<VideoItem> {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds the video rows; each wraps a BaseViewHolder that shows one VideoItem.
     */
    public interface ViewHolderFactory<T> extends AdItemRows<T> {
        ItemViewHolder<T> createItemViewHolder(ViewGroup group);

        class ItemViewHolder<T> extends ContentRow<BaseViewHolder<?>> {
            public ItemViewHolder(View itemView, BaseViewHolder<?> holder) {
                super(itemView, holder);
            }
        }
    }

    public final VideoAdapterListener listener;

    public VideoAdapter(ViewHolderFactory<AdItem> factory, VideoAdapterListener listener, Context context,
                        int adPlatform, AdsPresenter adLoader) {
        super(factory, context, adPlatform, adLoader);
        this.listener = listener;
    }

    /** Replaces the rows with these videos. */
    public void setItems(List<VideoItem> videos) {
        // Copies the list, so later changes to the caller's list show only after another setItems
        // call. A null list throws NullPointerException from the ArrayList constructor.
        items = new ArrayList<AdItem>(videos);
        // The whole list changed, so every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        // viewType is ignored; every row is a video row.
        return factory.createItemViewHolder(parent);
    }

    @Override
    protected void onRowBound(final RecyclerView.ViewHolder row, AdItem item) {
        // row is final so the listener can read it when the tap happens.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it stays correct after rows move. It is
                // RecyclerView.NO_POSITION (-1) while the row is being removed or before a data
                // change is laid out.
                listener.navigateToHeroesVideos(row.getAdapterPosition());
            }
        });
    }
}
