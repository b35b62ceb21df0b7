package com.jalrarel.phonecompare.screens.brand.brandProducts.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.screens.ads.ContentAdRowFactory;
import com.jalrarel.phonecompare.screens.ads.ContentRow;
import com.jalrarel.phonecompare.screens.ads.ContentRowsAdapter;
import com.jalrarel.phonecompare.Application.network.response.BrandProductsResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdItem;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;

import java.util.List;

/**
 * A list of phones (BrandProductsResponse rows) followed by one ad slot of the session's ad
 * network (type 2 Facebook, 3 Google, 4 publisher; none when ads are off). The screen's factory
 * builds the holder of each row kind.
 */
public class ProductListAdapter<T> extends ContentRowsAdapter<T> {

    private final ViewHolderFactory<T> factory;
    private final int adType;
    private final AdsPresenter adsPresenter;

    public ProductListAdapter(ViewHolderFactory<T> factory, Activity activity, int adType, AdsPresenter adsPresenter) {
        super(factory);
        this.factory = factory;
        this.adType = adType;
        this.adsPresenter = adsPresenter;
    }

    /** Shows these phones in the given order, then the ad slot, and asks for its ad. */
    public void setItems(List<BrandProductsResponse> products) {
        items.clear();
        items.addAll(products);
        if (!products.isEmpty()) {
            int position = items.size();
            switch (adType) {
                case 2:
                    items.add(new FacebookAdItem(position, true));
                    break;
                case 3:
                    items.add(new GoogleAdItem(position));
                    break;
                case 4:
                    items.add(new PublisherAdsResponse(position, true));
                    break;
                default:
                    break;
            }
        }
        notifyDataSetChanged();
        if (items.size() > products.size()) {
            adsPresenter.loadAds();
        }
    }

    /** A phone row keeps its id across sorts (its product id); the ad slot is the last row. */
    @Override
    public long getItemId(int position) {
        AdItem item = items.get(position);
        if (item instanceof BrandProductsResponse) {
            return ((BrandProductsResponse) item).getProductId().hashCode();
        }
        return Long.MIN_VALUE + position;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent) {
        return factory.createSpecsHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean bindRow(RecyclerView.ViewHolder holder, AdItem item) {
        if (holder instanceof ViewHolderFactory.SpecsHolder) {
            ((ViewHolderFactory.SpecsHolder<T>) holder).holder.bind((BrandProductsResponse) item);
            return true;
        }
        return false;
    }

    /** A phone row: it shows a product and gives back the one it shows. */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract BrandProductsResponse getProduct();

        public abstract void bind(BrandProductsResponse product);
    }

    /** Builds the holder of each row kind; the screen inflates the layouts. */
    public interface ViewHolderFactory<T> extends ContentAdRowFactory<T> {

        SpecsHolder<T> createSpecsHolder(ViewGroup parent);

        FacebookAdHolder<T> createFacebookAdHolder(ViewGroup parent);

        GoogleAdHolder<T> createGoogleAdHolder(ViewGroup parent);

        PublisherAdHolder<T> createPublisherAdHolder(ViewGroup parent);

        /** A phone row with its quick specs, drawn by its BaseViewHolder. */
        class SpecsHolder<T> extends ContentRow<BaseViewHolder<T>> {
            public SpecsHolder(View itemView, BaseViewHolder<T> holder) {
                super(itemView, holder);
            }
        }

        /** The ad rows keep these names, under which the screen imports them. */
        class FacebookAdHolder<T> extends ContentAdRowFactory.FacebookAdHolder<T> {
            public FacebookAdHolder(View itemView, FacebookAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class GoogleAdHolder<T> extends ContentAdRowFactory.GoogleAdHolder<T> {
            public GoogleAdHolder(View itemView, GoogleAdViewHolder2<T> holder) {
                super(itemView, holder);
            }
        }

        class PublisherAdHolder<T> extends ContentAdRowFactory.PublisherAdHolder<T> {
            public PublisherAdHolder(View itemView, PublisherAdsViewHolder<T> holder) {
                super(itemView, holder);
            }
        }
    }
}
