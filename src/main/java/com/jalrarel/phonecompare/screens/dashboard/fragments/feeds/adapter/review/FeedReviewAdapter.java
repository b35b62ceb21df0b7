/*
 * Holds a mixed list of reviews, ad slots and a loading footer, and takes each row's view type
 * from the element's getListItemType, so every element must be an AdItem. onCreateViewHolder maps
 * the view type to one factory method and returns the holder that the BuiltRow wrapper carries.
 * onBindViewHolder chooses how to bind from the holder's class, not from the view type. The
 * presenter reaches the footer through paginationHandler, and insertAdAt places empty slots of the
 * adapter's single ad type.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.review;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.FeedReviewResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdItem;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.ads.BuiltRow;

import java.util.ArrayList;
import java.util.List;

/**
 * The Reviews tab's list: reviews (FeedReviewResponse) with ad slots (2 Facebook, 3 Google, 4
 * publisher) and the pagination footer (1). The screen's factory builds the rows.
 */
public class FeedReviewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Builds the rows of the list, one method per kind of row. */
    public interface ViewHolderFactory<T> {

        /**
         * Each factory method returns a BuiltRow wrapper; the adapter hands only its holder to the
         * RecyclerView.
         */
        ReviewHolder<T> createReviewHolder(ViewGroup parent);

        FacebookHolder<T> createFacebookHolder(ViewGroup parent);

        GoogleHolder<T> createGoogleHolder(ViewGroup parent);

        PublisherHolder<T> createPublisherHolder(ViewGroup parent);

        PaginationHolder<T> createPaginationHolder(ViewGroup parent);

        /** A review row: its view and the holder the list keeps for it. */
        class ReviewHolder<T> extends BuiltRow<FeedReviewViewHolder> {
            public ReviewHolder(View itemView, FeedReviewViewHolder holder) {
                super(itemView, holder);
            }
        }

        class FacebookHolder<T> extends BuiltRow<FacebookAdViewHolder2<T>> {
            public FacebookHolder(View itemView, FacebookAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class GoogleHolder<T> extends BuiltRow<GoogleAdViewHolder2<T>> {
            public GoogleHolder(View itemView, GoogleAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class PublisherHolder<T> extends BuiltRow<PublisherAdsViewHolder<T>> {
            public PublisherHolder(View itemView, PublisherAdsViewHolder<T> holder) {
                super(itemView, holder);
            }
        }

        class PaginationHolder<T> extends BuiltRow<PaginationViewHolder<T>> {
            public PaginationHolder(View itemView, PaginationViewHolder<T> holder) {
                super(itemView, holder);
            }
        }
    }

    /** Shows or hides the footer that stands for the next page while it loads. */
    public interface PaginationHandler {
        void setLoading(boolean loading);
    }

    /** The rows: reviews, ad slots and the LoadingItem footer. */
    public List items = new ArrayList<>();

    /** Requests the ads that fill the slots. */
    public final AdsPresenter adLoader;

    /** The AppComponent.AdMode code the slots are inserted for. */
    public final int adType;

    /**
     * The presenter calls this object once it is registered through
     * FeedsPresenter.setPaginationHandler.
     */
    public final PaginationHandler paginationHandler = new PaginationHandler() {
        @Override
        @SuppressWarnings("unchecked")
        public void setLoading(boolean loading) {
            // last is -1 for an empty list, and the shown check below fails safely in that case.
            int last = items.size() - 1;
            // The footer counts as shown only when it is the last element; for example, 12 items
            // with a LoadingItem at index 11 counts as shown.
            boolean shown = last >= 0 && items.get(last) instanceof LoadingItem;
            // Showing a footer that is already shown, or hiding one that is absent, does nothing,
            // so repeated calls never stack two footers.
            if (loading && !shown) {
                items.add(new LoadingItem());
                notifyItemInserted(items.size() - 1);
            } else if (!loading && shown) {
                // last is an int, so this removes by index and not by object equality.
                items.remove(last);
                notifyItemRemoved(last);
            }
        }
    };

    private final ViewHolderFactory<T> factory;

    public FeedReviewAdapter(ViewHolderFactory<T> factory, Context context, int adType, AdsPresenter adLoader) {
        this.factory = factory;
        this.adType = adType;
        this.adLoader = adLoader;
    }

    /** Inserts into list, at position, an empty slot of the ad network the adapter was made for. */
    @SuppressWarnings("unchecked")
    public void insertAdAt(List list, int position) {
        // The codes 2, 3 and 4 are the view types that onCreateViewHolder maps to the matching
        // holders, and any other adType inserts nothing. For adType 3 and position 5, a
        // GoogleAdItem(5) goes to index 5 and the later rows move up by one. No change
        // notification is sent, so when list is items the caller must notify the adapter.
        switch (adType) {
            case 2:
                list.add(position, new FacebookAdItem(position, true));
                break;
            case 3:
                list.add(position, new GoogleAdItem(position));
                break;
            case 4:
                list.add(position, new PublisherAdsResponse(position, true));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An element that is not an AdItem fails this cast with a ClassCastException.
        return ((AdItem) items.get(position)).getListItemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type that matches no case falls through to the review holder.
        switch (viewType) {
            case LoadingItem.TYPE:
                return factory.createPaginationHolder(parent).holder;
            case 2:
                return factory.createFacebookHolder(parent).holder;
            case 3:
                return factory.createGoogleHolder(parent).holder;
            case 4:
                return factory.createPublisherHolder(parent).holder;
            default:
                return factory.createReviewHolder(parent).holder;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A footer holder matches none of the branches below and is never bound.
        Object item = items.get(position);
        if (holder instanceof FeedReviewViewHolder) {
            ((FeedReviewViewHolder) holder).bind((FeedReviewResponse) item);
        } else if (holder instanceof FacebookAdViewHolder2) {
            ((FacebookAdViewHolder2<T>) holder).bind((T) item);
        } else if (holder instanceof GoogleAdViewHolder2) {
            ((GoogleAdViewHolder2<T>) holder).bind((T) item);
        } else if (holder instanceof PublisherAdsViewHolder) {
            ((PublisherAdsViewHolder<T>) holder).bindAd((PublisherAdsResponse) item);
        }
    }
}
