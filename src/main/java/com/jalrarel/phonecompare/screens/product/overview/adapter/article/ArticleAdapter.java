package com.jalrarel.phonecompare.screens.product.overview.adapter.article;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.AdsHolders;
import com.jalrarel.phonecompare.screens.product.AdRow;
import com.jalrarel.phonecompare.screens.product.overview.adapter.SectionAdapter;

/**
 * The overview's article section: the product's stories without a video, with ad slots among
 * them.
 */
public class ArticleAdapter extends SectionAdapter<ArticleAdapter.ViewHolderFactory<AdItem>> {

    /** What the section's "all articles" link does. */
    public interface ArticleAdapterListener {
        void showMoreArticle();
    }

    /** Base of the article row holders. */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract ProductOverviewResponse.StoriesWithoutYoutube getStory();

        public abstract void bind(ProductOverviewResponse.StoriesWithoutYoutube story);
    }

    /** Builds the section's rows: one per article and one per kind of ad slot. */
    public interface ViewHolderFactory<T> {
        ItemViewHolder<T> createItemViewHolder(ViewGroup group);

        FacebookAdItemViewHolder<T> createFacebookAdViewHolder(ViewGroup group);

        GoogleAdItemViewHolder<T> createGoogleAdViewHolder(ViewGroup group);

        PublisherAdItemViewHolder<T> createPublisherAdViewHolder(ViewGroup group);

        class ItemViewHolder<T> extends SectionAdapter.ContentRow<BaseViewHolder<?>> {
            public ItemViewHolder(View itemView, BaseViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class FacebookAdItemViewHolder<T> extends AdRow<T> {
            public FacebookAdItemViewHolder(View itemView, FacebookAdViewHolder2<AdItem> holder) {
                super(itemView, holder);
            }
        }

        class GoogleAdItemViewHolder<T> extends AdRow<T> {
            public GoogleAdItemViewHolder(View itemView, GoogleAdViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class PublisherAdItemViewHolder<T> extends AdRow<T> {
            public PublisherAdItemViewHolder(View itemView, AdsHolders<?> holder) {
                super(itemView, holder);
            }
        }
    }

    public final ArticleAdapterListener listener;

    public ArticleAdapter(ViewHolderFactory<AdItem> factory, ArticleAdapterListener listener, Context context,
                          int adPlatform, AdsPresenter adLoader) {
        super(factory, context, adPlatform, adLoader);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return factory.createFacebookAdViewHolder(parent);
            case 3:
                return factory.createGoogleAdViewHolder(parent);
            case 4:
                return factory.createPublisherAdViewHolder(parent);
            default:
                return factory.createItemViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder row, int position) {
        AdItem item = items.get(position);
        if (!bindAdRow(row, item)) {
            ((ViewHolderFactory.ItemViewHolder<?>) row).holder.bind((ProductOverviewResponse.StoriesWithoutYoutube) item);
        }
    }
}
