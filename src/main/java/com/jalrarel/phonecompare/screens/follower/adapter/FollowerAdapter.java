package com.jalrarel.phonecompare.screens.follower.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.FollowerResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;

import java.util.List;

/**
 * The followers of a profile (FollowerResponse) with ad slots (2 Facebook, 3 Google, 4 publisher) and the
 * pagination footer (1). The screen's factory builds the rows.
 */
public class FollowerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Base of the profile rows. */
    public abstract static class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindProfile(FollowerResponse profile);
    }

    /** Builds the rows of the list, one method per kind of row. */
    public interface ViewHolderFactory<T> {

        ProfileItemHolder<T> createProfileViewHolder(ViewGroup parent);

        FacebookAdItemHolder<T> createFacebookAdViewHolder(ViewGroup parent);

        GoogleAdItemHolder<T> createGoogleAdViewHolder(ViewGroup parent);

        PublisherAdItemHolder<T> createPublisherAdViewHolder(ViewGroup parent);

        PaginationItemHolder<T> createPaginationViewHolder(ViewGroup parent);

        /** A profile row: its view and the holder the list keeps for it. */
        class ProfileItemHolder<T> {
            public final View itemView;
            public final ItemViewHolder<?> holder;

            public ProfileItemHolder(View itemView, ItemViewHolder<?> holder) {
                this.itemView = itemView;
                this.holder = holder;
            }
        }

        class FacebookAdItemHolder<T> {
            public final View itemView;
            public final FacebookAdViewHolder2<T> holder;

            public FacebookAdItemHolder(View itemView, FacebookAdViewHolder2<T> holder) {
                this.itemView = itemView;
                this.holder = holder;
            }
        }

        class GoogleAdItemHolder<T> {
            public final View itemView;
            public final GoogleAdViewHolder2<T> holder;

            public GoogleAdItemHolder(View itemView, GoogleAdViewHolder2<T> holder) {
                this.itemView = itemView;
                this.holder = holder;
            }
        }

        class PublisherAdItemHolder<T> {
            public final View itemView;
            public final PublisherAdsViewHolder<T> holder;

            public PublisherAdItemHolder(View itemView, PublisherAdsViewHolder<T> holder) {
                this.itemView = itemView;
                this.holder = holder;
            }
        }

        class PaginationItemHolder<T> {
            public final View itemView;
            public final PaginationViewHolder<T> holder;

            public PaginationItemHolder(View itemView, PaginationViewHolder<T> holder) {
                this.itemView = itemView;
                this.holder = holder;
            }
        }
    }

    /** The rows (null until the first page arrives): profiles, ad slots and the LoadingItem footer. */
    public List<AdItem> items;

    private final ViewHolderFactory<T> factory;

    public FollowerAdapter(ViewHolderFactory<T> factory, Context context) {
        this.factory = factory;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getListItemType();
    }

    /** A profile's row keeps its profile id; other rows have none. */
    @Override
    public long getItemId(int position) {
        AdItem item = items.get(position);
        return item instanceof FollowerResponse ? Long.parseLong(((FollowerResponse) item).getProfile_id()) : RecyclerView.NO_ID;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case LoadingItem.TYPE:
                return factory.createPaginationViewHolder(parent).holder;
            case 2:
                return factory.createFacebookAdViewHolder(parent).holder;
            case 3:
                return factory.createGoogleAdViewHolder(parent).holder;
            case 4:
                return factory.createPublisherAdViewHolder(parent).holder;
            default:
                return factory.createProfileViewHolder(parent).holder;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdItem item = items.get(position);
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder<?>) holder).bindProfile((FollowerResponse) item);
        } else if (holder instanceof FacebookAdViewHolder2) {
            ((FacebookAdViewHolder2<T>) holder).bind((T) item);
        } else if (holder instanceof GoogleAdViewHolder2) {
            ((GoogleAdViewHolder2<T>) holder).bind((T) item);
        } else if (holder instanceof PublisherAdsViewHolder) {
            ((PublisherAdsViewHolder<T>) holder).bindAd((PublisherAdsResponse) item);
        }
    }
}
