package com.jalrarel.phonecompare.screens.search.product.adapter.trending;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.ProductSearchTrending;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.search.SearchResultsAdapter;

/**
 * The trending (recommended) products shown before anything is typed, with ad slots.
 */
public class TrendingAdapter<T> extends SearchResultsAdapter {

    private final TrendingViewHolderFactory<T> factory;

    public TrendingAdapter(TrendingViewHolderFactory<T> factory, Context context) {
        this.factory = factory;
    }

    @Override
    protected Row createResultRow(ViewGroup parent) {
        return factory.createTrendingHolder(parent);
    }

    @Override
    protected Row createFacebookRow(ViewGroup parent) {
        return factory.createFacebookAdHolder(parent);
    }

    @Override
    protected Row createGoogleRow(ViewGroup parent) {
        return factory.createGoogleAdHolder(parent);
    }

    @Override
    protected Row createPublisherRow(ViewGroup parent) {
        return factory.createPublisherAdHolder(parent);
    }

    /** Base of the holder that shows one result. */
    public abstract static class BaseViewHolder<T> extends AdSlot<T> {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ProductSearchTrending item);

        /** The product the holder shows now. */
        public abstract ProductSearchTrending getTrending();
    }

    /** Builds the list's holders; the screen supplies the views and the holders that bind them. */
    public interface TrendingViewHolderFactory<T> {

        TrendingItemHolder<T> createTrendingHolder(ViewGroup parent);

        TrendingFacebookAdHolder<T> createFacebookAdHolder(ViewGroup parent);

        TrendingGoogleAdHolder<T> createGoogleAdHolder(ViewGroup parent);

        TrendingPublisherAdHolder<T> createPublisherAdHolder(ViewGroup parent);

        class TrendingItemHolder<T> extends Row {
            private final BaseViewHolder<T> holder;

            public TrendingItemHolder(View itemView, BaseViewHolder<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            protected void bind(Object item) {
                holder.bind((ProductSearchTrending) item);
            }
        }

        class TrendingFacebookAdHolder<T> extends FacebookRow<T> {
            public TrendingFacebookAdHolder(View itemView, FacebookAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class TrendingGoogleAdHolder<T> extends GoogleRow<T> {
            public TrendingGoogleAdHolder(View itemView, GoogleAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class TrendingPublisherAdHolder<T> extends PublisherRow<T> {
            public TrendingPublisherAdHolder(View itemView, PublisherAdsViewHolder<T> holder) {
                super(itemView, holder);
            }
        }
    }
}
