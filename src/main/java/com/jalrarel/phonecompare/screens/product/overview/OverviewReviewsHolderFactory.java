/*
 * Builds rows for the user reviews list on the product overview. The review row gets the
 * presenter's Picasso instance plus the product id and name read from the overview response. The
 * ad rows come from the fragment's shared create methods.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.FacebookAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.PublisherAdViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.reviews.OverviewReviewViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.reviews.ReviewsAdapter;

final class OverviewReviewsHolderFactory implements ReviewsAdapter.ViewHolderFactory<AdItem> {

    final OverviewFragment fragment;

    OverviewReviewsHolderFactory(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ReviewsAdapter.ViewHolderFactory.ItemViewHolder<AdItem> createItemViewHolder(ViewGroup group) {
        View view = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_product_overview_user_reviews_items, group, false);
        // The product id and name are read from the overview response each time a holder is
        // created, so that response must already be set before the list first creates rows.
        return new ReviewsAdapter.ViewHolderFactory.ItemViewHolder<>(view, new OverviewReviewViewHolder<>(view, this.fragment.presenter.getPicasso(), this.fragment.overviewResponse.getProductId(), this.fragment.overviewResponse.getProductName()));
    }

    @Override
    public final FacebookAdViewHolder<AdItem> createFacebookAdViewHolder(ViewGroup group) {
        // Delegates to the fragment, so these ads are built the same way as in the competitors and
        // specs lists.
        return this.fragment.createFacebookAdViewHolder(group);
    }

    @Override
    public final GoogleAdViewHolder<AdItem> createGoogleAdViewHolder(ViewGroup group) {
        return this.fragment.createGoogleAdViewHolder(group);
    }

    @Override
    public final PublisherAdViewHolder<AdItem> createPublisherAdViewHolder(ViewGroup group) {
        return this.fragment.createPublisherAdViewHolder(group);
    }
}
