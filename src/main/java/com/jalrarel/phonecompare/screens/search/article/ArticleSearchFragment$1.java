package com.jalrarel.phonecompare.screens.search.article;

import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.search.article.adapter.ArticleAdapter;
import com.jalrarel.phonecompare.screens.search.article.adapter.SearchArticleViewHolder;
import com.facebook.FacebookSdk;

/**
 * Creates the article list's holders: article rows and three kinds of ad rows. Each one inflates
 * against parent without attaching, so the list can add the view itself.
 */
final class ArticleSearchFragment$1 implements ArticleAdapter.ArticleAdapterViewTypes<AdItem> {
    final ArticleSearchFragment fragment;

    ArticleSearchFragment$1(final ArticleSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ArticleAdapter.ArticleAdapterViewTypes.ArticleViewHolder<AdItem> createArticleHolder(final ViewGroup parent) {
        final View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_article_content_similar_article_child, parent, false);
        // The value returned by FacebookSdk.getApplicationContext() must be the MainApplication instance, or this cast throws.
        return new ArticleAdapter.ArticleAdapterViewTypes.ArticleViewHolder<AdItem>(view, new SearchArticleViewHolder<AdItem>(view, ((MainApplication) FacebookSdk.getApplicationContext()).getPicasso()));
    }

    @Override
    public final ArticleAdapter.ArticleAdapterViewTypes.FacebookViewHolder<AdItem> createFacebookAdHolder(final ViewGroup parent) {
        final View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
        // The Facebook ad holder wraps the same inflated view as the outer holder.
        return new ArticleAdapter.ArticleAdapterViewTypes.FacebookViewHolder<AdItem>(view, new FacebookAdViewHolder2<AdItem>(view));
    }

    @Override
    public final ArticleAdapter.ArticleAdapterViewTypes.GoogleViewHolder<AdItem> createGoogleAdHolder(final ViewGroup parent) {
        final View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
        return new ArticleAdapter.ArticleAdapterViewTypes.GoogleViewHolder<AdItem>(view, new GoogleAdViewHolder2<AdItem>(view));
    }

    @Override
    public final ArticleAdapter.ArticleAdapterViewTypes.PublisherViewHolder<AdItem> createPublisherAdHolder(final ViewGroup parent) {
        final View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
        // The publisher ad holder also wraps the view it is inflated into.
        return new ArticleAdapter.ArticleAdapterViewTypes.PublisherViewHolder<AdItem>(view, new PublisherAdsViewHolder<AdItem>(view));
    }
}
