/*
 * Shows an affiliate deal card with a thumbnail, product name, price, optional MRP amount,
 * optional offer text and a buy button. bind fills each view from the widget. A missing name or
 * price falls back to a not-available string, and a missing button text falls back to the label
 * BUY. The MRP and offer parts are hidden when empty. bind also stores the widget's click URL,
 * which the button's click handler opens later.
 */
package com.jalrarel.phonecompare.screens.product.specs.adapter;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.squareup.picasso.Picasso;

public class SpecsDealsViewHolder<T> extends SpecsAdapter.AdsDealsViewHolder<AdItem> {

    @BindView(R.id.product_overview_best_competitor_ivThumnail)
    AppCompatImageView ivThumnail;
    @BindView(R.id.product_overview_btnBuyDeal)
    AppCompatButton btnBuyDeal;
    @BindView(R.id.product_overview_tvWidgetExtra)
    AppCompatTextView tvWidgetExtra;
    @BindView(R.id.product_overview_llWidgetOffers)
    LinearLayout llWidgetOffers;
    @BindView(R.id.product_overview_tvWidgetStrikePrice)
    AppCompatTextView tvWidgetStrikePrice;
    @BindView(R.id.product_overview_tvWidgetPrice)
    AppCompatTextView tvWidgetPrice;
    @BindView(R.id.product_overview_tvProductName)
    AppCompatTextView tvProductName;
    private Picasso picasso;
    /**
     * Holds the click URL of the last bound widget; it stays null until bind has run.
     */
    private String buyUrl;
    private View rootView;

    private ProductOverviewResponse.AffiliateWidget widget;

    public SpecsDealsViewHolder(View view, Picasso picasso) {
        super(view);
        this.picasso = picasso;
        rootView = view;
        ButterKnife.bind(this, view);
    }


    @OnClick(R.id.product_overview_btnBuyDeal)
    public void onBuyClick() {
        // Uses the URL saved by bind rather than reading the widget, so the tap follows whichever
        // widget was bound last.
        IntentUtils.openUrl(rootView.getContext(), buyUrl);
    }

    @Override
    public final void bind(ProductOverviewResponse.AffiliateWidget widget) {
        this.widget = widget;
        String imageUrl = widget.getImageUrl();
        // Reused cards must not keep a previous thumbnail. With no URL, any pending load is
        // cancelled and the image is cleared; without Picasso, nothing is loaded.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (picasso != null) {
                picasso.load(imageUrl).into(ivThumnail);
            }
        } else {
            if (picasso != null) {
                picasso.cancelRequest(ivThumnail);
            }
            ivThumnail.setImageDrawable(null);
        }

        String title = widget.getTitle();
        if (TextUtils.isEmpty(title)) {
            tvProductName.setText(R.string.data_na);
        } else {
            tvProductName.setText(title);
        }

        // The price shown comes from the widget's description field.
        String price = widget.getDescription();
        if (TextUtils.isEmpty(price)) {
            tvWidgetPrice.setText(R.string.data_na);
        } else {
            tvWidgetPrice.setText(price);
        }


        String mrpAmount = widget.getMrpAmount();
        if (TextUtils.isEmpty(mrpAmount)) {
            tvWidgetStrikePrice.setVisibility(View.GONE);
        } else {
            tvWidgetStrikePrice.setText(mrpAmount);
            tvWidgetStrikePrice.setVisibility(View.VISIBLE);
        }

        String offer = widget.getOffers();
        // Visibility is switched on the whole offers container, while the text goes into its child
        // text view tvWidgetExtra.
        if (TextUtils.isEmpty(offer)) {
            llWidgetOffers.setVisibility(View.GONE);
        } else {
            tvWidgetExtra.setText(offer);
            llWidgetOffers.setVisibility(View.VISIBLE);
        }


        String buttonText = widget.getButtonText();
        if (TextUtils.isEmpty(buttonText)) {
            btnBuyDeal.setText("BUY");
        } else {
            btnBuyDeal.setText(buttonText);
        }

        buyUrl = widget.getClickUrl();
    }
}
