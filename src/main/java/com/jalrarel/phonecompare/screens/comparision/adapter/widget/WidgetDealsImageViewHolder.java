/*
 * Binds one affiliate deal to a poster image. bind stores the deal and asks the listener to load
 * its image. The poster's click listener, set once in the constructor, reads whichever deal was
 * bound last, so a recycled holder reports its current deal.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.widget;

import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.ComparisionAdapter;

/**
 * A shop deal shown as a poster image; tapping the poster hands the deal to the listener.
 */
public class WidgetDealsImageViewHolder<T> extends ComparisionAdapter.DealsBase<AdItem> {

    private final ComparisionAdapter.DealsListener listener;
    private final AppCompatImageView ivWidgetPoster;
    private ProductOverviewResponse.AffiliateWidget widget;

    public WidgetDealsImageViewHolder(View itemView, ComparisionAdapter.DealsListener listener) {
        super(itemView);
        this.listener = listener;
        ivWidgetPoster = itemView.findViewById(R.id.product_overview_ivWidgetPoster);
        ivWidgetPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the first bind find no deal and are ignored.
                if (widget != null) {
                    WidgetDealsImageViewHolder.this.listener.onDealClicked(view, widget);
                }
            }
        });
    }

    @Override
    public final void bind(ProductOverviewResponse.AffiliateWidget widget) {
        this.widget = widget;
        if (!TextUtils.isEmpty(widget.getImageUrl())) {
            listener.loadImage(widget.getImageUrl(), ivWidgetPoster);
        } else {
            // Clearing the image keeps a recycled holder from showing the previous deal's poster
            // when this deal has no image URL.
            ivWidgetPoster.setImageDrawable(null);
        }
    }
}
