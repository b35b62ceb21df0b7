package com.jalrarel.phonecompare.screens.ads.facebook;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Simple Inflater for FB Ads View
 * Every call creates and loads a new ad view into the container.
 */

public class FacebookAdsBannerViewHolder<T> extends AdsHolders<AdItem> {
    private View itemView;
    @BindView(R.id.banner_container) LinearLayout container;

    public FacebookAdsBannerViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void bindAd(String adsId) {

        AdView mAdView = new AdView(itemView.getContext(), adsId, AdSize.e);

        mAdView.setAdListener(new com.facebook.ads.b_2() {
            @Override
            public void a(com.facebook.ads.a_2 ad) {
            }




            @Override
            public void d() {

            }

            @Override
            public void e() {

            }


            @Override
            public void c() {

            }

        });

        mAdView.a();

        container.removeAllViews();
        container.addView(mAdView);

    }


}
