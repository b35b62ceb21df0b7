/*
 * Shows one competing phone as a card in the overview's competitors list. The constructor keeps
 * the Picasso instance and has ButterKnife fill the view fields. bind stores the item and fills
 * the name, price, thumbnail and spec score from it, and getItem returns whichever item was bound
 * last.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.competitors;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.squareup.picasso.Picasso;

/**
 * Binds one best-competitor card from a CompetitorItem; the view fields are filled by ButterKnife.bind
 * in the constructor.
 */
public class BestCompetitorViewHolder<T> extends CompetitorsAdapter.FeatureViewHolderBase<AdItem> {
    @BindView(R.id.product_overview_best_competitor_progress_spec_score)
    CircularProgressBar SpecScore;

    @BindView(R.id.product_overview_best_competitor_ivThumnail)
    AppCompatImageView ivThumbnail;

    @BindView(R.id.product_overview_best_competitor_tvProductName)
    AppCompatTextView tvProductName;

    @BindView(R.id.product_overview_best_competitor_tvPrice)
    AppCompatTextView tvPrice;

    @BindView(R.id.product_overview_best_competitor_tvSpecScoreValue)
    AppCompatTextView tvSpecsScoreValue;

    private Picasso picasso;

    private CompetitorItem competitor;

    public BestCompetitorViewHolder(View view, Picasso picasso) {
        super(view);
        this.picasso = picasso;
        ButterKnife.bind(this, view);
    }

    @Override
    public final CompetitorItem getItem() {
        // Null until bind has run once.
        return competitor;
    }

    @Override
    public final void bind(CompetitorItem competitor) {
        this.competitor = competitor;
        String name = competitor.name;
        // An empty or null name falls back to the app_name string.
        if (TextUtils.isEmpty(name)) {
            tvProductName.setText(R.string.app_name);
        } else {
            tvProductName.setText(name);
        }
        String price = competitor.price;
        if (TextUtils.isEmpty(price)) {
            tvPrice.setText("");
        }
        tvPrice.setText(price);
        String imgUrl = competitor.imageUrl;
        // The thumbnail is loaded only when there is a URL and Picasso is present; on a load error
        // Picasso shows ic_profile instead.
        if (!TextUtils.isEmpty(imgUrl)) {
            if (picasso != null) {
                picasso.load(imgUrl).error(R.mipmap.ic_profile).into(ivThumbnail);
            }
        } else {
            if (picasso != null) {
                // With no URL, any pending request for this reused view is cancelled so an older
                // load cannot land in it, and the image is cleared.
                picasso.cancelRequest(ivThumbnail);
            }
            ivThumbnail.setImageDrawable(null);
        }
        String score = competitor.score;
        if (TextUtils.isEmpty(score)) {
            SpecScore.setProgress(0f);
            tvSpecsScoreValue.setText("0");
        } else {
            // Integer.parseInt throws NumberFormatException for a score that is not a whole
            // number, such as "8.5", so the score must be an integer string like "82", which sets
            // the progress to 82.
            SpecScore.setProgress(Integer.parseInt(score));
            tvSpecsScoreValue.setText(score);
        }
    }


}
