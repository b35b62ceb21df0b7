/*
 * Lists the articles a tag search finds between ad slots, and the screen's factory makes every
 * row. This factory does not extend AdRows, unlike the factories of the other search adapters. So
 * null goes to SearchResultsAdapter, and all four row hooks are overridden here to take their rows
 * from the factory instead. Each nested row class pairs an item view with the holder that binds
 * it.
 */
package com.jalrarel.phonecompare.screens.search.tag.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.SearchTagResponse;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.search.SearchResultsAdapter;

/**
 * The articles a tag search finds (articles carrying a matching tag), with ad slots.
 */
public class SearchTagAdapter<T> extends SearchResultsAdapter {

    private final ViewHolderFactory<T> factory;

    public SearchTagAdapter(ViewHolderFactory<T> factory, Context context) {
        // The superclass gets no factory; the row-creation overrides below supply every kind of
        // row, ads included.
        super(null);
        this.factory = factory;
    }

    /**
     * Result rows come from createItemHolder, and their holder binds a SearchTagResponse.
     */
    @Override
    protected Row createResultRow(ViewGroup parent) {
        return factory.createItemHolder(parent);
    }

    /**
     * Facebook ad rows also come from this adapter's factory, since the superclass was given none
     * to ask.
     */
    @Override
    protected Row createFacebookRow(ViewGroup parent) {
        return factory.createFacebookHolder(parent);
    }

    @Override
    protected Row createGoogleRow(ViewGroup parent) {
        return factory.createGoogleHolder(parent);
    }

    @Override
    protected Row createPublisherRow(ViewGroup parent) {
        return factory.createPublisherHolder(parent);
    }

    /** Base of the holder that shows one result. */
    public abstract static class BaseViewHolder<T> extends ResultHolder<T, SearchTagResponse> {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Builds the list's holders; the screen supplies the views and the holders that bind them. */
    public interface ViewHolderFactory<T> {

        ItemHolder<T> createItemHolder(ViewGroup parent);

        FacebookHolder<T> createFacebookHolder(ViewGroup parent);

        GoogleHolder<T> createGoogleHolder(ViewGroup parent);

        PublisherHolder<T> createPublisherHolder(ViewGroup parent);

        /**
         * The article row joins an item view with the BaseViewHolder that binds a
         * SearchTagResponse to it.
         */
        class ItemHolder<T> extends ResultRow<T, SearchTagResponse> {
            public ItemHolder(View itemView, BaseViewHolder<T> holder) {
                super(itemView, holder);
            }
        }

        class FacebookHolder<T> extends FacebookRow<T> {
            public FacebookHolder(View itemView, FacebookAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class GoogleHolder<T> extends GoogleRow<T> {
            public GoogleHolder(View itemView, GoogleAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class PublisherHolder<T> extends PublisherRow<T> {
            public PublisherHolder(View itemView, PublisherAdsViewHolder<T> holder) {
                super(itemView, holder);
            }
        }
    }
}
