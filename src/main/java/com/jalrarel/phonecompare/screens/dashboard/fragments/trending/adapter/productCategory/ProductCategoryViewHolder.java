/*
 * Fills one trending phone card. bind copies the product's name, first affiliate price, catalog
 * image and spec score into the bound views, each with its own fallback when the value is missing.
 * A tap on the card opens the product screen with the product's id and name as extras and logs a
 * click event. The views are filled by ButterKnife.bind in the constructor, so they must exist in
 * the item layout before bind runs.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.productCategory;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.Application.network.response.HomeTrendingResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.KeyFeature;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.squareup.picasso.Picasso;

public class ProductCategoryViewHolder extends KeyFeature.ItemViewHolder<AdItem> {
    @BindView(R.id.trending_progress_spec_score)
    CircularProgressBar pbSpecScore;
    @BindView(R.id.trending_tvSpecScoreValue)
    AppCompatTextView tvSpecScoreValue;
    @BindView(R.id.trending_ivThumnail)
    AppCompatImageView ivThumnail;
    @BindView(R.id.trending_tvProductName)
    AppCompatTextView tvProductName;
    @BindView(R.id.trending_ivShare)
    AppCompatImageView ivShare;
    @BindView(R.id.trending_tvPrice)
    AppCompatTextView tvPrice;

    private View rootView;
    private HomeTrendingResponse.ProductCategoryDetailsResponse product;
    private Picasso picasso;

    public ProductCategoryViewHolder(View rootView, Picasso picasso) {
        super(rootView);
        this.rootView = rootView;
        this.picasso = picasso;

        ButterKnife.bind(this, rootView);
    }

    @Override
    public final void bind(HomeTrendingResponse.ProductCategoryDetailsResponse product) {
        this.product = product;
        String productName = product.getProductName();
        if (TextUtils.isEmpty(productName)) {
            tvProductName.setText(R.string.app_name);
        } else {
            tvProductName.setText(productName);
        }
        // Price starts as the data_empty placeholder and is replaced only when the lowest
        // affiliate price has a non-empty product details list; in that case the first entry's new
        // price amount is used.
        String price = rootView.getContext().getResources().getString(R.string.data_empty);
        if (product.getLowestAffiliatePrice() != null && product.getLowestAffiliatePrice().getProductDetails() != null
                && !product.getLowestAffiliatePrice().getProductDetails().isEmpty()) {
            price = product.getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmount();
        }
        // An empty amount from that first entry clears the text instead of showing the
        // placeholder.
        if (TextUtils.isEmpty(price)) {
            tvPrice.setText("");
        } else {
            tvPrice.setText(price);
        }

        String imageId = product.getProductId();
        // With no product id there is no catalog image to request, so the bundled no-phone
        // drawable is shown.
        if (TextUtils.isEmpty(imageId)) {
            picasso.load(R.drawable.icr_no_phone).into(ivThumnail);
        } else {
            if (picasso != null) {
                String id = product.getProductId();
                // The image path is built from the product id plus a fixed 1-large.jpg suffix; a
                // failed load falls back to the same no-phone drawable.
                String imageUrl = "https://api.phonecatalog.example/catalog/images/" + id + "/1-large.jpg";
                picasso.load(imageUrl)
                        .error(R.drawable.icr_no_phone)
                        .into(ivThumnail);
            }
        }

        String specScore = product.getScore();
        if (TextUtils.isEmpty(specScore)) {
            pbSpecScore.setProgress(0f);
            tvSpecScoreValue.setText("0");
        } else {
            // Show only the integer part of the score
            tvSpecScoreValue.setText(specScore.split("\\.", 2)[0]);
            // The bar gets the full value while the text keeps only what comes before the first
            // dot, so a score of 87.5 shows 87 beside a bar at 87.5.
            pbSpecScore.setProgress(Float.valueOf(specScore));
        }

        // The lambda captures this bind's product, so a recycled holder opens the product it was
        // last bound to.
        rootView.setOnClickListener((View view) -> {
            openProductDetail(product, view);
        });
    }

    private void openProductDetail(HomeTrendingResponse.ProductCategoryDetailsResponse product, View view) {
        Intent intent = new Intent(rootView.getContext(), ProductActivity.class);
        intent.putExtra("product_id", product.getProductId());
        intent.putExtra("product_name", product.getProductName());
        rootView.getContext().startActivity(intent);
        EventTracker.trackEvent("click", "phone", product.getProductName());
    }
}
