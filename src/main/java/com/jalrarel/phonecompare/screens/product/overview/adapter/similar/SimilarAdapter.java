package com.jalrarel.phonecompare.screens.product.overview.adapter.similar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.FacebookAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.PublisherAdViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.SectionAdapter;

/**
 * The overview's "more phones by the brand" section: one card per phone of the same brand;
 * tapping a card opens that phone on the product screen.
 */
public class SimilarAdapter extends SectionAdapter<SimilarAdapter.ViewHolderFactory<AdItem>> {

    public interface SimilarAdapterListener {
        void navigateToProduct(String productId, String productName);

        void changeFavouriteStatus(int position, String productId);
    }

    /** Base of the phone card holders. */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ProductOverviewResponse.ProductsOfSameBrand product);
    }

    public interface ViewHolderFactory<T> {
        ItemViewHolder<T> createItemViewHolder(ViewGroup group);

        FacebookAdViewHolder<T> createFacebookAdViewHolder(ViewGroup group);

        GoogleAdViewHolder<T> createGoogleAdViewHolder(ViewGroup group);

        PublisherAdViewHolder<T> createPublisherAdViewHolder(ViewGroup group);

        class ItemViewHolder<T> extends SectionAdapter.ContentRow<BaseViewHolder<?>> {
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
        final ProductOverviewResponse.ProductsOfSameBrand product = (ProductOverviewResponse.ProductsOfSameBrand) item;
        ((ViewHolderFactory.ItemViewHolder<?>) row).holder.bind(product);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.navigateToProduct(product.getProductId(), product.getProductName());
            }
        });
    }
}
