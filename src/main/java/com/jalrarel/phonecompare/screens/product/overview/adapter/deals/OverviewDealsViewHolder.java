/*
 * Shows one affiliate deal card with thumbnail, title, price, optional strike price, optional
 * offers text and a buy button. bind copies each widget field into its view, using a fallback text
 * or hiding the row when the field is empty. It also keeps the click URL. onBuyClick, which the
 * generated binding attaches to the buy button, opens the URL stored by the most recent bind.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.deals;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.squareup.picasso.Picasso;

public class OverviewDealsViewHolder<T> extends DealsAdapter.BaseViewHolder<AdItem> {

    @BindView(R.id.product_overview_ivThumnail)
    AppCompatImageView ivThumnail;

    @BindView(R.id.product_overview_tvAffiliateNameDeals)
    AppCompatTextView tvAffiliateNameDeals;

    @BindView(R.id.product_overview_tvProductName)
    AppCompatTextView tvProductName;

    @BindView(R.id.product_overview_tvWidgetPrice)
    TextView tvWidgetPrice;

    @BindView(R.id.product_overview_tvWidgetStrikePrice)
    TextView tvWidgetStrikePrice;

    @BindView(R.id.product_overview_llWidgetPrice)
    LinearLayout llWidgetPrice;

    @BindView(R.id.product_overview_tvWidgetExtra)
    TextView tvWidgetExtra;

    @BindView(R.id.product_overview_llWidgetOffers)
    LinearLayout llWidgetOffers;

    @BindView(R.id.product_overview_btnBuyDeal)
    AppCompatButton btnBuyDeal;

    @BindView(R.id.product_overview_llDeals)
    LinearLayout llDeals;

    private ProductOverviewResponse.AffiliateWidget widget;

    /**
     * Set at the end of bind and read only by onBuyClick; it is null until the first bind.
     */
    private String clickUrl;


    private View itemView;

    private Picasso picasso;

    public OverviewDealsViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        this.itemView = itemView;
        this.picasso = picasso;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(ProductOverviewResponse.AffiliateWidget widget) {
        this.widget = widget;

        String imgUrl = widget.getImageUrl();
        // Without a URL or without Picasso, any pending request is cancelled and the thumbnail is
        // cleared, so a reused card never shows the previous deal's image.
        if (!TextUtils.isEmpty(imgUrl) && picasso != null) {
            picasso.load(imgUrl).into(ivThumnail);
        } else {
            if (picasso != null) {
                picasso.cancelRequest(ivThumnail);
            }
            ivThumnail.setImageDrawable(null);
        }

        String productName = widget.getTitle();
        // Title and description fall back to the data_na string when empty or null.
        if (TextUtils.isEmpty(productName)) {
            tvProductName.setText(R.string.data_na);
        } else {
            tvProductName.setText(productName);
        }

        String priceDetail = widget.getDescription();
        if (TextUtils.isEmpty(priceDetail)) {
            tvWidgetPrice.setText(R.string.data_na);
        } else {
            tvWidgetPrice.setText(priceDetail);
        }

        String strikePrice = widget.getMrpAmount();
        // Visibility is set in both branches because the view is reused: a card that hid the
        // strike price for one widget must show it again for the next widget that has one.
        if (TextUtils.isEmpty(strikePrice)) {
            tvWidgetStrikePrice.setVisibility(View.GONE);
        } else {
            tvWidgetStrikePrice.setText(strikePrice);
            tvWidgetStrikePrice.setVisibility(View.VISIBLE);
        }

        String extra = widget.getOffers();
        // The whole offers row is hidden, not just its text, when there are no offers.
        if (TextUtils.isEmpty(extra)) {
            llWidgetOffers.setVisibility(View.GONE);
        } else {
            tvWidgetExtra.setText(extra);
            llWidgetOffers.setVisibility(View.VISIBLE);
        }

        String buttonText = widget.getButtonText();
        if (TextUtils.isEmpty(buttonText)) {
            // A widget without button text gets the literal label "BUY".
            btnBuyDeal.setText("BUY");
        } else {
            btnBuyDeal.setText(buttonText);
        }
        clickUrl = widget.getClickUrl();
    }

    @OnClick(R.id.product_overview_btnBuyDeal)
    public void onBuyClick() {
        IntentUtils.openUrl(itemView.getContext(), clickUrl);
    }


}
