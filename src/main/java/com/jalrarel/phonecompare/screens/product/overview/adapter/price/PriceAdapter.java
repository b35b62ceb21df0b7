package com.jalrarel.phonecompare.screens.product.overview.adapter.price;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.FacebookAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.PublisherAdViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.SectionAdapter;

/**
 * The overview's price section: one row per shop; tapping a row (outside its buy button) shows
 * all the deals on the price page.
 */
public class PriceAdapter extends SectionAdapter<PriceAdapter.ViewHolderFactory<AdItem>> {

    public interface PriceAdapterListener {
        void showMoreDeets();
    }

    /** Base of the price row holders. */
    public abstract static class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract PriceItem getItem();

        public abstract void bind(PriceItem item);
    }

    public interface ViewHolderFactory<T> {
        ItemViewHolder<T> createItemViewHolder(ViewGroup group);

        FacebookAdViewHolder<T> createFacebookAdViewHolder(ViewGroup group);

        GoogleAdViewHolder<T> createGoogleAdViewHolder(ViewGroup group);

        PublisherAdViewHolder<T> createPublisherAdViewHolder(ViewGroup group);

        class ItemViewHolder<T> extends SectionAdapter.ContentRow<PriceAdapter.ItemViewHolder<?>> {
            public ItemViewHolder(View itemView, PriceAdapter.ItemViewHolder<?> holder) {
                super(itemView, holder);
            }
        }
    }

    public final PriceAdapterListener listener;

    public PriceAdapter(ViewHolderFactory<AdItem> factory, PriceAdapterListener listener, Context context,
                        int adPlatform, AdsPresenter adLoader) {
        super(factory, context, adPlatform, adLoader);
        this.listener = listener;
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
    public void onBindViewHolder(RecyclerView.ViewHolder row, int position) {
        AdItem item = items.get(position);
        if (bindAdRow(row, item)) {
            return;
        }
        ((ViewHolderFactory.ItemViewHolder<?>) row).holder.bind((PriceItem) item);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showMoreDeets();
            }
        });
    }
}
