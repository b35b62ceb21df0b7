/*
 * Binds one affiliate deal to a card row. The constructor looks up the row's views once and sets
 * the buy button's listener, which reports whichever deal bind stored last. bind fills each view
 * from the deal, falling back to a not-available string, hiding the empty parts or defaulting the
 * button label, so a recycled holder shows none of a previous deal's text.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.widget;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.ComparisionAdapter;

/**
 * A shop deal of the comparison's "Best Deals" group: thumbnail, name, price, struck-through MRP,
 * offer and a buy button that hands the deal to the listener.
 */
public class WidgetDealsViewHolder<T> extends ComparisionAdapter.DealsBase<AdItem> {

    private final ComparisionAdapter.DealsListener listener;
    private final AppCompatImageView ivThumbnail;
    private final AppCompatTextView tvProductName;
    private final AppCompatTextView tvWidgetPrice;
    private final AppCompatTextView tvWidgetStrikePrice;
    private final LinearLayout llWidgetOffers;
    private final AppCompatTextView tvWidgetExtra;
    private final AppCompatButton btnBuyDeal;
    private ProductOverviewResponse.AffiliateWidget widget;

    public WidgetDealsViewHolder(View itemView, ComparisionAdapter.DealsListener listener) {
        super(itemView);
        this.listener = listener;
        ivThumbnail = itemView.findViewById(R.id.product_overview_best_competitor_ivThumnail);
        tvProductName = itemView.findViewById(R.id.product_overview_tvProductName);
        tvWidgetPrice = itemView.findViewById(R.id.product_overview_tvWidgetPrice);
        tvWidgetStrikePrice = itemView.findViewById(R.id.product_overview_tvWidgetStrikePrice);
        llWidgetOffers = itemView.findViewById(R.id.product_overview_llWidgetOffers);
        tvWidgetExtra = itemView.findViewById(R.id.product_overview_tvWidgetExtra);
        btnBuyDeal = itemView.findViewById(R.id.product_overview_btnBuyDeal);
        btnBuyDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before any bind has no deal to report and does nothing.
                if (widget != null) {
                    WidgetDealsViewHolder.this.listener.onDealClicked(view, widget);
                }
            }
        });
    }

    @Override
    public final void bind(ProductOverviewResponse.AffiliateWidget widget) {
        this.widget = widget;
        if (!TextUtils.isEmpty(widget.getImageUrl())) {
            listener.loadImage(widget.getImageUrl(), ivThumbnail);
        } else {
            // With no image URL the thumbnail is cleared, so a recycled row does not show the last
            // deal's picture.
            ivThumbnail.setImageDrawable(null);
        }
        tvProductName.setText(TextUtils.isEmpty(widget.getTitle())
                ? itemView.getResources().getString(R.string.data_na) : widget.getTitle());
        // The price line shows the deal's description field, or the not-available text when it is
        // empty.
        tvWidgetPrice.setText(TextUtils.isEmpty(widget.getDescription())
                ? itemView.getResources().getString(R.string.data_na) : widget.getDescription());
        // An empty MRP hides the struck-through price entirely rather than leaving an empty line;
        // the text is set only when it is shown.
        if (TextUtils.isEmpty(widget.getMrpAmount())) {
            tvWidgetStrikePrice.setVisibility(View.GONE);
        } else {
            tvWidgetStrikePrice.setText(widget.getMrpAmount());
            tvWidgetStrikePrice.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(widget.getOffers())) {
            // Offers hide or show the whole offers container, not only its text view, so the
            // container's own layout disappears too.
            llWidgetOffers.setVisibility(View.GONE);
        } else {
            tvWidgetExtra.setText(widget.getOffers());
            llWidgetOffers.setVisibility(View.VISIBLE);
        }
        // The button label falls back to a fixed BUY when the deal gives none.
        btnBuyDeal.setText(TextUtils.isEmpty(widget.getButtonText()) ? "BUY" : widget.getButtonText());
    }
}
