package com.jalrarel.phonecompare.screens.ads;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the AdItem lists whose factory builds ContentRows: the list's own rows and ad slots
 * (type 2 Facebook, 3 Google, 4 publisher); the subclass builds and binds its own rows.
 */
public abstract class ContentRowsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The rows; the screen fills it and then notifies the adapter. */
    public List<AdItem> items = new ArrayList<>();

    private final ContentAdRowFactory<T> ads;

    protected ContentRowsAdapter(ContentAdRowFactory<T> ads) {
        this.ads = ads;
    }

    /** The holder of one of the list's own rows. */
    protected abstract RecyclerView.ViewHolder createRow(ViewGroup parent);

    /** Binds one of the list's own rows; false where holder is none of them. */
    protected abstract boolean bindRow(RecyclerView.ViewHolder holder, AdItem item);

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getListItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return ads.createFacebookAdHolder(parent);
            case 3:
                return ads.createGoogleAdHolder(parent);
            case 4:
                return ads.createPublisherAdHolder(parent);
            default:
                return createRow(parent);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdItem item = items.get(position);
        if (bindRow(holder, item)) {
            return;
        }
        if (holder instanceof ContentAdRowFactory.FacebookAdHolder) {
            ((ContentAdRowFactory.FacebookAdHolder<T>) holder).holder.bind((T) item);
        } else if (holder instanceof ContentAdRowFactory.GoogleAdHolder) {
            ((ContentAdRowFactory.GoogleAdHolder<T>) holder).holder.bind((T) item);
        } else if (holder instanceof ContentAdRowFactory.PublisherAdHolder) {
            ((ContentAdRowFactory.PublisherAdHolder<T>) holder).holder.bindAd((PublisherAdsResponse) item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
