package com.jalrarel.phonecompare.screens.userProfile.fragment.article.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.UserProfileArticleResponse;
import com.jalrarel.phonecompare.screens.ads.AdItemsAdapter;
import com.jalrarel.phonecompare.screens.ads.AdRowFactory;
import com.jalrarel.phonecompare.screens.ads.BuiltRow;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;

/**
 * The articles of a profile (UserProfileArticleResponse.BloggerArticles) with ad slots (2
 * Facebook, 3 Google, 4 publisher) and the pagination footer (1). The screen's factory builds the
 * rows.
 */
public class UserProfileArticleAdapter<T> extends AdItemsAdapter<T> {

    /** Builds the rows of the list, one method per kind of row. */
    public interface ArticleViewHolderFactory<T> extends AdRowFactory<T> {

        StoryViewHolder<T> createStoryViewHolder(ViewGroup parent);

        ProgressHolder<T> createProgressHolder(ViewGroup parent);

        /** An article row: its view and the holder the list keeps for it. */
        class StoryViewHolder<T> extends BuiltRow<StoryContentViewHolder<T>> {
            public StoryViewHolder(View itemView, StoryContentViewHolder<T> holder) {
                super(itemView, holder);
            }
        }

        class ProgressHolder<T> extends BuiltRow<PaginationViewHolder<T>> {
            public ProgressHolder(View itemView, PaginationViewHolder<T> holder) {
                super(itemView, holder);
            }
        }
    }

    /** Shows or hides the footer that stands for the next page while it loads. */
    public interface Listener {
        void setLoading(boolean loading);
    }

    public final Listener listener = new Listener() {
        @Override
        public void setLoading(boolean loading) {
            setFooterShown(loading);
        }
    };

    private final ArticleViewHolderFactory<T> factory;

    public UserProfileArticleAdapter(ArticleViewHolderFactory<T> factory, Context context) {
        super(factory);
        this.factory = factory;
    }

    public UserProfileArticleResponse.BloggerArticles getStory(int position) {
        return (UserProfileArticleResponse.BloggerArticles) items.get(position);
    }

    /** Puts the article back at its position (after a like) and redraws the row. */
    public void updateItem(int position, UserProfileArticleResponse.BloggerArticles article) {
        items.set(position, article);
        notifyItemChanged(position);
    }

    @Override
    protected RecyclerView.ViewHolder createFooter(ViewGroup parent) {
        return factory.createProgressHolder(parent).holder;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        return factory.createStoryViewHolder(parent).holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean bindRow(RecyclerView.ViewHolder holder, Object item) {
        if (holder instanceof StoryContentViewHolder) {
            ((StoryContentViewHolder<T>) holder).bind((UserProfileArticleResponse.BloggerArticles) item);
            return true;
        }
        return false;
    }
}
