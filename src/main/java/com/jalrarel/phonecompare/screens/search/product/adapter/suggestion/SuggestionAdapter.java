package com.jalrarel.phonecompare.screens.search.product.adapter.suggestion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.ProductSearchResponse;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.search.SearchResultsAdapter;

/**
 * The product suggestions of a search: phones whose name matches the typed text, with ad slots.
 */
public class SuggestionAdapter<T> extends SearchResultsAdapter {

    private final SuggestionViewHolderFactory<T> factory;

    public SuggestionAdapter(SuggestionViewHolderFactory<T> factory, Context context) {
        this.factory = factory;
    }

    @Override
    protected Row createResultRow(ViewGroup parent) {
        return factory.createSuggestionHolder(parent);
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

        public abstract void bind(ProductSearchResponse item);
    }

    /** Builds the list's holders; the screen supplies the views and the holders that bind them. */
    public interface SuggestionViewHolderFactory<T> {

        SuggestionItemHolder<T> createSuggestionHolder(ViewGroup parent);

        SuggestionFacebookAdHolder<T> createFacebookAdHolder(ViewGroup parent);

        SuggestionGoogleAdHolder<T> createGoogleAdHolder(ViewGroup parent);

        SuggestionPublisherAdHolder<T> createPublisherAdHolder(ViewGroup parent);

        class SuggestionItemHolder<T> extends Row {
            private final BaseViewHolder<T> holder;

            public SuggestionItemHolder(View itemView, BaseViewHolder<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            protected void bind(Object item) {
                holder.bind((ProductSearchResponse) item);
            }
        }

        class SuggestionFacebookAdHolder<T> extends FacebookRow<T> {
            public SuggestionFacebookAdHolder(View itemView, FacebookAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class SuggestionGoogleAdHolder<T> extends GoogleRow<T> {
            public SuggestionGoogleAdHolder(View itemView, GoogleAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class SuggestionPublisherAdHolder<T> extends PublisherRow<T> {
            public SuggestionPublisherAdHolder(View itemView, PublisherAdsViewHolder<T> holder) {
                super(itemView, holder);
            }
        }
    }
}
