/*
 * Lets a ContentRowsAdapter get its ad rows from the screen: onCreateViewHolder calls one create
 * method per ad view type, and onBindViewHolder finds each row again by its class and binds it
 * through the holder field, where the ad holder lives.
 */
package com.jalrarel.phonecompare.screens.ads;

import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;

/**
 * The ad rows of a ContentRowsAdapter's factory (2 Facebook, 3 Google, 4 publisher): each is the
 * holder the list recycles, wrapping the ad holder that binds the slot.
 */
public interface ContentAdRowFactory<T> {

    FacebookAdHolder<T> createFacebookAdHolder(ViewGroup parent);

    GoogleAdHolder<T> createGoogleAdHolder(ViewGroup parent);

    PublisherAdHolder<T> createPublisherAdHolder(ViewGroup parent);

    /**
     * ContentRowsAdapter tells ad rows apart with instanceof, so a factory must return these exact
     * classes or the slot is never bound.
     */
    class FacebookAdHolder<T> extends ContentRow<FacebookAdViewHolder2<T>> {
        public FacebookAdHolder(View itemView, FacebookAdViewHolder2<T> holder) {
            super(itemView, holder);
        }
    }

    class GoogleAdHolder<T> extends ContentRow<GoogleAdViewHolder2<T>> {
        public GoogleAdHolder(View itemView, GoogleAdViewHolder2<T> holder) {
            super(itemView, holder);
        }
    }

    /**
     * The adapter binds this holder with bindAd, casting the slot to PublisherAdsResponse.
     */
    class PublisherAdHolder<T> extends ContentRow<PublisherAdsViewHolder<T>> {
        public PublisherAdHolder(View itemView, PublisherAdsViewHolder<T> holder) {
            super(itemView, holder);
        }
    }
}
