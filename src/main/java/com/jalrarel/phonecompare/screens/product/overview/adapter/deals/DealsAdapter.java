package com.jalrarel.phonecompare.screens.product.overview.adapter.deals;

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
 * The overview's deals section: the shops' widgets, each a deal row (list item type 28) or, for
 * a widget of layout type 1 (type 27), a poster image, with ad slots among them.
 */
public class DealsAdapter extends SectionAdapter<DealsAdapter.ViewHolderFactory<AdItem>> {

    /** Widgets of layout type 1 show as a poster. */
    private static final int TYPE_IMAGE_DEAL = 27;

    public interface DealsAdapterListener {
        void showMorePrice();
    }

    /** Base of the deal row holders. */
    public abstract static class BaseViewHolder<T> extends ItemHolder<ProductOverviewResponse.AffiliateWidget> {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Base of the poster row holders. */
    public abstract static class ItemViewHolder<T> extends ItemHolder<ProductOverviewResponse.AffiliateWidget> {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ViewHolderFactory<T> extends AdItemRows<T> {
        ItemViewHolder<T> createItemViewHolder(ViewGroup group);

        ImageItemViewHolder<T> createImageItemViewHolder(ViewGroup group);

        class ItemViewHolder<T> extends ContentRow<DealsAdapter.BaseViewHolder<?>> {
            public ItemViewHolder(View itemView, DealsAdapter.BaseViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class ImageItemViewHolder<T> extends ContentRow<DealsAdapter.ItemViewHolder<?>> {
            public ImageItemViewHolder(View itemView, DealsAdapter.ItemViewHolder<?> holder) {
                super(itemView, holder);
            }
        }
    }

    public final DealsAdapterListener listener;

    public DealsAdapter(ViewHolderFactory<AdItem> factory, DealsAdapterListener listener, Context context,
                        int adPlatform, AdsPresenter adLoader) {
        super(factory, context, adPlatform, adLoader);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        return viewType == TYPE_IMAGE_DEAL ? factory.createImageItemViewHolder(parent) : factory.createItemViewHolder(parent);
    }

}
