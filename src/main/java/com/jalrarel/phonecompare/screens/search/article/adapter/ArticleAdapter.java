/*
 * Lists the articles a search returns, mixed with ad slots, on top of SearchResultsAdapter. The
 * screen's factory is passed to the base class as its AdRows for the three ad view types, and it
 * is also kept here to build the article row. Each nested row class wraps the holder that binds
 * the content, so a row hands its item straight to that holder.
 */
package com.jalrarel.phonecompare.screens.search.article.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.SearchArticleResponse;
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
        // The factory doubles as the base class's AdRows, so ad rows are built through it as well.
        super(factory);
        this.factory = factory;
    }

    @Override
    protected Row createResultRow(ViewGroup parent) {
        // This row is used for view type 0, which the base class gives to any item that is not an
        // AdItem of type 2, 3 or 4. Such items must be SearchArticleResponse, or the holder's bind
        // fails on the cast.
        return factory.createArticleHolder(parent);
    }

    /** Base of the holder that shows one result. */
    public abstract static class BaseViewHolder<T> extends ResultHolder<T, SearchArticleResponse> {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Builds the list's holders; the screen supplies the views and the holders that bind them. */
    public interface ArticleAdapterViewTypes<T> extends AdRows<T> {

        ArticleViewHolder<T> createArticleHolder(ViewGroup parent);

        class ArticleViewHolder<T> extends ResultRow<T, SearchArticleResponse> {
            public ArticleViewHolder(View itemView, BaseViewHolder<T> holder) {
                super(itemView, holder);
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

        /**
         * A type-4 item reaching this row is bound as a PublisherAdsResponse.
         */
        class PublisherViewHolder<T> extends PublisherRow<T> {
            public PublisherViewHolder(View itemView, PublisherAdsViewHolder<T> holder) {
                super(itemView, holder);
            }
        }
    }
}
