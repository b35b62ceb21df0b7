/*
 * Turns the public items list into rows. getItemViewType asks each item for its type,
 * onCreateViewHolder asks the factory for the matching holder, and onBindViewHolder dispatches on
 * the holder's class. Product rows cast the item to PriceAffiliateDealsResponse, and house-ad rows
 * cast it to PublisherAdsResponse. Facebook and AdMob rows ignore the item and bind a fixed
 * placement, and the loading row binds nothing. The caller fills items and notifies the adapter
 * itself.
 */
package com.jalrarel.phonecompare.screens.product.price.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.ads.ContentRow;
import com.jalrarel.phonecompare.Application.network.response.PriceAffiliateDealsResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdsBannerViewHolder;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdsBannerViewHolder;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.ads.units.facebook.FacebookAdPlacements;
import com.jalrarel.phonecompare.screens.ads.units.google.AdMobAdUnits;
import com.jalrarel.phonecompare.screens.product.price.fragments.deals.PriceDealsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The deals page's list: one row per shop with its offers (list item type 29), and an ad slot
 * (2 Facebook banner, 3 AdMob banner, 4 house ad) or the loading row (1). adType is the session's
 * ad mode, which decides the kind of slot the page adds; adsPresenter requests its ad.
 */
public class PriceAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The page supplies the holders. Each wraps an inner holder, reached through ContentRow's
     * holder field, which onBindViewHolder binds.
     */
    public interface ViewHolderFactory<T> {
        ProductViewHolder<T> createProductViewHolder(ViewGroup parent);

        FacebookAdViewHolder<T> createFacebookAdViewHolder(ViewGroup parent);

        GoogleAdViewHolder<T> createGoogleAdViewHolder(ViewGroup parent);

        PublisherAdViewHolder<T> createPublisherAdViewHolder(ViewGroup parent);

        ProgressViewHolder<T> createProgressViewHolder(ViewGroup parent);

        /**
         * Wraps the PriceDealsViewHolder that shows one shop and its offers.
         */
        class ProductViewHolder<T> extends ContentRow<PriceDealsViewHolder> {
            public ProductViewHolder(View itemView, PriceDealsViewHolder holder) {
                super(itemView, holder);
            }
        }

        class FacebookAdViewHolder<T> extends ContentRow<FacebookAdsBannerViewHolder<AdItem>> {
            public FacebookAdViewHolder(View itemView, FacebookAdsBannerViewHolder<AdItem> holder) {
                super(itemView, holder);
            }
        }

        class GoogleAdViewHolder<T> extends ContentRow<GoogleAdsBannerViewHolder<AdItem>> {
            public GoogleAdViewHolder(View itemView, GoogleAdsBannerViewHolder<AdItem> holder) {
                super(itemView, holder);
            }
        }

        class PublisherAdViewHolder<T> extends ContentRow<PublisherAdsViewHolder<AdItem>> {
            public PublisherAdViewHolder(View itemView, PublisherAdsViewHolder<AdItem> holder) {
                super(itemView, holder);
            }
        }

        class ProgressViewHolder<T> extends ContentRow<PaginationViewHolder<AdItem>> {
            public ProgressViewHolder(View itemView, PaginationViewHolder<AdItem> holder) {
                super(itemView, holder);
            }
        }
    }

    /**
     * Public and mutable: whoever changes it must also send the matching RecyclerView
     * notification.
     */
    public List<AdItem> items = new ArrayList<>();
    public final int adType;
    public final AdsPresenter adsPresenter;

    private final ViewHolderFactory<AdItem> factory;
    private final Context context;

    public PriceAdapter(ViewHolderFactory<AdItem> factory, Context context, int adType, AdsPresenter adsPresenter) {
        this.factory = factory;
        this.context = context;
        this.adType = adType;
        this.adsPresenter = adsPresenter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item decides its own row kind; for example, a deal reporting 29 falls to the default
        // branch below.
        return items.get(position).getListItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 to 4 map to the progress, Facebook, AdMob and house-ad rows. Any other value
        // gets a product row.
        switch (viewType) {
            case 1:
                return factory.createProgressViewHolder(parent);
            case 2:
                return factory.createFacebookAdViewHolder(parent);
            case 3:
                return factory.createGoogleAdViewHolder(parent);
            case 4:
                return factory.createPublisherAdViewHolder(parent);
            default:
                return factory.createProductViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder row, int position) {
        AdItem item = items.get(position);
        // Dispatch follows the holder's class, not the item, so a product row requires the item at
        // that position to be a PriceAffiliateDealsResponse, or the cast throws.
        if (row instanceof ViewHolderFactory.ProductViewHolder) {
            ((ViewHolderFactory.ProductViewHolder<?>) row).holder.bind((PriceAffiliateDealsResponse) item);
        } else if (row instanceof ViewHolderFactory.FacebookAdViewHolder) {
            ((ViewHolderFactory.FacebookAdViewHolder<?>) row).holder.bindAd(FacebookAdPlacements.OVERVIEW_WIDGET);
        } else if (row instanceof ViewHolderFactory.GoogleAdViewHolder) {
            ((ViewHolderFactory.GoogleAdViewHolder<?>) row).holder.bindAd(AdMobAdUnits.DEALS_BANNER);
        } else if (row instanceof ViewHolderFactory.PublisherAdViewHolder) {
            ((ViewHolderFactory.PublisherAdViewHolder<?>) row).holder.bindAd((PublisherAdsResponse) item);
        }
    }
}
