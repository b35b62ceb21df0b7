/*
 * Supplies the overview's same-brand phone cards on top of SectionAdapter. createRow always asks
 * the factory for a card row. onRowBound casts the item to a ProductsOfSameBrand and wires a tap
 * to navigateToProduct with that phone's id and name. The look of a card comes from the factory's
 * holder, such as OverviewSimilarViewHolder.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.similar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.screens.ads.ContentRow;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.SectionAdapter;

/**
 * The overview's "more phones by the brand" section: one card per phone of the same brand;
 * tapping a card opens that phone on the product screen.
 */
public class SimilarAdapter extends SectionAdapter<SimilarAdapter.ViewHolderFactory<AdItem>> {

    /**
     * Implemented by the host screen that opens products.
     */
    public interface SimilarAdapterListener {
        void navigateToProduct(String productId, String productName);

        void changeFavouriteStatus(int position, String productId);
    }

    /** Base of the phone card holders. */
    public abstract static class BaseViewHolder<T> extends ItemHolder<ProductOverviewResponse.ProductsOfSameBrand> {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds the card rows; each wraps a BaseViewHolder that shows one ProductsOfSameBrand.
     */
    public interface ViewHolderFactory<T> extends AdRows<T> {
        ItemViewHolder<T> createItemViewHolder(ViewGroup group);

        /**
         * Pairs a card's item view with the holder that fills it.
         */
        class ItemViewHolder<T> extends ContentRow<BaseViewHolder<?>> {
            public ItemViewHolder(View itemView, BaseViewHolder<?> holder) {
                super(itemView, holder);
            }
        }
    }

    public final SimilarAdapterListener listener;

    public SimilarAdapter(ViewHolderFactory<AdItem> factory, SimilarAdapterListener listener, Context context,
                          int adPlatform, AdsPresenter adLoader) {
        super(factory, context, adPlatform, adLoader);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        // viewType is ignored; every row is a phone card.
        return factory.createItemViewHolder(parent);
    }

    @Override
    protected void onRowBound(RecyclerView.ViewHolder row, AdItem item) {
        // The cast requires every item bound here to be a ProductsOfSameBrand; any other AdItem
        // throws ClassCastException.
        final ProductOverviewResponse.ProductsOfSameBrand product = (ProductOverviewResponse.ProductsOfSameBrand) item;
        // Binding again replaces this listener, so the click always matches the item last bound to
        // this row.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id and name are read from the captured item when the tap happens.
                listener.navigateToProduct(product.getProductId(), product.getProductName());
            }
        });
    }
}
