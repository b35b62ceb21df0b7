/*
 * Shows an Explore section of ad slots from an items list that the section fills and notifies on
 * its own. Each entry's getListItemType becomes its view type. Type 2 inflates layout_ad_facebook
 * into a FacebookAdViewHolder2, and type 3 inflates layout_ad_google_app_install into a
 * GoogleAdViewHolder2. Any other value falls to a PublisherAdsViewHolder on layout_ad_publisher.
 * Binding then picks by holder class.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.ads;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * An Explore section of ad slots (list type 99): each item's list type picks a Facebook (2), an
 * AdMob (3) or a publisher (4) ad cell. The section fills items itself and notifies.
 */
public class AdListAdapter extends RecyclerView.Adapter<AdSlot<AdItem>> {

    /**
     * Public and edited in place by its owner; nothing in this class notifies of changes.
     */
    public List<AdItem> items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getListItemType();
    }

    @Override
    public AdSlot<AdItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than 2 or 3 gets the publisher cell, so a type of 4 and an unknown type
        // get the same cell.
        if (viewType == 2) {
            return new FacebookAdViewHolder2<>(inflater.inflate(R.layout.layout_ad_facebook, parent, false));
        } else if (viewType == 3) {
            return new GoogleAdViewHolder2<>(inflater.inflate(R.layout.layout_ad_google_app_install, parent, false));
        }
        View view = inflater.inflate(R.layout.layout_ad_publisher, parent, false);
        return new PublisherAdsViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(AdSlot<AdItem> holder, int position) {
        AdItem item = items.get(position);
        // A publisher cell is bound only when its entry is a PublisherAdsResponse; for any other
        // entry the cell keeps whatever it was last bound to.
        if (holder instanceof FacebookAdViewHolder2) {
            ((FacebookAdViewHolder2<AdItem>) holder).bind(item);
        } else if (holder instanceof GoogleAdViewHolder2) {
            ((GoogleAdViewHolder2<AdItem>) holder).bind(item);
        } else if (item instanceof PublisherAdsResponse) {
            ((PublisherAdsViewHolder<?>) holder).bindAd((PublisherAdsResponse) item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
