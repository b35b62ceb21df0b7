package com.jalrarel.phonecompare.screens.following.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.FollowingResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdItemsAdapter;
import com.jalrarel.phonecompare.screens.ads.AdRowFactory;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.BuiltRow;

/**
 * The profiles a profile follows (FollowingResponse) with ad slots (2 Facebook, 3 Google, 4 publisher) and the
 * pagination footer (1). The screen's factory builds the rows.
 */
public class FollowingAdapter<T> extends AdItemsAdapter<T> {

    /** Base of the profile rows. */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(FollowingResponse profile);
    }

    /** Builds the rows of the list, one method per kind of row. */
    public interface ViewHolderFactory<T> extends AdRowFactory<T> {

        ProfileHolder<T> createProfileHolder(ViewGroup parent);

        ProgressHolder<T> createProgressHolder(ViewGroup parent);

        /** A profile row: its view and the holder the list keeps for it. */
        class ProfileHolder<T> extends BuiltRow<BaseViewHolder<?>> {
            public ProfileHolder(View itemView, BaseViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class ProgressHolder<T> extends BuiltRow<PaginationViewHolder<T>> {
            public ProgressHolder(View itemView, PaginationViewHolder<T> holder) {
                super(itemView, holder);
            }
        }
    }

    private final ViewHolderFactory<T> factory;

    public FollowingAdapter(ViewHolderFactory<T> factory, Context context) {
        super(factory);
        this.factory = factory;
    }

    /** A profile's row keeps its profile id; other rows have none. */
    @Override
    public long getItemId(int position) {
        AdItem item = items.get(position);
        return item instanceof FollowingResponse ? Long.parseLong(((FollowingResponse) item).getProfile_id()) : RecyclerView.NO_ID;
    }

    @Override
    protected RecyclerView.ViewHolder createFooter(ViewGroup parent) {
        return factory.createProgressHolder(parent).holder;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        return factory.createProfileHolder(parent).holder;
    }

    @Override
    protected boolean bindRow(RecyclerView.ViewHolder holder, Object item) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder<?>) holder).bind((FollowingResponse) item);
            return true;
        }
        return false;
    }
}
