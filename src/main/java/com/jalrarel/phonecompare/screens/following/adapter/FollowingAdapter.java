package com.jalrarel.phonecompare.screens.following.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.FollowingResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;

import java.util.List;

/**
 * The profiles a profile follows (FollowingResponse) with ad slots (2 Facebook, 3 Google, 4 publisher) and the
 * pagination footer (1). The screen's factory builds the rows.
 */
public class FollowingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Base of the profile rows. */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(FollowingResponse profile);
    }

    /** Builds the rows of the list, one method per kind of row. */
    public interface ViewHolderFactory<T> {

        ProfileHolder<T> createProfileHolder(ViewGroup parent);

        FacebookAdHolder<T> createFacebookAdHolder(ViewGroup parent);

        GoogleAdHolder<T> createGoogleAdHolder(ViewGroup parent);

        PublisherAdHolder<T> createPublisherAdHolder(ViewGroup parent);

        ProgressHolder<T> createProgressHolder(ViewGroup parent);

        /** A profile row: its view and the holder the list keeps for it. */
        class ProfileHolder<T> {
            public final View itemView;
            public final BaseViewHolder<?> holder;

            public ProfileHolder(View itemView, BaseViewHolder<?> holder) {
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

        class ProgressHolder<T> {
            public final View itemView;
            public final PaginationViewHolder<T> holder;

            public ProgressHolder(View itemView, PaginationViewHolder<T> holder) {
                this.itemView = itemView;
                this.holder = holder;
            }
        }
    }

    /** The rows (null until the first page arrives): profiles, ad slots and the LoadingItem footer. */
    public List<AdItem> items;

    private final ViewHolderFactory<T> factory;

    public FollowingAdapter(ViewHolderFactory<T> factory, Context context) {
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
        return item instanceof FollowingResponse ? Long.parseLong(((FollowingResponse) item).getProfile_id()) : RecyclerView.NO_ID;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case LoadingItem.TYPE:
                return factory.createProgressHolder(parent).holder;
            case 2:
                return factory.createFacebookAdHolder(parent).holder;
            case 3:
                return factory.createGoogleAdHolder(parent).holder;
            case 4:
                return factory.createPublisherAdHolder(parent).holder;
            default:
                return factory.createProfileHolder(parent).holder;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdItem item = items.get(position);
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder<?>) holder).bind((FollowingResponse) item);
        } else if (holder instanceof FacebookAdViewHolder2) {
            ((FacebookAdViewHolder2<T>) holder).bind((T) item);
        } else if (holder instanceof GoogleAdViewHolder2) {
            ((GoogleAdViewHolder2<T>) holder).bind((T) item);
        } else if (holder instanceof PublisherAdsViewHolder) {
            ((PublisherAdsViewHolder<T>) holder).bindAd((PublisherAdsResponse) item);
        }
    }
}
