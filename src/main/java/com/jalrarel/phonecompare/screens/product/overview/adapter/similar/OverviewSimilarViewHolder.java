/*
 * Binds one same-brand phone to a card. bind fills in the name, the first offer of the
 * lowest-price shop, a thumbnail fetched through Picasso, and the spec score, shown both on a
 * circular bar and as a number. Views are looked up once in the constructor and reused on each
 * bind. The text fields and the score are set on every call, so a recycled card drops what it
 * showed before.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.similar;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.squareup.picasso.Picasso;

/**
 * Card of one phone of the same brand, in the best-competitor card layout: thumbnail, name,
 * lowest price and spec score.
 */
public class OverviewSimilarViewHolder<T> extends SimilarAdapter.BaseViewHolder<AdItem> {
    private final CircularProgressBar specScore;
    private final AppCompatImageView ivThumbnail;
    private final AppCompatTextView tvProductName;
    private final AppCompatTextView tvPrice;
    private final AppCompatTextView tvSpecScoreValue;

    /**
     * May be null; bind then leaves the thumbnail as it was.
     */
    private final Picasso picasso;

    public OverviewSimilarViewHolder(View view, Picasso picasso) {
        super(view);
        this.picasso = picasso;
        // Each view is looked up once here, so bind does no lookups.
        specScore = view.findViewById(R.id.product_overview_best_competitor_progress_spec_score);
        ivThumbnail = view.findViewById(R.id.product_overview_best_competitor_ivThumnail);
        tvProductName = view.findViewById(R.id.product_overview_best_competitor_tvProductName);
        tvPrice = view.findViewById(R.id.product_overview_best_competitor_tvPrice);
        tvSpecScoreValue = view.findViewById(R.id.product_overview_best_competitor_tvSpecScoreValue);
    }

    @Override
    public final void bind(ProductOverviewResponse.ProductsOfSameBrand product) {
        String name = product.getProductName();
        // An empty or null name falls back to the app's name string.
        tvProductName.setText(TextUtils.isEmpty(name) ? itemView.getContext().getString(R.string.app_name) : name);

        // The price is the lowest shop's first offer; a phone no shop sells shows no price.
        ProductOverviewResponse.LowestAffiliatePrice lowest = product.getLowestAffiliatePrice();
        // A price shows only when there is a lowest-price record, its shop id is not empty, and it
        // lists at least one offer.
        if (lowest != null && !TextUtils.isEmpty(lowest.getAffiliateId())
                && lowest.getProductDetails() != null && lowest.getProductDetails().size() > 0) {
            tvPrice.setText(lowest.getProductDetails().get(0).getNewPriceAmount());
        } else {
            // Clearing matters on a recycled card, which would otherwise keep the previous phone's
            // price.
            tvPrice.setText("");
        }

        if (picasso != null) {
            // The image is built from the product id. A failed load shows the profile mipmap.
            picasso.load("https://api.catalog.example/imgprocess/?url=https://api.catalog.example/products/images/"
                    + product.getProductId() + "/1.jpg&h=400").error(R.mipmap.ic_profile).into(ivThumbnail);
        }

        // The score is shown truncated to a whole number; an empty score shows 0.
        String score = product.getScore();
        // Example: "87.6" gives 87, shown as "87" and as progress 87; "-0.5" gives 0, because the
        // cast truncates toward zero. A score that is not a number makes parseDouble throw
        // NumberFormatException.
        int value = TextUtils.isEmpty(score) ? 0 : (int) Double.parseDouble(score);
        specScore.setProgress(value);
        tvSpecScoreValue.setText(String.valueOf(value));
    }
}
