package com.jalrarel.phonecompare.screens.search.tag;

import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.search.tag.adapter.SearchTagAdapter;
import com.jalrarel.phonecompare.screens.search.tag.adapter.SearchTagViewHolder;
import com.facebook.FacebookSdk;

/**
 * Builds the row holders for SearchTagAdapter: tag rows plus three kinds of ad rows. Each one is
 * inflated from its own layout into the given container without being attached.
 */
final class TagSearchFragment$1 implements SearchTagAdapter.ViewHolderFactory<AdItem> {
    final TagSearchFragment fragment;

    TagSearchFragment$1(TagSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ItemHolder<AdItem> createItemHolder(ViewGroup container) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = fragment.getLayoutInflater().inflate(R.layout.layout_search_tag, container, false);
        // Picasso comes from the application object reached through FacebookSdk's context, so that
        // context must be a MainApplication or the cast throws.
        return new ItemHolder<>(view, new SearchTagViewHolder<>(view,
                ((MainApplication) FacebookSdk.getApplicationContext())
                        .getPicasso()));
    }

    @Override
    public final FacebookHolder<AdItem> createFacebookHolder(ViewGroup container) {
        View view = fragment.getLayoutInflater().inflate(R.layout.layout_ad_facebook, container, false);
        return new FacebookHolder<>(view,
                new FacebookAdViewHolder2<>(view));
    }

    @Override
    public final GoogleHolder<AdItem> createGoogleHolder(ViewGroup container) {
        View view = fragment.getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, container, false);
        return new GoogleHolder<>(view,
                new GoogleAdViewHolder2<>(view));
    }

    @Override
    public final PublisherHolder<AdItem> createPublisherHolder(ViewGroup container) {
        View view = fragment.getLayoutInflater().inflate(R.layout.layout_ad_publisher, container, false);
        return new PublisherHolder<>(view,
                new PublisherAdsViewHolder<>(view));
    }
}
