package com.jalrarel.phonecompare.screens.brand.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.BrandResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of popular brands. Rows are AdItems: a brand (BrandResponse.TopBrandsList) or an ad slot
 * (type 2 Facebook, 3 Google, 4 publisher); the screen's factory builds the holder of each kind.
 */
public class PopularBrandsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The rows; the screen fills it and then notifies the adapter. */
    public List<AdItem> items = new ArrayList<>();

    private final ViewHolderFactory<T> factory;
    private final Activity activity;
    private final int adType;
    private final AdsPresenter adsPresenter;

    public PopularBrandsAdapter(ViewHolderFactory<T> factory, Activity activity, int adType, AdsPresenter adsPresenter) {
        this.factory = factory;
        this.activity = activity;
        this.adType = adType;
        this.adsPresenter = adsPresenter;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getListItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return factory.createFacebookAdHolder(parent);
            case 3:
                return factory.createGoogleAdHolder(parent);
            case 4:
                return factory.createPublisherAdHolder(parent);
            default:
                return factory.createItemHolder(parent);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdItem item = items.get(position);
        if (holder instanceof ViewHolderFactory.ItemHolder) {
            ((ViewHolderFactory.ItemHolder<T>) holder).holder.bind((BrandResponse.TopBrandsList) item);
        } else if (holder instanceof ViewHolderFactory.FacebookAdHolder) {
            ((ViewHolderFactory.FacebookAdHolder<T>) holder).holder.bind((T) item);
        } else if (holder instanceof ViewHolderFactory.GoogleAdHolder) {
            ((ViewHolderFactory.GoogleAdHolder<T>) holder).holder.bind((T) item);
        } else if (holder instanceof ViewHolderFactory.PublisherAdHolder) {
            ((ViewHolderFactory.PublisherAdHolder<T>) holder).holder.bindAd((PublisherAdsResponse) item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A popular-brand tile. */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(BrandResponse.TopBrandsList brand);
    }

    /** Builds the holder of each row kind; the screen inflates the layouts. */
    public interface ViewHolderFactory<T> {

        ItemHolder<T> createItemHolder(ViewGroup parent);

        FacebookAdHolder<T> createFacebookAdHolder(ViewGroup parent);

        GoogleAdHolder<T> createGoogleAdHolder(ViewGroup parent);

        PublisherAdHolder<T> createPublisherAdHolder(ViewGroup parent);

        /** A brand row, drawn by its BaseViewHolder. */
        class ItemHolder<T> extends RecyclerView.ViewHolder {
            final BaseViewHolder<T> holder;

            public ItemHolder(View itemView, BaseViewHolder<T> holder) {
                super(itemView);
                this.holder = holder;
            }
        }

        class FacebookAdHolder<T> extends RecyclerView.ViewHolder {
            final FacebookAdViewHolder2<T> holder;

            public FacebookAdHolder(View itemView, FacebookAdViewHolder2<T> holder) {
                super(itemView);
                this.holder = holder;
            }
        }

        class GoogleAdHolder<T> extends RecyclerView.ViewHolder {
            final GoogleAdViewHolder2<T> holder;

            public GoogleAdHolder(View itemView, GoogleAdViewHolder2<T> holder) {
                super(itemView);
                this.holder = holder;
            }
        }

        class PublisherAdHolder<T> extends RecyclerView.ViewHolder {
            final PublisherAdsViewHolder<T> holder;

            public PublisherAdHolder(View itemView, PublisherAdsViewHolder<T> holder) {
                super(itemView);
                this.holder = holder;
            }
        }
    }
}
