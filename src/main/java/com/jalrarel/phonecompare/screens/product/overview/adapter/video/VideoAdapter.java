package com.jalrarel.phonecompare.screens.product.overview.adapter.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.AdsHolders;
import com.jalrarel.phonecompare.screens.product.AdRow;
import com.jalrarel.phonecompare.screens.product.overview.adapter.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

/** The overview's video section: the product's YouTube stories. */
public class VideoAdapter extends SectionAdapter<VideoAdapter.ViewHolderFactory<AdItem>> {

    public interface VideoAdapterListener {
        void navigateToHeroesVideos(int position);
    }

    /** Base of the video row holders. */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(VideoItem video);
    }

    public interface ViewHolderFactory<T> {
        ItemViewHolder<T> createItemViewHolder(ViewGroup group);

        FacebookAdItemViewHolder<T> createFacebookAdViewHolder(ViewGroup group);

        GoogleAdItemViewHolder<T> createGoogleAdViewHolder(ViewGroup group);

        PublisherAdItemViewHolder<T> createPublisherAdViewHolder(ViewGroup group);

        class ItemViewHolder<T> extends SectionAdapter.ContentRow<BaseViewHolder<?>> {
            public ItemViewHolder(View itemView, BaseViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class FacebookAdItemViewHolder<T> extends AdRow<T> {
            public FacebookAdItemViewHolder(View itemView, FacebookAdViewHolder2<AdItem> holder) {
                super(itemView, holder);
            }
        }

        class GoogleAdItemViewHolder<T> extends AdRow<T> {
            public GoogleAdItemViewHolder(View itemView, GoogleAdViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class PublisherAdItemViewHolder<T> extends AdRow<T> {
            public PublisherAdItemViewHolder(View itemView, AdsHolders<?> holder) {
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
        items = new ArrayList<AdItem>(videos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return factory.createFacebookAdViewHolder(parent);
            case 3:
                return factory.createGoogleAdViewHolder(parent);
            case 4:
                return factory.createPublisherAdViewHolder(parent);
            default:
                return factory.createItemViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder row, int position) {
        AdItem item = items.get(position);
        if (bindAdRow(row, item)) {
            return;
        }
        ((ViewHolderFactory.ItemViewHolder<?>) row).holder.bind((VideoItem) item);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.navigateToHeroesVideos(row.getAdapterPosition());
            }
        });
    }
}
