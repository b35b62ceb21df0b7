/*
 * Shows a Google Mobile Ads banner in the holder's banner_container. Each bindAd call creates a
 * MEDIUM_RECTANGLE AdView for the given ad unit id and starts loading it with a default AdRequest.
 * It then destroys the container's existing AdViews and swaps the new one in.
 */
package com.jalrarel.phonecompare.screens.ads.google;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.AdsHolders;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class GoogleAdsBannerViewHolder<T> extends AdsHolders<AdItem> {
    private View itemView;
    @BindView(R.id.banner_container) LinearLayout container;

    public GoogleAdsBannerViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void bindAd(String resourceId) {

       AdView mAdView = new AdView(itemView.getContext());
        // The size and unit id must be set before loadAd, because the AdView needs both to request
        // an ad.
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(resourceId);

        mAdView.loadAd(new AdRequest.Builder().build());

        // Previous banners are destroyed, not just removed, so a recycled holder releases the old
        // ad's resources on every rebind.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof AdView) {
                ((AdView) child).destroy();
            }
        }
        container.removeAllViews();
        container.addView(mAdView);

    }

}
