package com.jalrarel.phonecompare.screens.brand.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.ads.ContentAdRowFactory;
import com.jalrarel.phonecompare.screens.ads.ContentRow;
import com.jalrarel.phonecompare.screens.ads.ContentRowsAdapter;
import com.jalrarel.phonecompare.Application.network.response.BrandResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;

/**
 * The grid of all brands. Rows are AdItems: a brand (BrandResponse.AllBrandsList) or an ad slot
 * (type 2 Facebook, 3 Google, 4 publisher); the screen's factory builds the holder of each kind.
 */
public class MoreBrandsAdapter<T> extends ContentRowsAdapter<T> {

    private final ViewHolderFactory<T> factory;

    public MoreBrandsAdapter(ViewHolderFactory<T> factory, Activity activity, int adType, AdsPresenter adsPresenter) {
        super(factory);
        this.factory = factory;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent) {
        return factory.createItemHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean bindRow(RecyclerView.ViewHolder holder, AdItem item) {
        if (holder instanceof ViewHolderFactory.ItemHolder) {
            ((ViewHolderFactory.ItemHolder<T>) holder).holder.bind((BrandResponse.AllBrandsList) item);
            return true;
        }
        return false;
    }

    /** A brand tile: its views, title and logo. */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(BrandResponse.AllBrandsList brand);

        public abstract void setTitle(String title);

        public abstract void setImage(String url);
    }

    /** Builds the holder of each row kind; the screen inflates the layouts. */
    public interface ViewHolderFactory<T> extends ContentAdRowFactory<T> {

        ItemHolder<T> createItemHolder(ViewGroup parent);

        /** A brand row, drawn by its BaseViewHolder. */
        class ItemHolder<T> extends ContentRow<BaseViewHolder<T>> {
            public ItemHolder(View itemView, BaseViewHolder<T> holder) {
                super(itemView, holder);
            }
        }
    }
}
