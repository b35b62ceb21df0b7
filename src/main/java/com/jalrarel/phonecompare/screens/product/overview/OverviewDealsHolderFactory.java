/*
 * Builds rows for the deals list on the product overview, which has two kinds of content rows plus
 * three kinds of ad rows. The plain deal row and the image deal row each get their own layout and
 * the presenter's Picasso instance. The ad rows use banner layouts without a card. Unlike the
 * article and video lists, the Google ad is requested here at creation time, so each Google ad
 * holder starts loading before any item is bound to it.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.units.google.AdMobAdUnits;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.deals.DealsAdapter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.deals.OverviewDealsImageViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.deals.OverviewDealsViewHolder;

final class OverviewDealsHolderFactory implements DealsAdapter.ViewHolderFactory<AdItem> {

    final OverviewFragment fragment;

    OverviewDealsHolderFactory(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final DealsAdapter.ViewHolderFactory.ItemViewHolder<AdItem> createItemViewHolder(ViewGroup group) {
        // The activity's inflater is read here, so the fragment must be attached. The row is not
        // attached to the group because the list adds it.
        View view = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_product_overview_deals_items, group, false);
        return new DealsAdapter.ViewHolderFactory.ItemViewHolder<>(view, new OverviewDealsViewHolder<>(view, this.fragment.presenter.getPicasso()));
    }

    @Override
    public final DealsAdapter.ViewHolderFactory.ImageItemViewHolder<AdItem> createImageItemViewHolder(ViewGroup group) {
        // Same wiring as the plain deal row but with the image row layout and holder, so both
        // content kinds load pictures through one Picasso instance.
        View view = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_product_overview_deals_image_items, group, false);
        return new DealsAdapter.ViewHolderFactory.ImageItemViewHolder<>(view, new OverviewDealsImageViewHolder<>(view, this.fragment.presenter.getPicasso()));
    }

    @Override
    public final DealsAdapter.ViewHolderFactory.FacebookAdItemViewHolder<AdItem> createFacebookAdViewHolder(ViewGroup group) {
        View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_ad_facebook_banner_no_card, group, false);
        return new DealsAdapter.ViewHolderFactory.FacebookAdItemViewHolder<>(view, new FacebookAdViewHolder2<>(view));
    }

    @Override
    public final DealsAdapter.ViewHolderFactory.GoogleAdItemViewHolder<AdItem> createGoogleAdViewHolder(ViewGroup group) {
        View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_ad_google_banner_no_card, group, false);
        // No size is set on this holder, whereas the article and video lists set 300 by 200.
        GoogleAdViewHolder adHolder = new GoogleAdViewHolder<>(view);
        // The ad unit must be set before loadAd(), which runs as soon as the holder is created, not
        // when it is bound.
        adHolder.adUnitId = AdMobAdUnits.DEALS_BANNER;
        adHolder.loadAd();
        return new DealsAdapter.ViewHolderFactory.GoogleAdItemViewHolder<>(view, adHolder);
    }

    @Override
    public final DealsAdapter.ViewHolderFactory.PublisherAdItemViewHolder<AdItem> createPublisherAdViewHolder(ViewGroup group) {
        View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_ad_publisher_no_card, group, false);
        // Uses the plain publisher holder, not the horizontal one the article and video lists use.
        return new DealsAdapter.ViewHolderFactory.PublisherAdItemViewHolder<>(view, new PublisherAdsViewHolder<>(view));
    }
}
