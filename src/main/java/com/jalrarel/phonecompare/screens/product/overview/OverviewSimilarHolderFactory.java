/*
 * Gives the similar-phones list its row holders. Content rows are inflated from the activity's
 * inflater and wrapped in an OverviewSimilarViewHolder that gets the presenter's image loader. The
 * three ad row kinds come from the fragment's shared factory methods. The factory holds only the
 * fragment and reaches its activity and presenter again on each call.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.FacebookAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.PublisherAdViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.similar.OverviewSimilarViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.similar.SimilarAdapter;

/**
 * Builds the similar-product rows. Ad holders come from the fragment's shared factory methods.
 */
final class OverviewSimilarHolderFactory implements SimilarAdapter.ViewHolderFactory<AdItem> {

    /**
     * getActivity() and presenter are both read per call, so the fragment must be attached and its
     * presenter set before the list creates rows.
     */
    final OverviewFragment fragment;

    OverviewSimilarHolderFactory(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final SimilarAdapter.ViewHolderFactory.ItemViewHolder<AdItem> createItemViewHolder(ViewGroup group) {
        // Reuses the best-competitors row layout, so a change to that layout changes both lists.
        View view = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_product_overview_best_competitors_items, group, false);
        // Each holder gets whatever image loader the presenter returns at the moment that holder
        // is created.
        return new SimilarAdapter.ViewHolderFactory.ItemViewHolder<>(view, new OverviewSimilarViewHolder<>(view, this.fragment.presenter.getPicasso()));
    }

    @Override
    public final FacebookAdViewHolder<AdItem> createFacebookAdViewHolder(ViewGroup group) {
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
