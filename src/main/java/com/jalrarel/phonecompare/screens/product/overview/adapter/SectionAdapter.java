package com.jalrarel.phonecompare.screens.product.overview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.ContentRow;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.AdsHolders;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.FacebookAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.PublisherAdViewHolder;
import com.jalrarel.phonecompare.screens.product.AdRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the overview's section lists (articles, competitors, deals, prices, reviews, similar
 * phones, specs, videos). The rows are the section's items, with ad slots among them when the
 * fragment inserts some: a row's view type is its item's list item type (2, 3 and 4 are the ad
 * slots). adPlatform is the session's ad mode, which decides the kind of slot the fragment
 * inserts; adLoader requests the ads for them. Each section builds its rows through the factory
 * the fragment gives it.
 */
public abstract class SectionAdapter<F extends SectionAdapter.AdRows<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AdItem> items = new ArrayList<>();
    public int adPlatform;
    public AdsPresenter adLoader;

    protected final F factory;
    protected final Context context;

    protected SectionAdapter(F factory, Context context, int adPlatform, AdsPresenter adLoader) {
        this.factory = factory;
        this.context = context;
        this.adPlatform = adPlatform;
        this.adLoader = adLoader;
    }

    /** The ad rows of a section's factory (2 Facebook, 3 Google, 4 publisher). */
    public interface AdRows<T> {

        RecyclerView.ViewHolder createFacebookAdViewHolder(ViewGroup group);

        RecyclerView.ViewHolder createGoogleAdViewHolder(ViewGroup group);

        RecyclerView.ViewHolder createPublisherAdViewHolder(ViewGroup group);
    }

    /** Ad rows that wrap the ad holders of the product pages (AdRow). */
    public interface AdItemRows<T> extends AdRows<T> {

        FacebookAdItemViewHolder<T> createFacebookAdViewHolder(ViewGroup group);

        GoogleAdItemViewHolder<T> createGoogleAdViewHolder(ViewGroup group);

        PublisherAdItemViewHolder<T> createPublisherAdViewHolder(ViewGroup group);

        class FacebookAdItemViewHolder<T> extends AdRow<T> {
            public FacebookAdItemViewHolder(View itemView, FacebookAdViewHolder2<AdItem> holder) {
                super(itemView, holder);
            }
        }

        class GoogleAdItemViewHolder<T> extends AdRow<T> {
            public GoogleAdItemViewHolder(View itemView, com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder<?> holder) {
                super(itemView, holder);
            }
        }

        class PublisherAdItemViewHolder<T> extends AdRow<T> {
            public PublisherAdItemViewHolder(View itemView, AdsHolders<?> holder) {
                super(itemView, holder);
            }
        }
    }

    /** Base of the holders that show a section's item (I). */
    public abstract static class ItemHolder<I> extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(I item);
    }

    /** The holder of one of the section's own rows (viewType not an ad slot's). */
    protected abstract RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType);

    /** After a content row is bound: the sections whose rows open something set its click here. */
    protected void onRowBound(RecyclerView.ViewHolder row, AdItem item) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return factory.createFacebookAdViewHolder(parent);
            case 3:
                return factory.createGoogleAdViewHolder(parent);
            case 4:
                return factory.createPublisherAdViewHolder(parent);
            default:
                return createRow(parent, viewType);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder row, int position) {
        AdItem item = items.get(position);
        if (!bindAdRow(row, item)) {
            ((ContentRow<ItemHolder<AdItem>>) row).holder.bind(item);
            onRowBound(row, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getListItemType();
    }

    /**
     * Binds an ad slot row (a section's own ad rows, or the shared dashboard ad rows some sections
     * use); returns false for a content row.
     */
    @SuppressWarnings("unchecked")
    protected boolean bindAdRow(RecyclerView.ViewHolder row, AdItem item) {
        if (row instanceof AdRow) {
            ((AdRow<?>) row).bind(item);
        } else if (row instanceof FacebookAdViewHolder) {
            ((FacebookAdViewHolder<AdItem>) row).bind(item);
        } else if (row instanceof GoogleAdViewHolder) {
            ((GoogleAdViewHolder<AdItem>) row).bind(item);
        } else if (row instanceof PublisherAdViewHolder) {
            ((PublisherAdViewHolder<AdItem>) row).bind(item);
        } else {
            return false;
        }
        return true;
    }
}
