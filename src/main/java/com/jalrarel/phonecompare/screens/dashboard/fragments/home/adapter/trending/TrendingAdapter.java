package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.trending;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.Application.network.response.ViewMoreObj;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.ViewMoreViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.FacebookAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.PublisherAdViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Trending phones (the home feed's trending row and AllTrendingPhones). Each item's list type picks
 * its row: 2, 3 and 4 the Facebook, AdMob and publisher ad rows, 103 the "view more" cell, any
 * other a phone. The factory makes the phone and ad holders.
 */
public class TrendingAdapter<T> extends RecyclerView.Adapter<AdSlot<AdItem>> {

    private final ViewHolderFactory<T> factory;
    private final Context context;
    /** The ad mode (AppComponent.AdMode code) the list was made for; -1 when it shows no ads. */
    private final int adConfig;
    private List<AdItem> items = new ArrayList<>();

    public TrendingAdapter(ViewHolderFactory<T> factory, Context context, int adConfig) {
        this.factory = factory;
        this.context = context;
        this.adConfig = adConfig;
    }

    /** Shows these items (the list itself is kept). */
    public void setItems(List<AdItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getListItemType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public AdSlot<AdItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return (AdSlot) factory.onCreateFacebookAdViewHolder(parent);
            case 3:
                return (AdSlot) factory.onCreateGoogleAdViewHolder(parent);
            case 4:
                return (AdSlot) factory.onCreatePublisherAdViewHolder(parent);
            case 103:
                return new ViewMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_view_more, parent, false));
            default:
                return (AdSlot) factory.onCreateTrendingViewHolder(parent);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(AdSlot<AdItem> holder, int position) {
        AdItem item = items.get(position);
        if (holder instanceof ViewHolderFactory.ViewHolderPair) {
            ((ViewHolderFactory.ViewHolderPair) holder).holder.bind((HomeResponse.TrendingProductsListData) item);
        } else if (holder instanceof ViewMoreViewHolder) {
            ((ViewMoreViewHolder) holder).bind((ViewMoreObj) item);
        } else if (holder instanceof FacebookAdViewHolder) {
            ((FacebookAdViewHolder) holder).bind(item);
        } else if (holder instanceof GoogleAdViewHolder) {
            ((GoogleAdViewHolder) holder).bind(item);
        } else if (holder instanceof PublisherAdViewHolder) {
            ((PublisherAdViewHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Makes the rows of the list. */
    public interface ViewHolderFactory<T> {

        ViewHolderPair<T> onCreateTrendingViewHolder(ViewGroup parent);

        FacebookAdViewHolder<T> onCreateFacebookAdViewHolder(ViewGroup parent);

        GoogleAdViewHolder<T> onCreateGoogleAdViewHolder(ViewGroup parent);

        PublisherAdViewHolder<T> onCreatePublisherAdViewHolder(ViewGroup parent);

        /** A phone row: the list's holder for the view and the holder that binds the phone. */
        class ViewHolderPair<T> extends AdSlot<T> {

            public final BaseViewHolder<?> holder;

            public ViewHolderPair(View itemView, BaseViewHolder<?> holder) {
                super(itemView);
                this.holder = holder;
            }
        }
    }

    /** Binds one trending phone to its view. */
    public abstract static class BaseViewHolder<T> extends AdSlot<T> {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(HomeResponse.TrendingProductsListData product);
    }
}
