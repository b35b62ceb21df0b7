/*
 * Shows the header card of a product's spec list: name, average rating, review count, lowest
 * price, spec score ring, product image, and four brief spec rows. The constructor binds the views
 * and click handlers first, so bind can fill them from a ProductOverviewResponse. bind keeps that
 * response for the two click handlers: tapping the name opens the brand's product list, and the
 * compare button opens product search in compare mode. bindBriefSpecs runs last and fills the
 * display, camera, processor and battery rows under bottomView. It adds a coloured progress bar to
 * a row only when the row is still empty.
 */
package com.jalrarel.phonecompare.screens.product.specs.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.ScoreProgressDrawable;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.brand.brandProducts.BrandProductActivity;
import com.jalrarel.phonecompare.screens.search.searchSingleProduct.SearchProductActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The holder receives its data through bind(ProductOverviewResponse).
 */
public class SpecsHeaderViewHolder<T> extends SpecsAdapter.BaseItemViewHolder<AdItem> {
    /**
     * Supplies the Context used for string resources and for the progress bars created in
     * bindBriefSpecs.
     */
    private View rootView;
    /**
     * May be null; in that case bind skips the image load.
     */
    private Picasso picasso;

    @BindView(R.id.product_quick_specs_tvProductName)
    AppCompatTextView tvProductName;
    @BindView(R.id.product_quick_specs_btnCompare)
    AppCompatTextView btnCompare;
    @BindView(R.id.product_quick_specs_tvProductRatingCount)
    AppCompatTextView tvProductRatingCount;
    @BindView(R.id.product_quick_specs_tvCustomerReviewCounts)
    AppCompatTextView tvCustomerReviewCounts;
    @BindView(R.id.product_quick_specs_tvProductPrice)
    AppCompatTextView tvProductPrice;
    @BindView(R.id.product_quick_specs_pbScore)
    CircularProgressBar pbScore;
    @BindView(R.id.product_quick_specs_tvSpecScore)
    AppCompatTextView tvSpecScore;
    @BindView(R.id.product_quick_specs_ivProductImg)
    AppCompatImageView ivProductImg;
    /**
     * Container for the four quick-spec rows. QuickSpecsBottomViewHolder binds it again to reach
     * the row views.
     */
    @BindView(R.id.bottomView)
    View bottomView;
    @BindView(R.id.product_quick_specs_score_card)
    CardView productQuickSpecsScoreCard;
    /**
     * Null until the first bind. While it is null, openBrand does nothing.
     */
    private ProductOverviewResponse productOverview;

    public SpecsHeaderViewHolder(View itemView,Picasso picasso) {
        super(itemView);
        this.rootView = itemView;
        this.picasso=picasso;
        // Fills every @BindView field and wires both @OnClick methods. This has to happen before
        // bind touches any view.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(ProductOverviewResponse productOverview) {
        this.productOverview = productOverview;
        String productName = productOverview.getProductName();
        if (TextUtils.isEmpty(productName)) {
            tvProductName.setText(R.string.data_na);
        } else {
            tvProductName.setText(productName);
        }

        // If the getter returns null, String.valueOf produces the text "null", which is why the
        // next branch compares against it. A null rating shows "0"; a rating of 4.5 shows "4.5".
        String averageRating = String.valueOf(productOverview.getAverageRating());
        if (TextUtils.isEmpty(averageRating)) {
            tvProductRatingCount.setText("0");
        } else if (averageRating.equalsIgnoreCase("null")) {
            tvProductRatingCount.setText("0");
        } else {
            tvProductRatingCount.setText(averageRating);
        }

        // Cases: "0" or "null" clear the text, "1" gives "1 customer review", and any other value
        // such as "12" gives "12 customer reviews".
        String reviewCount = String.valueOf(productOverview.getReviewCount());
        if (TextUtils.isEmpty(reviewCount)) {
            tvCustomerReviewCounts.setVisibility(View.GONE);
        } else if (reviewCount.equalsIgnoreCase("0") || reviewCount.equalsIgnoreCase("null")) {
            tvCustomerReviewCounts.setText("");
        } else if (reviewCount.equalsIgnoreCase("1")) {
            tvCustomerReviewCounts.setText(reviewCount + " customer review");
        } else {
            tvCustomerReviewCounts.setText(reviewCount + " customer reviews");
        }

        // The price comes from the first product detail only when the affiliate name is non-empty
        // and at least one detail exists. Otherwise the not-available string is used.
        // getLowestAffiliatePrice() must not return null at this point.
        String price;
        if (!TextUtils.isEmpty(productOverview.getLowestAffiliatePrice().getAffiliateName()) &&
                productOverview.getLowestAffiliatePrice().getProductDetails().size() > 0) {
            price = productOverview.getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmount();
        } else {
            price = rootView.getContext().getResources().getString(R.string.data_na);
        }
        // A detail whose new price amount is empty also falls back to the not-available text.
        if (TextUtils.isEmpty(price)) {
            tvProductPrice.setText(R.string.data_na);
        } else {
            tvProductPrice.setText(price);
        }

        // getScore() must hold a parseable number, or parseDouble throws. The cast truncates, so
        // "87.6" becomes 87. A zero score sets progress and text to 0 and leaves the ring's stroke
        // colour as it was.
        int iScore = (int) Double.parseDouble(productOverview.getScore());
        if (iScore == 0) {
            pbScore.setProgress(0);
            tvSpecScore.setText("0");
        } else {
            pbScore.setProgress(iScore);
            // The ring colour depends on the truncated score, the same value shown in tvSpecScore.
            pbScore.setForegroundStrokeColor(IntentUtils.getScoreColor(iScore));
            tvSpecScore.setText(String.valueOf(iScore));
        }

        // Resized product image served through the image-processing endpoint
        String productImgUrl = "https://api.catalog.example/imgprocess/?url=https://api.catalog.example/catalog/images/"
                + productOverview.getProductId() + "/1.jpg&h=400";

        // The URL is built from a non-empty constant, so in practice only a null Picasso skips the
        // load.
        if (!TextUtils.isEmpty(productImgUrl) && picasso != null) {
            picasso.load(productImgUrl)
                    .into(ivProductImg);
        }
        bindBriefSpecs(productOverview.getSpecBriefInfo());
    }


    /**
     * Starts BrandProductActivity with the bound product's brand under the "brandName" extra.
     */
    @OnClick(R.id.product_quick_specs_tvProductName)
    public void openBrand() {
        if (productOverview != null) {
            Intent intent = new Intent(itemView.getContext(), BrandProductActivity.class);
            intent.putExtra("brandName", productOverview.getBrand());
            itemView.getContext().startActivity(intent);
        }
    }

    /**
     * Starts SearchProductActivity in compare mode, passing the current product's id. It reads
     * productOverview, so it expects bind to have run.
     */
    @OnClick(R.id.product_quick_specs_btnCompare)
    public void onCompareClicked() {
        Intent intent = new Intent(itemView.getContext(), SearchProductActivity.class);
        intent.putExtra("KEY_PRODUCT_TYPE", "KEY_PRODUCT_TYPE_COMPARE");
        intent.putExtra("KEY_PRODUCT_TYPE_IDS", productOverview.getProductId());
        itemView.getContext().startActivity(intent);
    }

    // Entries 0-3 fill the display, camera, processor and battery rows
    private void bindBriefSpecs(ArrayList<ProductOverviewResponse.SpecBriefInfo> briefInfoes) {
        // A new helper is bound on every call, but its fields point at the same views under
        // bottomView. Progress bars added earlier therefore stay in place.
        QuickSpecsBottomViewHolder quickSpecsBottomViewHolder = new QuickSpecsBottomViewHolder(bottomView);
        // Only the first four entries are used. With fewer entries, the remaining rows keep
        // whatever text they had.
        for (int i = 0; i < briefInfoes.size(); i++) {
            switch (i) {
                case 0:
                    quickSpecsBottomViewHolder.tvDisplayValue.setText(briefInfoes.get(i).getLine1());
                    quickSpecsBottomViewHolder.tvDisplayUnitType.setText((briefInfoes.get(i).getCategoryName()));

                    // The empty-row check stops a re-bound holder from stacking a second bar. An
                    // existing bar is not updated with the new score or colour.
                    if (quickSpecsBottomViewHolder.llDisplay.getChildCount() == 0) {
                        quickSpecsBottomViewHolder.llDisplay.setOrientation(LinearLayout.VERTICAL);
                        // A horizontal-style bar whose drawable is replaced by a
                        // ScoreProgressDrawable built from the entry's colour code.
                        ProgressBar progressBar = new ProgressBar(rootView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                        Context context = rootView.getContext();
                        progressBar.setProgressDrawable(new ScoreProgressDrawable(context, briefInfoes.get(i).getScore_color_code()));
                        // The entry's score must parse as a number. It is truncated the same way
                        // as the header score, so "72.9" becomes 72.
                        progressBar.setProgress((int) Double.parseDouble(briefInfoes.get(i).getScore()));
                        quickSpecsBottomViewHolder.llDisplay.addView(progressBar);
                    }
                    break;
                case 1:
                    quickSpecsBottomViewHolder.tvCameraValue.setText(briefInfoes.get(i).getLine1());
                    quickSpecsBottomViewHolder.tvCameraUnitType.setText(briefInfoes.get(i).getCategoryName());

                    if (quickSpecsBottomViewHolder.llCamera.getChildCount() == 0) {
                        quickSpecsBottomViewHolder.llCamera.setOrientation(LinearLayout.VERTICAL);
                        ProgressBar progressBar = new ProgressBar(rootView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                        Context context = rootView.getContext();
                        progressBar.setProgressDrawable(new ScoreProgressDrawable(context, briefInfoes.get(i).getScore_color_code()));
                        progressBar.setProgress((int) Double.parseDouble(briefInfoes.get(i).getScore()));
                        quickSpecsBottomViewHolder.llCamera.addView(progressBar);
                    }
                    break;
                case 2:
                    quickSpecsBottomViewHolder.tvProcessorValue.setText(briefInfoes.get(i).getLine1());
                    quickSpecsBottomViewHolder.tvProcessorUnitType.setText(briefInfoes.get(i).getCategoryName());

                    if (quickSpecsBottomViewHolder.llProcessor.getChildCount() == 0) {
                        quickSpecsBottomViewHolder.llProcessor.setOrientation(LinearLayout.VERTICAL);
                        ProgressBar progressBar = new ProgressBar(rootView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                        Context context = rootView.getContext();
                        progressBar.setProgressDrawable(new ScoreProgressDrawable(context, briefInfoes.get(i).getScore_color_code()));
                        progressBar.setProgress((int) Double.parseDouble(briefInfoes.get(i).getScore()));
                        quickSpecsBottomViewHolder.llProcessor.addView(progressBar);
                    }
                    break;
                case 3:
                    quickSpecsBottomViewHolder.tvBatteryValue.setText(briefInfoes.get(i).getLine1());
                    quickSpecsBottomViewHolder.tvBatteryUnitType.setText(briefInfoes.get(i).getCategoryName());

                    if (quickSpecsBottomViewHolder.llBattery.getChildCount() == 0) {
                        quickSpecsBottomViewHolder.llBattery.setOrientation(LinearLayout.VERTICAL);
                        ProgressBar progressBar = new ProgressBar(rootView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                        Context context = rootView.getContext();
                        progressBar.setProgressDrawable(new ScoreProgressDrawable(context, briefInfoes.get(i).getScore_color_code()));
                        progressBar.setProgress((int) Double.parseDouble(briefInfoes.get(i).getScore()));
                        quickSpecsBottomViewHolder.llBattery.addView(progressBar);
                    }
                    break;
            }
        }
    }

    /**
     * Groups the views of the four brief-spec rows so bindBriefSpecs can reach them through a
     * single object.
     */
    static class QuickSpecsBottomViewHolder {
        @BindView(R.id.tvDisplayValue)
        AppCompatTextView tvDisplayValue;
        @BindView(R.id.tvDisplayUnitType)
        AppCompatTextView tvDisplayUnitType;
        @BindView(R.id.llDisplay)
        LinearLayout llDisplay;
        @BindView(R.id.include_display)
        LinearLayout includeDisplay;
        @BindView(R.id.tvCameraValue)
        AppCompatTextView tvCameraValue;
        @BindView(R.id.tvCameraUnitType)
        AppCompatTextView tvCameraUnitType;
        @BindView(R.id.llCamera)
        LinearLayout llCamera;
        @BindView(R.id.include_camera)
        LinearLayout includeCamera;
        @BindView(R.id.tvProcessorValue)
        AppCompatTextView tvProcessorValue;
        @BindView(R.id.tvProcessorUnitType)
        AppCompatTextView tvProcessorUnitType;
        @BindView(R.id.llProcessor)
        LinearLayout llProcessor;
        @BindView(R.id.include_processor)
        LinearLayout includeProcessor;
        @BindView(R.id.tvBatteryValue)
        AppCompatTextView tvBatteryValue;
        @BindView(R.id.tvBatteryUnitType)
        AppCompatTextView tvBatteryUnitType;
        @BindView(R.id.llBattery)
        LinearLayout llBattery;
        @BindView(R.id.include_battery)
        LinearLayout includeBattery;


        /**
         * Binds the row fields against rootView, which must contain all sixteen ids.
         */
        public QuickSpecsBottomViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
