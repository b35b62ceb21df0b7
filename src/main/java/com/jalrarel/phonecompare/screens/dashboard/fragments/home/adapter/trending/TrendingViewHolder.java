/*
 * Shows one trending phone in a grid cell, with its name, lowest affiliate price, thumbnail and
 * spec score, and opens the product screen on tap. The adapter creates the holder with a Picasso
 * instance and calls bind with each product. The click handler captures that product, so each
 * rebind of a recycled view replaces the tap target.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.trending;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.squareup.picasso.Picasso;

public class TrendingViewHolder<T> extends TrendingAdapter.BaseViewHolder<AdItem> {

    private View itemView;

    private Picasso picasso;
    @BindView(R.id.home_trending_progress_spec_score)
    CircularProgressBar SpecScore;
    @BindView(R.id.home_trending_ivThumnail)
    AppCompatImageView ivThumbnail;
    @BindView(R.id.home_trending_tvProductName)
    AppCompatTextView tvProductName;
    @BindView(R.id.home_trending_tvSpecScoreValue)
    AppCompatTextView tvSpecScoreValue;
    @BindView(R.id.home_trending_tvPrice)
    AppCompatTextView tvPrice;
    private HomeResponse.TrendingProductsListData product;

    public TrendingViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        this.itemView = itemView;
        this.picasso = picasso;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(final HomeResponse.TrendingProductsListData product) {
        this.product = product;
        String productName = product.getProductName();
        if (TextUtils.isEmpty(productName)) {
            tvProductName.setText(R.string.app_name);
        } else {
            tvProductName.setText(productName);
        }

        String productPrice;

        // The price comes from the first entry of the lowest affiliate price's product details.
        // With no price block or an empty detail list, the cell shows the data_empty string
        // instead, and an empty amount in that entry ends up as blank text.
        if (product.getLowestAffiliatePrice() != null && product.getLowestAffiliatePrice().getProductDetails() != null
                && !product.getLowestAffiliatePrice().getProductDetails().isEmpty()) {
            productPrice = product.getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmount();
        } else {
            productPrice = itemView.getContext().getResources().getString(R.string.data_empty);
        }

        if (TextUtils.isEmpty(productPrice)) {
            tvPrice.setText("");
        } else {
            tvPrice.setText(productPrice);
        }

        String thumbnailUrl = product.getProductImageUrl();
        if (!TextUtils.isEmpty(thumbnailUrl) && picasso != null)
            picasso
                    .load(thumbnailUrl)
                    .error(R.mipmap.ic_profile)
                    .into(ivThumbnail);
        else {
            // Cancelling matters for recycled views: without it, a load started for an earlier
            // product could still land in this cell after it was cleared.
            if (picasso != null)
                picasso.cancelRequest(ivThumbnail);
            ivThumbnail.setImageDrawable(null);
        }

        String specScore = product.getScore();

        if (TextUtils.isEmpty(specScore)) {
            SpecScore.setProgress(0f);
            tvSpecScoreValue.setText("0");
        } else {
            // The text keeps the part before the first dot while the ring gets the full value; for
            // example "87.5" shows "87" with progress 87.5. A non-numeric score makes
            // Float.valueOf throw.
            tvSpecScoreValue.setText(specScore.split("\\.", 2)[0]);
            SpecScore.setProgress(Float.valueOf(specScore));
        }

        itemView.setOnClickListener(view -> {
            openProductDetail(product, view);
        });
    }

    private void openProductDetail(HomeResponse.TrendingProductsListData product, View v) {
        // The product screen receives the product_id and product_name extras, and the click event
        // is logged after that activity is started.
        Intent i = new Intent(itemView.getContext(), ProductActivity.class);
        i.putExtra("product_id", product.getProductId());
        i.putExtra("product_name", product.getProductName());
        itemView.getContext().startActivity(i);
        EventTracker.trackEvent("click", "phone", product.getProductName());
    }
}
