package com.jalrarel.phonecompare.screens.product.overview.adapter.article;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.screens.ads.ContentRow;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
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
    public abstract static class BaseViewHolder<T> extends ItemHolder<ProductOverviewResponse.StoriesWithoutYoutube> {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract ProductOverviewResponse.StoriesWithoutYoutube getStory();
    }

    /** Builds the section's rows: one per article and one per kind of ad slot. */
    public interface ViewHolderFactory<T> extends AdItemRows<T> {
        ItemViewHolder<T> createItemViewHolder(ViewGroup group);

        class ItemViewHolder<T> extends ContentRow<BaseViewHolder<?>> {
            public ItemViewHolder(View itemView, BaseViewHolder<?> holder) {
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
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        return factory.createItemViewHolder(parent);
    }

}
