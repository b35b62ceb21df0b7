/*
 * Shows an affiliate widget as a single tappable poster image. bind keeps the widget and loads its
 * image URL through Picasso into the poster. A tap on the poster opens the widget's click URL
 * using the row's context.
 */
package com.jalrarel.phonecompare.screens.product.specs.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.squareup.picasso.Picasso;

public class SpecsDealsImageViewHolder<T> extends SpecsAdapter.AdsImageViewHolder<AdItem> {

    private Picasso picasso;
    private View rootView;

    @BindView(R.id.product_overview_ivWidgetPoster)
    AppCompatImageView ivWidgetPoster;
    private ProductOverviewResponse.AffiliateWidget widget;

    public SpecsDealsImageViewHolder(View view, Picasso picasso) {
        super(view);
        this.picasso = picasso;
        rootView = view;
        ButterKnife.bind(this, view);
    }


    @Override
    public final void bind(ProductOverviewResponse.AffiliateWidget widget) {
        this.widget = widget;
        String imageUrl = widget.getImageUrl();
        // Without a Picasso instance nothing is loaded; without a URL the poster is cleared.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (picasso != null) {
                picasso.load(imageUrl).into(ivWidgetPoster);
            }
        } else {
            if (picasso != null) {
                // Cancelling matters for a reused row: an earlier load for a previous widget could
                // otherwise finish later and put the old image back.
                picasso.cancelRequest(ivWidgetPoster);
            }
            ivWidgetPoster.setImageDrawable(null);
        }

    }


    @OnClick(R.id.product_overview_ivWidgetPoster)
    public void onBuyClick() {
        // Reads the widget stored by the latest bind, so the opened URL matches the poster
        // currently shown.
        IntentUtils.openUrl(rootView.getContext(), widget.getClickUrl());
    }
}
