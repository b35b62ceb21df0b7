package com.jalrarel.phonecompare.screens.ads;

import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;

/**
 * The ad rows of a list's row factory (2 Facebook, 3 Google, 4 publisher): each method returns
 * the row's view with the holder the list keeps for it.
 */
public interface AdRowFactory<T> {

    FacebookAdHolder<T> createFacebookAdHolder(ViewGroup parent);

    GoogleAdHolder<T> createGoogleAdHolder(ViewGroup parent);

    PublisherAdHolder<T> createPublisherAdHolder(ViewGroup parent);

    class FacebookAdHolder<T> extends BuiltRow<FacebookAdViewHolder2<T>> {
        public FacebookAdHolder(View itemView, FacebookAdViewHolder2<T> holder) {
            super(itemView, holder);
        }
    }

    class GoogleAdHolder<T> extends BuiltRow<GoogleAdViewHolder2<T>> {
        public GoogleAdHolder(View itemView, GoogleAdViewHolder2<T> holder) {
            super(itemView, holder);
        }
    }

    class PublisherAdHolder<T> extends BuiltRow<PublisherAdsViewHolder<T>> {
        public PublisherAdHolder(View itemView, PublisherAdsViewHolder<T> holder) {
            super(itemView, holder);
        }
    }

    /** The ad rows and the pagination footer (LoadingItem.TYPE) of a paged list. */
    interface Paged<T> extends AdRowFactory<T> {

        PaginationHolder<T> createPaginationHolder(ViewGroup parent);

        class PaginationHolder<T> extends BuiltRow<PaginationViewHolder<T>> {
            public PaginationHolder(View itemView, PaginationViewHolder<T> holder) {
                super(itemView, holder);
            }
        }
    }
}
