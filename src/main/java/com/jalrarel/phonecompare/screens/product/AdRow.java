package com.jalrarel.phonecompare.screens.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.AdsHolders;

/**
 * A row of a product-page list that shows one ad slot (view type 2 Facebook, 3 Google, 4
 * publisher) through the ad holder it wraps: bind hands the slot's item to that holder, which
 * shows the ad or keeps the row collapsed while the slot has none.
 */
public class AdRow<T> extends RecyclerView.ViewHolder {

    public final AdSlot<?> adHolder;

    public AdRow(View itemView, AdSlot<?> adHolder) {
        super(itemView);
        this.adHolder = adHolder;
    }

    @SuppressWarnings("unchecked")
    public void bind(AdItem item) {
        if (adHolder instanceof FacebookAdViewHolder2) {
            ((FacebookAdViewHolder2<AdItem>) adHolder).bind(item);
        } else if (adHolder instanceof GoogleAdViewHolder2) {
            ((GoogleAdViewHolder2<AdItem>) adHolder).bind(item);
        } else if (adHolder instanceof GoogleAdViewHolder) {
            ((GoogleAdViewHolder<AdItem>) adHolder).bind(item);
        } else if (adHolder instanceof AdsHolders && item instanceof PublisherAdsResponse) {
            ((AdsHolders<?>) adHolder).bindAd((PublisherAdsResponse) item);
        }
    }
}
