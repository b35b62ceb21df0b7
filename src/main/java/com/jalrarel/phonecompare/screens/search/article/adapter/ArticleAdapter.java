package com.jalrarel.phonecompare.screens.search.article.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.SearchArticleResponse;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.search.SearchResultsAdapter;

/**
 * The articles a search finds by title or tag, with ad slots.
 */
public class ArticleAdapter<T> extends SearchResultsAdapter {

    private final ArticleAdapterViewTypes<T> factory;

    public ArticleAdapter(ArticleAdapterViewTypes<T> factory, Context context) {
        this.factory = factory;
    }

    @Override
    protected Row createResultRow(ViewGroup parent) {
        return factory.createArticleHolder(parent);
    }

    @Override
    protected Row createFacebookRow(ViewGroup parent) {
        return factory.createFacebookAdHolder(parent);
    }

    @Override
    protected Row createGoogleRow(ViewGroup parent) {
        return factory.createGoogleAdHolder(parent);
    }

    @Override
    protected Row createPublisherRow(ViewGroup parent) {
        return factory.createPublisherAdHolder(parent);
    }

    /** Base of the holder that shows one result. */
    public abstract static class BaseViewHolder<T> extends AdSlot<T> {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(SearchArticleResponse item);
    }

    /** Builds the list's holders; the screen supplies the views and the holders that bind them. */
    public interface ArticleAdapterViewTypes<T> {

        ArticleViewHolder<T> createArticleHolder(ViewGroup parent);

        FacebookViewHolder<T> createFacebookAdHolder(ViewGroup parent);

        GoogleViewHolder<T> createGoogleAdHolder(ViewGroup parent);

        PublisherViewHolder<T> createPublisherAdHolder(ViewGroup parent);

        class ArticleViewHolder<T> extends Row {
            private final BaseViewHolder<T> holder;

            public ArticleViewHolder(View itemView, BaseViewHolder<T> holder) {
                super(itemView);
                this.holder = holder;
            }

            @Override
            protected void bind(Object item) {
                holder.bind((SearchArticleResponse) item);
            }
        }

        class FacebookViewHolder<T> extends FacebookRow<T> {
            public FacebookViewHolder(View itemView, FacebookAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class GoogleViewHolder<T> extends GoogleRow<T> {
            public GoogleViewHolder(View itemView, GoogleAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class PublisherViewHolder<T> extends PublisherRow<T> {
            public PublisherViewHolder(View itemView, PublisherAdsViewHolder<T> holder) {
                super(itemView, holder);
            }
        }
    }
}
