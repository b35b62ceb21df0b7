/*
 * Lists trending products between ad slots, and a factory supplied by the screen builds every row.
 * The factory goes to SearchResultsAdapter, which gets the ad rows from it as AdRows. It is also
 * kept here so the product rows come from createTrendingHolder. Each nested row class pairs an
 * item view with the holder that binds it: one class for products and one for each of the three ad
 * networks.
 */
package com.jalrarel.phonecompare.screens.search.product.adapter.trending;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.ProductSearchTrending;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.search.SearchResultsAdapter;

/**
 * The trending (recommended) products shown before anything is typed, with ad slots.
 */
public class TrendingAdapter<T> extends SearchResultsAdapter {

    /**
     * This is the same object the superclass received, kept with its own type so
     * createTrendingHolder can be called without a cast.
     */
    private final TrendingViewHolderFactory<T> factory;

    public TrendingAdapter(TrendingViewHolderFactory<T> factory, Context context) {
        super(factory);
        this.factory = factory;
    }

    /**
     * The superclass calls this for each row that shows a product rather than an ad; the factory
     * supplies both the row and its binding.
     */
    @Override
    protected Row createResultRow(ViewGroup parent) {
        return factory.createTrendingHolder(parent);
    }

    /** Base of the holder that shows one result. */
    public abstract static class BaseViewHolder<T> extends ResultHolder<T, ProductSearchTrending> {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /** The product the holder shows now. */
        public abstract ProductSearchTrending getTrending();
    }

    /** Builds the list's holders; the screen supplies the views and the holders that bind them. */
    public interface TrendingViewHolderFactory<T> extends AdRows<T> {

        TrendingItemHolder<T> createTrendingHolder(ViewGroup parent);

        /**
         * The product row joins the item view with the BaseViewHolder that binds a
         * ProductSearchTrending to it.
         */
        class TrendingItemHolder<T> extends ResultRow<T, ProductSearchTrending> {
            public TrendingItemHolder(View itemView, BaseViewHolder<T> holder) {
                super(itemView, holder);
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
