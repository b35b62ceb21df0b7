/*
 * Builds rows for the specifications list, which has category rows, property rows that use the
 * sub-item layout, and ad rows. Category rows get the fragment's context, while property rows get
 * only their view, so neither kind loads images through Picasso. Ad rows go to the fragment's
 * shared create methods, as in the competitors and reviews lists.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.FacebookAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.PublisherAdViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.specs.OverviewSpecsCategoryViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.specs.OverviewSpecsPropertyViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.specs.SpecsAdapter;

final class OverviewSpecsHolderFactory implements SpecsAdapter.ViewHolderFactory<AdItem> {

    final OverviewFragment fragment;

    OverviewSpecsHolderFactory(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final SpecsAdapter.ViewHolderFactory.CategoryItemViewHolder<AdItem> createCategoryViewHolder(ViewGroup
                                                                                            group) {
        // Uses the activity's inflater, so the fragment must be attached. The row is left
        // unattached for the list to add.
        View view = this.fragment.getActivity().getLayoutInflater().inflate(R.layout
                .layout_product_overview_specs_items, group, false);
        // The category holder gets fragment.context at creation time, so the context must be set
        // before the list builds its first category row.
        return new SpecsAdapter.ViewHolderFactory.CategoryItemViewHolder<>(view, new
                OverviewSpecsCategoryViewHolder<>(view, this.fragment.context));
    }

    @Override
    public final SpecsAdapter.ViewHolderFactory.PropertyItemViewHolder<AdItem> createPropertyViewHolder(ViewGroup
                                                                                         group) {
        View view = this.fragment.getActivity().getLayoutInflater().inflate(R.layout
                .layout_product_overview_specs_sub_items, group, false);
        // Unlike the category holder, the property holder gets no context or image loader.
        return new SpecsAdapter.ViewHolderFactory.PropertyItemViewHolder<>(view, new
                OverviewSpecsPropertyViewHolder<>(view));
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
