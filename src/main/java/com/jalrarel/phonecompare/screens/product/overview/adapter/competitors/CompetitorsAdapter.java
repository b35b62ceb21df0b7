/*
 * Builds the best-competitor rows on top of SectionAdapter. createRow asks the injected factory
 * for a card row whatever the view type. onRowBound attaches a click listener that passes the
 * bound competitor's id and name to the host's listener. The factory decides how a card looks;
 * this class only wires the tap to navigation.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.competitors;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.ads.ContentRow;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.SectionAdapter;

/**
 * The overview's best-competitor section: one card per similar phone; tapping a card opens that
 * phone on the product screen.
 */
public class CompetitorsAdapter extends SectionAdapter<CompetitorsAdapter.ViewHolderFactory<AdItem>> {

    /**
     * Callbacks supplied by the screen that hosts this section.
     */
    public interface CompetitorsAdapterListener {
        void navigateToProduct(String productId, String productName);

        void changeFavouriteStatus(int position, String productId);
    }

    /** Base of the competitor card holders. */
    public abstract static class FeatureViewHolderBase<T> extends ItemHolder<CompetitorItem> {
        public FeatureViewHolderBase(View itemView) {
            super(itemView);
        }

        public abstract CompetitorItem getItem();
    }

    /**
     * Builds the card rows; each row wraps a FeatureViewHolderBase that does the binding.
     */
    public interface ViewHolderFactory<T> extends AdRows<T> {
        ItemViewHolder<T> createItemViewHolder(ViewGroup group);

        /**
         * Pairs a card's item view with the holder that fills it.
         */
        class ItemViewHolder<T> extends ContentRow<FeatureViewHolderBase<?>> {
            public ItemViewHolder(View itemView, FeatureViewHolderBase<?> holder) {
                super(itemView, holder);
            }
        }
    }

    public final CompetitorsAdapterListener listener;

    public CompetitorsAdapter(ViewHolderFactory<AdItem> factory, CompetitorsAdapterListener listener, Context context,
                              int adPlatform, AdsPresenter adLoader) {
        super(factory, context, adPlatform, adLoader);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        // There is one kind of row, so viewType is not consulted.
        return factory.createItemViewHolder(parent);
    }

    @Override
    protected void onRowBound(RecyclerView.ViewHolder row, AdItem item) {
        // The cast requires every item bound here to be a CompetitorItem; any other AdItem throws
        // ClassCastException.
        final CompetitorItem competitor = (CompetitorItem) item;
        // Capturing the item in a final local ties the click to the item bound now. Binding the
        // row again replaces this listener, so a recycled card opens the phone it currently shows.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.navigateToProduct(competitor.productId, competitor.name);
            }
        });
    }
}
