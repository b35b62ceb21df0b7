package com.jalrarel.phonecompare.screens.reply.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.ReplyResponse;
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
 * The replies of a comment: posted replies (list type 49), the ones being posted (50), ad slots
 * (2, 3, 4) and the pagination footer (1). A long press on one of the user's own replies opens the
 * listener's reply menu.
 */
public class ReplyAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Builds the rows of the list, one method per kind of row; each returns the row's view with
     * the holder the list keeps for it.
     */
    public interface ViewHolderFactory<T> {

        ReplyItemHolder<T> createItemHolder(ViewGroup parent);

        ReplyPostingHolder<T> createPostingHolder(ViewGroup parent);

        FacebookAdHolder<T> createFacebookAdHolder(ViewGroup parent);

        GoogleAdHolder<T> createGoogleAdHolder(ViewGroup parent);

        PublisherAdHolder<T> createPublisherAdHolder(ViewGroup parent);

        PaginationHolder<T> createPaginationHolder(ViewGroup parent);

        class ReplyItemHolder<T> {
            public final View itemView;
            public final ReplyViewHolder<T> holder;

            public ReplyItemHolder(View itemView, ReplyViewHolder<T> holder) {
                this.itemView = itemView;
                this.holder = holder;
            }
        }

        class ReplyPostingHolder<T> {
            public final View itemView;
            public final ReplyViewHolderTemp<T> holder;

            public ReplyPostingHolder(View itemView, ReplyViewHolderTemp<T> holder) {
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

    /** A row of a posted reply, which hands back the reply it shows. */
    public abstract static class ReplyHolderBase<T> extends RecyclerView.ViewHolder {

        public ReplyHolderBase(View itemView) {
            super(itemView);
        }

        public abstract ReplyResponse getReply();

        public abstract void bind(ReplyResponse reply);
    }

    /** A row of a reply being posted. */
    public abstract static class ReplyTempHolderBase<T> extends RecyclerView.ViewHolder {

        public ReplyTempHolderBase(View itemView) {
            super(itemView);
        }

        public abstract void bind(ReplyResponse reply);
    }

    /** The replies (ReplyResponse), ad slots and the LoadingItem footer. */
    public List items = new ArrayList<>();

    /** The reply screen. */
    public final ReplyLongClickListener itemListener;

    private final ViewHolderFactory<T> factory;
    private final Context context;

    public ReplyAdapter(ViewHolderFactory<T> factory, Context context, int adType, AdsPresenter adsPresenter,
                        ReplyLongClickListener itemListener) {
        this.factory = factory;
        this.context = context;
        this.itemListener = itemListener;
    }

    public int getPosition(ReplyResponse reply) {
        return items.indexOf(reply);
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
            case 50:
                return factory.createPostingHolder(parent).holder;
            default:
                final ReplyViewHolder<T> holder = factory.createItemHolder(parent).holder;
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ReplyResponse reply = holder.getReply();
                        if (!isOwn(reply.getProfile_id())) {
                            return false;
                        }
                        itemListener.showReplyMenu(reply);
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
        if (holder instanceof ReplyHolderBase) {
            ((ReplyHolderBase<T>) holder).bind((ReplyResponse) item);
        } else if (holder instanceof ReplyTempHolderBase) {
            ((ReplyTempHolderBase<T>) holder).bind((ReplyResponse) item);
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
