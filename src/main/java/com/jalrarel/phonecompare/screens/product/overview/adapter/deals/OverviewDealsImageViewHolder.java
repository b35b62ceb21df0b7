/*
 * Shows one deal as a tappable poster image. bind loads the widget's image URL through Picasso and
 * sets a click listener on the whole item view. A tap opens the widget's click URL with the item
 * view's context.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.deals;

import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.squareup.picasso.Picasso;

public class OverviewDealsImageViewHolder<T> extends DealsAdapter.ItemViewHolder<AdItem> {
    private ProductOverviewResponse.AffiliateWidget widget;

    @BindView(R.id.product_overview_ivWidgetPoster)
    AppCompatImageView ivWidgetPoster;

    private View itemView;

    private Picasso picasso;

    public OverviewDealsImageViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        this.itemView = itemView;
        this.picasso = picasso;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(ProductOverviewResponse.AffiliateWidget widget) {
        this.widget = widget;
        String posterUrl = widget.getImageUrl();
        // The poster is requested only when there is a URL and a Picasso instance; without a URL
        // the poster is cleared.
        if (!TextUtils.isEmpty(posterUrl) && picasso != null) {
            picasso.load(posterUrl).into(ivWidgetPoster);
        } else if (TextUtils.isEmpty(posterUrl)) {
            if (picasso != null) {
                // Cancelling first keeps an older pending load from filling this reused view after
                // it is cleared.
                picasso.cancelRequest(ivWidgetPoster);
            }
            ivWidgetPoster.setImageDrawable(null);
        }
        // The listener is replaced on every bind, and the lambda captures this widget, so a tap
        // always opens the URL of the widget bound last.
        itemView.setOnClickListener(view -> onPosterClick(widget, view));
    }

    private void onPosterClick(ProductOverviewResponse.AffiliateWidget widget, View view) {
        IntentUtils.openUrl(itemView.getContext(), widget.getClickUrl());
    }


}
