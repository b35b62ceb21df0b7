package com.jalrarel.phonecompare.screens.ads;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;

/**
 * Base of the lists of AdItems whose rows a factory builds: ad slots (2 Facebook, 3 Google, 4
 * publisher), the pagination footer (LoadingItem.TYPE) and the list's own rows, which the
 * subclass builds and binds.
 */
public abstract class AdRowsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final AdRowFactory<T> ads;

    /** ads: null where the subclass builds the ad rows itself (createAdRow). */
    protected AdRowsAdapter(AdRowFactory<T> ads) {
        this.ads = ads;
    }

    /** The item of the row at position. */
    protected abstract Object itemAt(int position);

    /** The holder of the pagination footer. */
    protected abstract RecyclerView.ViewHolder createFooter(ViewGroup parent);

    /** The holder of one of the list's own rows (viewType neither an ad slot nor the footer). */
    protected abstract RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType);

    /** Binds one of the list's own rows; false where holder is none of them. */
    protected abstract boolean bindRow(RecyclerView.ViewHolder holder, Object item);

    @Override
    public int getItemViewType(int position) {
        return ((AdItem) itemAt(position)).getListItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case LoadingItem.TYPE:
                return createFooter(parent);
            case 2:
            case 3:
            case 4:
                return createAdRow(parent, viewType);
            default:
                return createRow(parent, viewType);
        }
    }

    /** The holder of an ad slot's row (2 Facebook, 3 Google, 4 publisher). */
    protected RecyclerView.ViewHolder createAdRow(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return ads.createFacebookAdHolder(parent).holder;
        }
        return viewType == 3 ? ads.createGoogleAdHolder(parent).holder : ads.createPublisherAdHolder(parent).holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = itemAt(position);
        if (bindRow(holder, item)) {
            return;
        }
        if (holder instanceof FacebookAdViewHolder2) {
            ((FacebookAdViewHolder2<T>) holder).bind((T) item);
        } else if (holder instanceof GoogleAdViewHolder2) {
            ((GoogleAdViewHolder2<T>) holder).bind((T) item);
        } else if (holder instanceof PublisherAdsViewHolder) {
            ((PublisherAdsViewHolder<T>) holder).bindAd((PublisherAdsResponse) item);
        }
    }
}
