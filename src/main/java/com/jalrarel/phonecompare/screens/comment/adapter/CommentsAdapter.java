package com.jalrarel.phonecompare.screens.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.screens.ads.AdRowFactory;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.BuiltRow;

/**
 * The comments of a story or review: posted comments (list type 47), the ones being posted (48),
 * ad slots (2, 3, 4) and the pagination footer (1). A long press on one of the user's own
 * comments opens the listener's comment menu.
 */
public class CommentsAdapter<T> extends PostsAdapter<T, CommentsResponse> {

    /**
     * Builds the rows of the list, one method per kind of row; each returns the row's view with
     * the holder the list keeps for it.
     */
    public interface ViewHolderFactory<T> extends AdRowFactory.Paged<T> {

        CommentHolder<T> createCommentHolder(ViewGroup parent);

        PostingHolder<T> createPostingHolder(ViewGroup parent);

        class CommentHolder<T> extends BuiltRow<CommentsViewHolder<T>> {
            public CommentHolder(View itemView, CommentsViewHolder<T> holder) {
                super(itemView, holder);
            }
        }

        class PostingHolder<T> extends BuiltRow<CommentsViewHolderTemp<T>> {
            public PostingHolder(View itemView, CommentsViewHolderTemp<T> holder) {
                super(itemView, holder);
            }
        }
    }

    /** A row of a posted comment, which hands back the comment it shows. */
    public abstract static class ItemHolder<T> extends PostHolder<CommentsResponse> {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        public abstract CommentsResponse getResponse();
    }

    /** A row of a comment being posted. */
    public abstract static class PlainHolder<T> extends PostHolder<CommentsResponse> {

        public PlainHolder(View itemView) {
            super(itemView);
        }
    }

    /** The comment screen. */
    public final CommentItemListener listener;

    private final ViewHolderFactory<T> factory;

    public CommentsAdapter(ViewHolderFactory<T> factory, Context context, int adType, AdsPresenter adsPresenter,
                           CommentItemListener listener) {
        super(factory, context, 48);
        this.factory = factory;
        this.listener = listener;
    }

    public int positionOf(CommentsResponse comment) {
        return items.indexOf(comment);
    }

    @Override
    protected RecyclerView.ViewHolder createPostedRow(ViewGroup parent) {
        return factory.createCommentHolder(parent).holder;
    }

    @Override
    protected RecyclerView.ViewHolder createPostingRow(ViewGroup parent) {
        return factory.createPostingHolder(parent).holder;
    }

    @Override
    protected CommentsResponse postShownBy(RecyclerView.ViewHolder holder) {
        return ((ItemHolder<?>) holder).getResponse();
    }

    @Override
    protected void showMenu(CommentsResponse comment) {
        listener.showCommentMenu(comment);
    }
}
