/*
 * Supplies the overview's review cards on top of SectionAdapter. createRow always asks the factory
 * for a card row. onRowBound makes each card report a tap through navigateToAllReview, so a tap
 * anywhere on a card leads to the full review list rather than to the tapped review.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.reviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.ads.ContentRow;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.SectionAdapter;

/**
 * The overview's user review section: one card per review; tapping a card outside its links
 * shows all the reviews.
 */
public class ReviewsAdapter extends SectionAdapter<ReviewsAdapter.ViewHolderFactory<AdItem>> {

    /**
     * Implemented by the host screen; its callback takes no arguments.
     */
    public interface ReviewsAdapterListener {
        void navigateToAllReview();
    }

    /** Base of the review card holders. */
    public abstract static class ItemViewHolder<T> extends ItemHolder<ReviewItem> {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract ReviewItem getItem();
    }

    /**
     * Builds the review rows; each wraps a ReviewsAdapter.ItemViewHolder that shows one
     * ReviewItem.
     */
    public interface ViewHolderFactory<T> extends AdRows<T> {
        ItemViewHolder<T> createItemViewHolder(ViewGroup group);

        class ItemViewHolder<T> extends ContentRow<ReviewsAdapter.ItemViewHolder<?>> {
            public ItemViewHolder(View itemView, ReviewsAdapter.ItemViewHolder<?> holder) {
                super(itemView, holder);
            }
        }
    }

    public final ReviewsAdapterListener listener;

    public ReviewsAdapter(ViewHolderFactory<AdItem> factory, ReviewsAdapterListener listener, Context context,
                          int adPlatform, AdsPresenter adLoader) {
        super(factory, context, adPlatform, adLoader);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        // viewType is ignored; every row is a review card.
        return factory.createItemViewHolder(parent);
    }

    @Override
    protected void onRowBound(RecyclerView.ViewHolder row, AdItem item) {
        // Every card fires the same event with no item or position. Binding again replaces the
        // row's earlier listener.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.navigateToAllReview();
            }
        });
    }
}
