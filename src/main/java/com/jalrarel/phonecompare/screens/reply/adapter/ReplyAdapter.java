package com.jalrarel.phonecompare.screens.reply.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.ReplyResponse;
import com.jalrarel.phonecompare.screens.ads.AdRowFactory;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.BuiltRow;
import com.jalrarel.phonecompare.screens.comment.adapter.PostsAdapter;

/**
 * The replies of a comment: posted replies (list type 49), the ones being posted (50), ad slots
 * (2, 3, 4) and the pagination footer (1). A long press on one of the user's own replies opens the
 * listener's reply menu.
 */
public class ReplyAdapter<T> extends PostsAdapter<T, ReplyResponse> {

    /**
     * Builds the rows of the list, one method per kind of row; each returns the row's view with
     * the holder the list keeps for it.
     */
    public interface ViewHolderFactory<T> extends AdRowFactory.Paged<T> {

        ReplyItemHolder<T> createItemHolder(ViewGroup parent);

        ReplyPostingHolder<T> createPostingHolder(ViewGroup parent);

        class ReplyItemHolder<T> extends BuiltRow<ReplyViewHolder<T>> {
            public ReplyItemHolder(View itemView, ReplyViewHolder<T> holder) {
                super(itemView, holder);
            }
        }

        class ReplyPostingHolder<T> extends BuiltRow<ReplyViewHolderTemp<T>> {
            public ReplyPostingHolder(View itemView, ReplyViewHolderTemp<T> holder) {
                super(itemView, holder);
            }
        }
    }

    /** A row of a posted reply, which hands back the reply it shows. */
    public abstract static class ReplyHolderBase<T> extends PostHolder<ReplyResponse> {

        public ReplyHolderBase(View itemView) {
            super(itemView);
        }

        public abstract ReplyResponse getReply();
    }

    /** A row of a reply being posted. */
    public abstract static class ReplyTempHolderBase<T> extends PostHolder<ReplyResponse> {

        public ReplyTempHolderBase(View itemView) {
            super(itemView);
        }
    }

    /** The reply screen. */
    public final ReplyLongClickListener itemListener;

    private final ViewHolderFactory<T> factory;

    public ReplyAdapter(ViewHolderFactory<T> factory, Context context, int adType, AdsPresenter adsPresenter,
                        ReplyLongClickListener itemListener) {
        super(factory, context, 50);
        this.factory = factory;
        this.itemListener = itemListener;
    }

    public int getPosition(ReplyResponse reply) {
        return items.indexOf(reply);
    }

    @Override
    protected RecyclerView.ViewHolder createPostedRow(ViewGroup parent) {
        return factory.createItemHolder(parent).holder;
    }

    @Override
    protected RecyclerView.ViewHolder createPostingRow(ViewGroup parent) {
        return factory.createPostingHolder(parent).holder;
    }

    @Override
    protected ReplyResponse postShownBy(RecyclerView.ViewHolder holder) {
        return ((ReplyHolderBase<?>) holder).getReply();
    }

    @Override
    protected void showMenu(ReplyResponse reply) {
        itemListener.showReplyMenu(reply);
    }
}
