package com.jalrarel.phonecompare.screens.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the search lists (product suggestions, trending products, articles, tags, profiles):
 * result rows mixed with ad slots (AdItem types 2 Facebook, 3 Google, 4 publisher). Each list's
 * factory builds the holders; the row ids are the positions.
 */
public abstract class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.Row> {

    /** The view type of a result row. */
    public static final int TYPE_RESULT = 0;

    protected final List<Object> items = new ArrayList<>();

    /** Builds the ad rows; null where the subclass builds them itself. */
    private final AdRows<?> adRows;

    protected SearchResultsAdapter(AdRows<?> adRows) {
        this.adRows = adRows;
    }

    /** Replaces the rows; null empties the list. */
    public void setItems(List<?> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof AdItem) {
            int type = ((AdItem) item).getListItemType();
            if (type == 2 || type == 3 || type == 4) {
                return type;
            }
        }
        return TYPE_RESULT;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return createFacebookRow(parent);
            case 3:
                return createGoogleRow(parent);
            case 4:
                return createPublisherRow(parent);
            default:
                return createResultRow(parent);
        }
    }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        holder.bind(items.get(position));
    }

    protected abstract Row createResultRow(ViewGroup parent);

    protected Row createFacebookRow(ViewGroup parent) {
        return adRows.createFacebookAdHolder(parent);
    }

    protected Row createGoogleRow(ViewGroup parent) {
        return adRows.createGoogleAdHolder(parent);
    }

    protected Row createPublisherRow(ViewGroup parent) {
        return adRows.createPublisherAdHolder(parent);
    }

    /** The ad rows of a list's factory. */
    public interface AdRows<T> {

        FacebookRow<T> createFacebookAdHolder(ViewGroup parent);

        GoogleRow<T> createGoogleAdHolder(ViewGroup parent);

        PublisherRow<T> createPublisherAdHolder(ViewGroup parent);
    }

    /** The holder the list keeps for a row; it hands the row's item to the holder that shows it. */
    public abstract static class Row extends RecyclerView.ViewHolder {
        public Row(View itemView) {
            super(itemView);
        }

        protected abstract void bind(Object item);
    }

    /** Base of the holder that shows one result (R). */
    public abstract static class ResultHolder<T, R> extends AdSlot<T> {
        public ResultHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(R item);
    }

    /** The row of a result: it hands the result to the holder that shows it. */
    public static class ResultRow<T, R> extends Row {
        private final ResultHolder<T, R> holder;

        public ResultRow(View itemView, ResultHolder<T, R> holder) {
            super(itemView);
            this.holder = holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void bind(Object item) {
            holder.bind((R) item);
        }
    }

    public static class FacebookRow<T> extends Row {
        private final FacebookAdViewHolder2<T> holder;

        public FacebookRow(View itemView, FacebookAdViewHolder2<T> holder) {
            super(itemView);
            this.holder = holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void bind(Object item) {
            holder.bind((T) item);
        }
    }

    public static class GoogleRow<T> extends Row {
        private final GoogleAdViewHolder2<T> holder;

        public GoogleRow(View itemView, GoogleAdViewHolder2<T> holder) {
            super(itemView);
            this.holder = holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void bind(Object item) {
            holder.bind((T) item);
        }
    }

    public static class PublisherRow<T> extends Row {
        private final PublisherAdsViewHolder<T> holder;

        public PublisherRow(View itemView, PublisherAdsViewHolder<T> holder) {
            super(itemView);
            this.holder = holder;
        }

        @Override
        protected void bind(Object item) {
            holder.bindAd((PublisherAdsResponse) item);
        }
    }
}
