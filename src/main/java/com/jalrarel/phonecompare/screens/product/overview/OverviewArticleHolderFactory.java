/*
 * Builds the row views for the product overview's article list, with one create method per row
 * kind. Each method inflates a layout into the list's parent without attaching it, then wraps the
 * view with a holder that binds that kind of row. The article row gets the presenter's Picasso
 * instance for images, and the three ad rows get Facebook, Google and publisher ad holders. The
 * list adapter decides which method to call for each position.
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
import com.jalrarel.phonecompare.screens.product.overview.adapter.article.ArticleAdapter;
import com.jalrarel.phonecompare.screens.product.overview.adapter.article.OverviewArticleViewHolder;

/**
 * Keeps the fragment so that each create call reads its inflater and presenter at that moment, not
 * when the factory is built.
 */
final class OverviewArticleHolderFactory implements ArticleAdapter.ViewHolderFactory<AdItem> {

    final OverviewFragment fragment;

    OverviewArticleHolderFactory(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ArticleAdapter.ViewHolderFactory.ItemViewHolder<AdItem> createItemViewHolder(ViewGroup group) {
        // The activity's inflater is read here, so this row can only be built while the fragment
        // is attached to an activity. attachToRoot is false because the list adds the row itself.
        View view = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_product_overview_article_items, group, false);
        return new ArticleAdapter.ViewHolderFactory.ItemViewHolder<>(view, new OverviewArticleViewHolder<>(view, this.fragment.presenter.getPicasso()));
    }

    @Override
    public final ArticleAdapter.ViewHolderFactory.FacebookAdItemViewHolder<AdItem> createFacebookAdViewHolder(ViewGroup group) {
        // The Facebook ad goes into the container layout; the video list uses the same layout.
        View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_ad_facebook_container, group, false);
        return new ArticleAdapter.ViewHolderFactory.FacebookAdItemViewHolder<>(view, new FacebookAdViewHolder2<>(view));
    }

    @Override
    public final ArticleAdapter.ViewHolderFactory.GoogleAdItemViewHolder<AdItem> createGoogleAdViewHolder(ViewGroup group) {
        View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_ad_google_container, group, false);
        // The ad unit and size are set on the holder before it is returned. Unlike the deals
        // banner, loadAd() is not called here.
        GoogleAdViewHolder adHolder = new GoogleAdViewHolder<>(view);
        adHolder.adUnitId = AdMobAdUnits.ARTICLE_CONTAINER;
        // 300 by 200 is the same size the video list's Google ad uses.
        adHolder.setSize(300, 200);
        return new ArticleAdapter.ViewHolderFactory.GoogleAdItemViewHolder<>(view, adHolder);
    }

    @Override
    public final ArticleAdapter.ViewHolderFactory.PublisherAdItemViewHolder<AdItem> createPublisherAdViewHolder(ViewGroup group) {
        View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_ad_publisher_horizontal, group, false);
        // Pairs the horizontal publisher layout with the horizontal publisher holder.
        return new ArticleAdapter.ViewHolderFactory.PublisherAdItemViewHolder<>(view, new PublisherAdsHorizontalViewHolder<>(view));
    }
}
