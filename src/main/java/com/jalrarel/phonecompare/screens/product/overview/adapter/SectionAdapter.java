package com.jalrarel.phonecompare.screens.product.overview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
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
public abstract class SectionAdapter<F> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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

    /**
     * A row of a section: the holder the list recycles, wrapping the section holder that binds
     * the row's item.
     */
    public static class ContentRow<H> extends RecyclerView.ViewHolder {
        public final H holder;

        public ContentRow(View itemView, H holder) {
            super(itemView);
            this.holder = holder;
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
