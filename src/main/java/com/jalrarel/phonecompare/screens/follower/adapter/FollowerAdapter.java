/*
 * Supplies the follower list's rows to AdItemsAdapter, whose items mix FollowerResponse profiles
 * with ads and a footer. The footer hook builds a pagination row, the ad hook picks a Facebook,
 * Google or publisher row by view type, and the row hook builds a profile row. Each hook asks the
 * ViewHolderFactory and returns only the holder of the BuiltRow it gets. Binding casts the item to
 * FollowerResponse for profile holders, and each profile item uses its numeric profile id as its
 * stable item id.
 */
package com.jalrarel.phonecompare.screens.follower.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.FollowerResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdItemsAdapter;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.ads.BuiltRow;

/**
 * The followers of a profile (FollowerResponse) with ad slots (2 Facebook, 3 Google, 4 publisher) and the
 * pagination footer (1). The screen's factory builds the rows.
 */
public class FollowerAdapter<T> extends AdItemsAdapter<T> {

    /** Base of the profile rows. */
    public abstract static class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindProfile(FollowerResponse profile);
    }

    /** Builds the rows of the list, one method per kind of row. */
    public interface ViewHolderFactory<T> {

        /**
         * Each create method returns the built view together with its holder, but the adapter
         * reads only the holder.
         */
        ProfileItemHolder<T> createProfileViewHolder(ViewGroup parent);

        FacebookAdItemHolder<T> createFacebookAdViewHolder(ViewGroup parent);

        GoogleAdItemHolder<T> createGoogleAdViewHolder(ViewGroup parent);

        PublisherAdItemHolder<T> createPublisherAdViewHolder(ViewGroup parent);

        PaginationItemHolder<T> createPaginationViewHolder(ViewGroup parent);

        /** A profile row: its view and the holder the list keeps for it. */
        class ProfileItemHolder<T> extends BuiltRow<ItemViewHolder<?>> {
            public ProfileItemHolder(View itemView, ItemViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class FacebookAdItemHolder<T> extends BuiltRow<FacebookAdViewHolder2<T>> {
            public FacebookAdItemHolder(View itemView, FacebookAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class GoogleAdItemHolder<T> extends BuiltRow<GoogleAdViewHolder2<T>> {
            public GoogleAdItemHolder(View itemView, GoogleAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class PublisherAdItemHolder<T> extends BuiltRow<PublisherAdsViewHolder<T>> {
            public PublisherAdItemHolder(View itemView, PublisherAdsViewHolder<T> holder) {
                super(itemView, holder);
            }
        }

        class PaginationItemHolder<T> extends BuiltRow<PaginationViewHolder<T>> {
            public PaginationItemHolder(View itemView, PaginationViewHolder<T> holder) {
                super(itemView, holder);
            }
        }
    }

    /**
     * The single source of every row kind; no row is inflated here directly.
     */
    private final ViewHolderFactory<T> factory;

    public FollowerAdapter(ViewHolderFactory<T> factory, Context context) {
        super(null);
        this.factory = factory;
    }

    /** A profile's row keeps its profile id; other rows have none. */
    @Override
    public long getItemId(int position) {
        AdItem item = items.get(position);
        // Profile ids must be numeric strings, since Long.parseLong throws NumberFormatException
        // otherwise; for example, id "42" gives item id 42. Ad and footer items get
        // RecyclerView.NO_ID.
        return item instanceof FollowerResponse ? Long.parseLong(((FollowerResponse) item).getProfile_id()) : RecyclerView.NO_ID;
    }

    @Override
    protected RecyclerView.ViewHolder createFooter(ViewGroup parent) {
        return factory.createPaginationViewHolder(parent).holder;
    }

    @Override
    protected RecyclerView.ViewHolder createAdRow(ViewGroup parent, int viewType) {
        // View type 2 builds a Facebook ad row and 3 a Google one. Every other type that arrives
        // here, such as 4, builds a publisher row.
        if (viewType == 2) {
            return factory.createFacebookAdViewHolder(parent).holder;
        }
        return viewType == 3 ? factory.createGoogleAdViewHolder(parent).holder : factory.createPublisherAdViewHolder(parent).holder;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        // Whatever viewType arrives, a profile row is built.
        return factory.createProfileViewHolder(parent).holder;
    }

    @Override
    protected boolean bindRow(RecyclerView.ViewHolder holder, Object item) {
        // Only profile holders are bound here, and their item must be a FollowerResponse or the
        // cast throws ClassCastException. For any other holder nothing is bound and false is
        // returned.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder<?>) holder).bindProfile((FollowerResponse) item);
            return true;
        }
        return false;
    }
}
