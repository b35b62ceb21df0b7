/*
 * Lists the profiles a search finds between ad slots, and a factory passed in by the screen makes
 * each row. The factory goes to SearchResultsAdapter, which gets the ad rows from it as AdRows. It
 * is also kept here to make the profile rows through createProfileHolder. The nested row classes
 * pair an item view with the holder that binds it, for profiles and for the three ad networks.
 */
package com.jalrarel.phonecompare.screens.search.profile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.SearchProfileResponse;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.search.SearchResultsAdapter;

/**
 * The user profiles a search finds by user name or name, with ad slots.
 */
public class SearchProfileAdapter<T> extends SearchResultsAdapter {

    /**
     * This is the same object the superclass holds as its factory, kept with its own type so
     * createProfileHolder needs no cast.
     */
    private final ItemViewHolder<T> factory;

    public SearchProfileAdapter(ItemViewHolder<T> factory, Context context) {
        super(factory);
        this.factory = factory;
    }

    /**
     * The superclass calls this for result rows; the factory supplies the whole profile row.
     */
    @Override
    protected Row createResultRow(ViewGroup parent) {
        return factory.createProfileHolder(parent);
    }

    /** Base of the holder that shows one result. */
    public abstract static class BaseViewHolder<T> extends ResultHolder<T, SearchProfileResponse> {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Builds the list's holders; the screen supplies the views and the holders that bind them. */
    public interface ItemViewHolder<T> extends AdRows<T> {

        ProfileHolder<T> createProfileHolder(ViewGroup parent);

        /**
         * The profile row joins an item view with the BaseViewHolder that binds a
         * SearchProfileResponse to it.
         */
        class ProfileHolder<T> extends ResultRow<T, SearchProfileResponse> {
            public ProfileHolder(View itemView, BaseViewHolder<T> holder) {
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
