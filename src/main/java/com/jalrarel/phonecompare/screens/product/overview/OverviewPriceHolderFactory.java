/*
 * Gives the price list its row holders. Content rows are inflated here from the activity's
 * inflater into an OverviewPriceViewHolder. The three ad row kinds are passed on to the fragment,
 * so price ads look like those of the other sections built that way. Only the fragment is kept,
 * and the rest is read from it on each call.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.FacebookAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.PublisherAdViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.price.OverviewPriceViewHolder;
import com.jalrarel.phonecompare.screens.product.overview.adapter.price.PriceAdapter;

/**
 * Builds the price rows. Ad holders come from the fragment's shared factory methods.
 */
final class OverviewPriceHolderFactory implements PriceAdapter.ViewHolderFactory<AdItem> {

    /**
     * Read on every call, so the fragment must be attached to its activity whenever the list
     * creates rows. getActivity() returns null otherwise, and the inflate call throws.
     */
    final OverviewFragment fragment;

    OverviewPriceHolderFactory(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final PriceAdapter.ViewHolderFactory.ItemViewHolder<AdItem> createItemViewHolder(ViewGroup group) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself once
        // the holder is returned.
        View view = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_product_overview_price_items, group, false);
        // The row holder gets no item listener, so price rows pass no clicks on to the presenter.
        return new PriceAdapter.ViewHolderFactory.ItemViewHolder<>(view, new OverviewPriceViewHolder<>(view));
    }

    @Override
    public final FacebookAdViewHolder<AdItem> createFacebookAdViewHolder(ViewGroup group) {
        // The fragment's holder is returned unchanged, so a change there reaches every list that
        // delegates to it.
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
