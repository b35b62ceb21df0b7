/*
 * Shows one related comparison row: the two products from the comparison data (lhs on the left,
 * rhs on the right), each with name, thumbnail, price and score. The constructor takes the shared
 * Picasso instance from AppComponent and binds the annotated views. bind then fills both halves
 * through the static helpers, applying the same fallback rules to each side. The last bound
 * comparison is kept so callers can read it back through getRelatedComparison.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsRelatedComparision;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.ComparisionAdapter;
import com.squareup.picasso.Picasso;

public class SpecRelatedComparisionViewHolder<T> extends ComparisionAdapter.RelatedViewHolder<AdItem> {

    @BindView(R.id.comaprision_specs_related_comaprision_score_left)
    CircularProgressBar cpScoreLeft;
    @BindView(R.id.comaprision_specs_related_comaprision_tvScore_left)
    AppCompatTextView tvScoreLeft;
    @BindView(R.id.comaprision_specs_related_comaprision_ivThumnail_left)
    AppCompatImageView ivThumnailLeft;
    @BindView(R.id.comaprision_specs_related_comaprision_tvProductName_left)
    AppCompatTextView tvProductNameLeft;
    @BindView(R.id.comaprision_specs_related_comaprision_tvPrice_left)
    AppCompatTextView tvPriceLeft;
    @BindView(R.id.comaprision_specs_related_comaprision_llProductName_left)
    LinearLayout llProductNameLeft;

    @BindView(R.id.comaprision_specs_related_comaprision_score_right)
    CircularProgressBar cpScoreRight;
    @BindView(R.id.comaprision_specs_related_comaprision_tvSpecScore_right)
    AppCompatTextView tvSpecScoreRight;
    @BindView(R.id.comaprision_specs_related_comaprision_tvScore_right)
    AppCompatTextView tvScoreRight;
    @BindView(R.id.comaprision_specs_related_comaprision_ivThumnail_right)
    AppCompatImageView ivThumnailRight;
    @BindView(R.id.comaprision_specs_related_comaprision_tvProductName_right)
    AppCompatTextView tvProductNameRight;
    @BindView(R.id.comaprision_specs_related_comaprision_tvPrice_right)
    AppCompatTextView tvPriceRight;
    @BindView(R.id.comaprision_specs_related_comaprision_llProductName_right)
    LinearLayout llProductNameRight;

    private View itemView;
    private ComparisionResponse.RelatedComparison relatedComparison;
    private Picasso picasso;

    /**
     * Picasso is read before ButterKnife.bind. A null Picasso is tolerated later by skipping image
     * loads.
     */
    public SpecRelatedComparisionViewHolder(View itemView, AppComponent appComponent) {
        super(itemView);
        this.itemView = itemView;
        this.picasso = appComponent.getPicasso();
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final ComparisionResponse.RelatedComparison getRelatedComparison() {
        return relatedComparison;
    }

    @Override
    public final void bind(final ComparisionResponse.RelatedComparison relatedComparison) {
        // Stored first, so getRelatedComparison reflects this row even if a later step throws.
        this.relatedComparison = relatedComparison;

        // The lhs product fills the left-hand views. Every getter in the chain must return
        // non-null, apart from the product details list, which is checked.
        showProductName(relatedComparison.getComparisonData().getLhs().getProductName(), tvProductNameLeft);
        loadThumbnail(relatedComparison.getComparisonData().getLhs().getProductImageUrl(), ivThumnailLeft);
        // A null or empty product details list shows the data_na string. Otherwise only entry 0's
        // new price is shown.
        showPrice((relatedComparison.getComparisonData().getLhs().getLowestAffiliatePrice().getProductDetails() == null
                || relatedComparison.getComparisonData().getLhs().getLowestAffiliatePrice().getProductDetails().isEmpty()) ? itemView.getResources().getString(R.string.data_na) :
                relatedComparison.getComparisonData().getLhs().getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmount(), tvPriceLeft);
        // The score string is parsed in showScore and may throw if it is not numeric.
        showScore(relatedComparison.getComparisonData().getLhs().getScore(), cpScoreLeft, tvScoreLeft);

        // The right side repeats the left side's steps with the rhs product.
        showProductName(relatedComparison.getComparisonData().getRhs().getProductName(), tvProductNameRight);
        loadThumbnail(relatedComparison.getComparisonData().getRhs().getProductImageUrl(), ivThumnailRight);
        showPrice((relatedComparison.getComparisonData().getRhs().getLowestAffiliatePrice().getProductDetails() == null
                || relatedComparison.getComparisonData().getRhs().getLowestAffiliatePrice().getProductDetails().isEmpty()) ? itemView.getResources().getString(R.string.data_na) :
                relatedComparison.getComparisonData().getRhs().getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmount(), tvPriceRight);
        showScore(relatedComparison.getComparisonData().getRhs().getScore(), cpScoreRight, tvScoreRight);
    }

    /**
     * A null or empty name falls back to the app_name string, so the label is never blank.
     */
    private static void showProductName(final String s, final AppCompatTextView tv) {
        if (TextUtils.isEmpty(s)) {
            tv.setText(R.string.app_name);
            return;
        }
        tv.setText(s);

    }

    private void loadThumbnail(final String s, final AppCompatImageView iv) {
        // An empty or null URL loads nothing and clears the image view.
        if (TextUtils.isEmpty(s)) {
            // Cancelling the pending request keeps an earlier load for a reused row from filling
            // the view after it was cleared.
            if (picasso != null) picasso.cancelRequest(iv);
            iv.setImageDrawable(null);
            return;
        }
        // Picasso tracks requests per target view, so a new load for this view replaces any
        // earlier one.
        if (picasso != null) picasso.load(s).into(iv);
    }

    /**
     * Whichever branch runs, the view ends up showing s.
     */
    private static void showPrice(final String s, final AppCompatTextView tv) {
        if (TextUtils.isEmpty(s)) tv.setText("");
        tv.setText(s);
    }

    /**
     * Draws the score both on the circular bar and as text. Empty input shows 0.
     */
    private static void showScore(final String s, final CircularProgressBar cp, final AppCompatTextView tv) {
        if (TextUtils.isEmpty(s)) {
            cp.setProgress(0);
            tv.setText("0");
            return;
        }
        // The cast truncates toward zero, so "87.6" gives progress 87 and text "87". A non-numeric
        // string throws NumberFormatException.
        cp.setProgress((int) Float.parseFloat(s));
        tv.setText(String.valueOf((int) Float.parseFloat(s)));
    }
}
