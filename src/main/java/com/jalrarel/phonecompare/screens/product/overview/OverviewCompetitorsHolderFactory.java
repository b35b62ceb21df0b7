/*
 * Builds rows for the best-competitors list on the product overview. Only the competitor row is
 * made here, with its own layout and the presenter's Picasso instance for images. The three ad
 * rows are handed to the fragment's shared create methods, so these ads are built the same way as
 * in every other list that delegates to the fragment.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.FacebookAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.PublisherAdViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.competitors.BestCompetitorViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.competitors.CompetitorsAdapter;

final class OverviewCompetitorsHolderFactory implements CompetitorsAdapter.ViewHolderFactory<AdItem> {

    final OverviewFragment fragment;

    OverviewCompetitorsHolderFactory(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final CompetitorsAdapter.ViewHolderFactory.ItemViewHolder<AdItem> createItemViewHolder(ViewGroup group) {
        // Inflated with the activity's inflater and left unattached, since the list adds the row
        // to the group itself.
        View view = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_product_overview_best_competitors_items, group, false);
        return new CompetitorsAdapter.ViewHolderFactory.ItemViewHolder<>(view, new
                BestCompetitorViewHolder<>(view, this.fragment.presenter.getPicasso()));
    }

    @Override
    public final FacebookAdViewHolder<AdItem> createFacebookAdViewHolder(ViewGroup group) {
        // Returns the home-screen ad holder type that the fragment builds, not a wrapper local to
        // this list.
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
