package com.jalrarel.phonecompare.screens.userProfile.fragment.review.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.Application.network.response.UserProfileReviewResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;

import java.util.List;

/**
 * The reviews of a profile (UserProfileReviewResponse) with ad slots (2 Facebook, 3 Google, 4
 * publisher) and the pagination footer (1). The screen's factory builds the rows.
 */
public class UserProfileReviewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Builds the rows of the list, one method per kind of row. */
    public interface ViewHolderFactory<T> {

        ReviewViewHolder<T> createReviewHolder(ViewGroup parent);

        FacebookAdHolder<T> createFacebookAdHolder(ViewGroup parent);

        GoogleAdHolder<T> createGoogleAdHolder(ViewGroup parent);

        PublisherAdHolder<T> createPublisherAdHolder(ViewGroup parent);

        PaginationHolder<T> createPaginationHolder(ViewGroup parent);

        /** A review row: its view and the holder the list keeps for it. */
        class ReviewViewHolder<T> {
            public final View itemView;
            public final UserProfileReviewViewHolder<?> holder;

            public ReviewViewHolder(View itemView, UserProfileReviewViewHolder<?> holder) {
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

    /** Shows or hides the footer that stands for the next page while it loads. */
    public interface PaginationListener {
        void setLoading(boolean loading);
    }

    /** The rows (null until the first page arrives): reviews, ad slots and the LoadingItem footer. */
    public List<AdItem> items;

    public final PaginationListener paginationListener = new PaginationListener() {
        @Override
        public void setLoading(boolean loading) {
            int last = getItemCount() - 1;
            boolean shown = last >= 0 && items.get(last) instanceof LoadingItem;
            if (loading && !shown && items != null) {
                items.add(new LoadingItem());
                notifyItemInserted(items.size() - 1);
            } else if (!loading && shown) {
                items.remove(last);
                notifyItemRemoved(last);
            }
        }
    };

    private final ViewHolderFactory<T> factory;

    public UserProfileReviewAdapter(ViewHolderFactory<T> factory, Context context) {
        this.factory = factory;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getListItemType();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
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
            default:
                return factory.createReviewHolder(parent).holder;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdItem item = items.get(position);
        if (holder instanceof UserProfileReviewViewHolder) {
            ((UserProfileReviewViewHolder<?>) holder).bind((UserProfileReviewResponse) item);
        } else if (holder instanceof FacebookAdViewHolder2) {
            ((FacebookAdViewHolder2<T>) holder).bind((T) item);
        } else if (holder instanceof GoogleAdViewHolder2) {
            ((GoogleAdViewHolder2<T>) holder).bind((T) item);
        } else if (holder instanceof PublisherAdsViewHolder) {
            ((PublisherAdsViewHolder<T>) holder).bindAd((PublisherAdsResponse) item);
        }
    }
}
