/*
 * Builds rows for the video list on the product overview, in the same way as the article list's
 * factory. The video row gets its own layout and the presenter's Picasso instance. The Facebook ad
 * shares the article list's container layout. The Google ad gets its own unit and a 300 by 200
 * size, but loadAd() is not called here.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.units.google.AdMobAdUnits;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsHorizontalViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.video.OverviewVideoViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.video.VideoAdapter;

final class OverviewVideoHolderFactory implements VideoAdapter.ViewHolderFactory<AdItem> {

    final OverviewFragment fragment;

    OverviewVideoHolderFactory(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final VideoAdapter.ViewHolderFactory.ItemViewHolder<AdItem> createItemViewHolder(ViewGroup group) {
        // The activity's inflater is read here, so the fragment must be attached. attachToRoot is
        // false because the list adds the row itself.
        View view = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_product_overview_video_items, group, false);
        return new VideoAdapter.ViewHolderFactory.ItemViewHolder<>(view, new OverviewVideoViewHolder<>(view, this.fragment.presenter.getPicasso()));
    }

    @Override
    public final VideoAdapter.ViewHolderFactory.FacebookAdItemViewHolder<AdItem> createFacebookAdViewHolder(ViewGroup group) {
        // Shares the Facebook container layout with the article list.
        View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_ad_facebook_container, group, false);
        return new VideoAdapter.ViewHolderFactory.FacebookAdItemViewHolder<>(view, new FacebookAdViewHolder2<>(view));
    }

    @Override
    public final VideoAdapter.ViewHolderFactory.GoogleAdItemViewHolder<AdItem> createGoogleAdViewHolder(ViewGroup group) {
        View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_ad_google_container, group, false);
        GoogleAdViewHolder adHolder = new GoogleAdViewHolder<>(view);
        // This is a different ad unit from the article list's, so the two lists request different
        // units even though their layout and size match.
        adHolder.adUnitId = AdMobAdUnits.VIDEO_CONTAINER;
        adHolder.setSize(300, 200);
        return new VideoAdapter.ViewHolderFactory.GoogleAdItemViewHolder<>(view, adHolder);
    }

    @Override
    public final VideoAdapter.ViewHolderFactory.PublisherAdItemViewHolder<AdItem> createPublisherAdViewHolder(ViewGroup group) {
        // Pairs the plain publisher layout with the horizontal publisher holder, whereas the
        // article list uses the horizontal layout for the same holder.
        View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_ad_publisher, group, false);
        return new VideoAdapter.ViewHolderFactory.PublisherAdItemViewHolder<>(view, new PublisherAdsHorizontalViewHolder<>(view));
    }
}
