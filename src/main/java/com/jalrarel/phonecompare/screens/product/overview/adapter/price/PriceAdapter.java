/*
 * Supplies the overview's price rows on top of SectionAdapter. createRow always asks the factory
 * for one kind of row. onRowBound makes each whole row report a tap through showMoreDeets. The
 * callback carries no item, so the listener learns that a price row was tapped but not which shop.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.price;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.ads.ContentRow;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.SectionAdapter;

/**
 * The overview's price section: one row per shop; tapping a row (outside its buy button) shows
 * all the deals on the price page.
 */
public class PriceAdapter extends SectionAdapter<PriceAdapter.ViewHolderFactory<AdItem>> {

    /**
     * Implemented by the host screen; its single method takes no arguments.
     */
    public interface PriceAdapterListener {
        void showMoreDeets();
    }

    /** Base of the price row holders. */
    public abstract static class ItemViewHolder<T> extends ItemHolder<PriceItem> {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract PriceItem getItem();
    }

    /**
     * Builds the price rows; each wraps a PriceAdapter.ItemViewHolder that shows one PriceItem.
     */
    public interface ViewHolderFactory<T> extends AdRows<T> {
        ItemViewHolder<T> createItemViewHolder(ViewGroup group);

        class ItemViewHolder<T> extends ContentRow<PriceAdapter.ItemViewHolder<?>> {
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
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        // viewType is ignored; every row comes from createItemViewHolder.
        return factory.createItemViewHolder(parent);
    }

    @Override
    protected void onRowBound(RecyclerView.ViewHolder row, AdItem item) {
        // Each bind replaces the row's earlier listener. Every row fires the same event whatever
        // item it holds.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showMoreDeets();
            }
        });
    }
}
