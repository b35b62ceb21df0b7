package com.jalrarel.phonecompare.screens.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a story or review: posted comments (list type 47), the ones being posted (48),
 * ad slots (2, 3, 4) and the pagination footer (1). A long press on one of the user's own
 * comments opens the listener's comment menu.
 */
public class CommentsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Builds the rows of the list, one method per kind of row; each returns the row's view with
     * the holder the list keeps for it.
     */
    public interface ViewHolderFactory<T> {

        CommentHolder<T> createCommentHolder(ViewGroup parent);

        PostingHolder<T> createPostingHolder(ViewGroup parent);

        FacebookAdHolder<T> createFacebookAdHolder(ViewGroup parent);

        GoogleAdHolder<T> createGoogleAdHolder(ViewGroup parent);

        PublisherAdHolder<T> createPublisherAdHolder(ViewGroup parent);

        PaginationHolder<T> createPaginationHolder(ViewGroup parent);

        class CommentHolder<T> {
            public final View itemView;
            public final CommentsViewHolder<T> holder;

            public CommentHolder(View itemView, CommentsViewHolder<T> holder) {
                this.itemView = itemView;
                this.holder = holder;
            }
        }

        class PostingHolder<T> {
            public final View itemView;
            public final CommentsViewHolderTemp<T> holder;

            public PostingHolder(View itemView, CommentsViewHolderTemp<T> holder) {
                this.itemView = itemView;
                this.holder = holder;
            }
        }

        class FacebookAdHolder<T> {
            public final View itemView;
            public final FacebookAdViewHolder2<T> holder;

            public FacebookAdHolder(View itemView, FacebookAdViewHolder2<T> holder) {
                this.itemView = itemView;
                this.holder = holder;
            }
        }

        class GoogleAdHolder<T> {
            public final View itemView;
            public final GoogleAdViewHolder2<T> holder;

            public GoogleAdHolder(View itemView, GoogleAdViewHolder2<T> holder) {
                this.itemView = itemView;
                this.holder = holder;
            }
        }

        class PublisherAdHolder<T> {
            public final View itemView;
            public final PublisherAdsViewHolder<T> holder;

            public PublisherAdHolder(View itemView, PublisherAdsViewHolder<T> holder) {
                this.itemView = itemView;
                this.holder = holder;
            }
        }

        class PaginationHolder<T> {
            public final View itemView;
            public final PaginationViewHolder<T> holder;

            public PaginationHolder(View itemView, PaginationViewHolder<T> holder) {
                this.itemView = itemView;
                this.holder = holder;
            }
        }
    }

    /** A row of a posted comment, which hands back the comment it shows. */
    public abstract static class ItemHolder<T> extends RecyclerView.ViewHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        public abstract CommentsResponse getResponse();

        public abstract void bind(CommentsResponse response);
    }

    /** A row of a comment being posted. */
    public abstract static class PlainHolder<T> extends RecyclerView.ViewHolder {

        public PlainHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(CommentsResponse response);
    }

    /** The comments (CommentsResponse), ad slots and the LoadingItem footer. */
    public List items = new ArrayList<>();

    /** The comment screen. */
    public final CommentItemListener listener;

    private final ViewHolderFactory<T> factory;
    private final Context context;

    public CommentsAdapter(ViewHolderFactory<T> factory, Context context, int adType, AdsPresenter adsPresenter,
                           CommentItemListener listener) {
        this.factory = factory;
        this.context = context;
        this.listener = listener;
    }

    public int positionOf(CommentsResponse comment) {
        return items.indexOf(comment);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((AdItem) items.get(position)).getListItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case LoadingItem.TYPE:
                return factory.createPaginationHolder(parent).holder;
            case 2:
                return factory.createFacebookAdHolder(parent).holder;
            case 3:
                return factory.createGoogleAdHolder(parent).holder;
            case 4:
                return factory.createPublisherAdHolder(parent).holder;
            case 48:
                return factory.createPostingHolder(parent).holder;
            default:
                final CommentsViewHolder<T> holder = factory.createCommentHolder(parent).holder;
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        CommentsResponse comment = holder.getResponse();
                        if (!isOwn(comment.getProfile_id())) {
                            return false;
                        }
                        listener.showCommentMenu(comment);
                        return true;
                    }
                });
                return holder;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof ItemHolder) {
            ((ItemHolder<T>) holder).bind((CommentsResponse) item);
        } else if (holder instanceof PlainHolder) {
            ((PlainHolder<T>) holder).bind((CommentsResponse) item);
        } else if (holder instanceof FacebookAdViewHolder2) {
            ((FacebookAdViewHolder2<T>) holder).bind((T) item);
        } else if (holder instanceof GoogleAdViewHolder2) {
            ((GoogleAdViewHolder2<T>) holder).bind((T) item);
        } else if (holder instanceof PublisherAdsViewHolder) {
            ((PublisherAdsViewHolder<T>) holder).bindAd((PublisherAdsResponse) item);
        }
    }

    /** Whether profileId is the signed-in user's. */
    private boolean isOwn(String profileId) {
        int userId = ((MainApplication) context.getApplicationContext()).getSession().getUserId();
        return userId != 0 && !TextUtils.isEmpty(profileId) && profileId.equals(String.valueOf(userId));
    }
}
