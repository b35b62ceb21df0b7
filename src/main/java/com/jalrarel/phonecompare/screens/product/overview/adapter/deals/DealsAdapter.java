package com.jalrarel.phonecompare.screens.product.overview.adapter.deals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.AdsHolders;
import com.jalrarel.phonecompare.screens.product.AdRow;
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
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ProductOverviewResponse.AffiliateWidget widget);
    }

    /** Base of the poster row holders. */
    public abstract static class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ProductOverviewResponse.AffiliateWidget widget);
    }

    public interface ViewHolderFactory<T> {
        ItemViewHolder<T> createItemViewHolder(ViewGroup group);

        ImageItemViewHolder<T> createImageItemViewHolder(ViewGroup group);

        FacebookAdItemViewHolder<T> createFacebookAdViewHolder(ViewGroup group);

        GoogleAdItemViewHolder<T> createGoogleAdViewHolder(ViewGroup group);

        PublisherAdItemViewHolder<T> createPublisherAdViewHolder(ViewGroup group);

        class ItemViewHolder<T> extends SectionAdapter.ContentRow<DealsAdapter.BaseViewHolder<?>> {
            public ItemViewHolder(View itemView, DealsAdapter.BaseViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class ImageItemViewHolder<T> extends SectionAdapter.ContentRow<DealsAdapter.ItemViewHolder<?>> {
            public ImageItemViewHolder(View itemView, DealsAdapter.ItemViewHolder<?> holder) {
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

    public final DealsAdapterListener listener;

    public DealsAdapter(ViewHolderFactory<AdItem> factory, DealsAdapterListener listener, Context context,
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
            case TYPE_IMAGE_DEAL:
                return factory.createImageItemViewHolder(parent);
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
        ProductOverviewResponse.AffiliateWidget widget = (ProductOverviewResponse.AffiliateWidget) item;
        if (row instanceof ViewHolderFactory.ImageItemViewHolder) {
            ((ViewHolderFactory.ImageItemViewHolder<?>) row).holder.bind(widget);
        } else {
            ((ViewHolderFactory.ItemViewHolder<?>) row).holder.bind(widget);
        }
    }
}
