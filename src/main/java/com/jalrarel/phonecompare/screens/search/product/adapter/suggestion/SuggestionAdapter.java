/*
 * Lists the phones suggested for the typed search text, with ad slots between them, on top of
 * SearchResultsAdapter. The screen's factory serves twice: the base class uses it as AdRows for
 * the Facebook, Google and publisher rows, and this class uses it for the suggestion rows. The
 * nested row classes pair a row view with the holder that binds its content, so binding passes the
 * item straight through.
 */
package com.jalrarel.phonecompare.screens.search.product.adapter.suggestion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.ProductSearchResponse;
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
        // Handing the factory to the base class is what builds the ad rows for view types 2, 3 and
        // 4.
        super(factory);
        this.factory = factory;
    }

    @Override
    protected Row createResultRow(ViewGroup parent) {
        // The base class asks for this row for any item that is not an AdItem of type 2, 3 or 4.
        // Those items must be ProductSearchResponse, because the suggestion holder's bind casts to
        // it.
        return factory.createSuggestionHolder(parent);
    }

    /** Base of the holder that shows one result. */
    public abstract static class BaseViewHolder<T> extends ResultHolder<T, ProductSearchResponse> {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Builds the list's holders; the screen supplies the views and the holders that bind them. */
    public interface SuggestionViewHolderFactory<T> extends AdRows<T> {

        SuggestionItemHolder<T> createSuggestionHolder(ViewGroup parent);

        class SuggestionItemHolder<T> extends ResultRow<T, ProductSearchResponse> {
            public SuggestionItemHolder(View itemView, BaseViewHolder<T> holder) {
                super(itemView, holder);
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

        /**
         * The publisher row binds its item as a PublisherAdsResponse, so a type-4 ad item must be
         * one.
         */
        class SuggestionPublisherAdHolder<T> extends PublisherRow<T> {
            public SuggestionPublisherAdHolder(View itemView, PublisherAdsViewHolder<T> holder) {
                super(itemView, holder);
            }
        }
    }
}
