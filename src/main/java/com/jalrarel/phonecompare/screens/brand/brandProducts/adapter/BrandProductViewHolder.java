/*
 * Fills one row of a brand's product list from a BrandProductsResponse. The row shows the name,
 * average rating, review count, lowest listed price and a circular spec score. It also shows a
 * product image loaded with Picasso and a strip of up to four category specs, each with a
 * horizontal score bar. ButterKnife binds the view fields in the constructor, bind copies the
 * response into them and keeps it, and the click handlers read that kept response to open the
 * product screen or the compare search. bind must therefore run before any tap is handled.
 */
package com.jalrarel.phonecompare.screens.brand.brandProducts.adapter;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.Application.network.response.BrandProductsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.ScoreProgressDrawable;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.search.searchSingleProduct.SearchProductActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * A view holder that is used to display information about a phone.
 * It also holds a reference to the Picasso instance used to load images.
 */
public class BrandProductViewHolder<T> extends ProductListAdapter.BaseViewHolder<AdItem> {
    /**
     * Tapping this view runs onCompareClicked. The other tappable views in this row go to
     * toProductOverview instead.
     */
    @BindView(R.id.product_quick_specs_btnCompare)
    AppCompatTextView btnCompare;
    @BindView(R.id.product_quick_specs_tvProductName)
    AppCompatTextView tvProductName;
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
     * Root of the quick-specs strip. bindSpecs reaches the rows inside it through
     * QuickSpecsBottomViewHolder.
     */
    @BindView(R.id.bottomView)
    View bottomView;
    /**
     * bind hides this container whenever there is no usable average rating.
     */
    @BindView(R.id.product_quick_specs_rating_container)
    LinearLayoutCompat product_quick_specs_rating_container;
    @BindView(R.id.product_quick_specs_score_card)
    CardView productQuickSpecsScoreCard;
    /**
     * Set by bind and read by getProduct and both click handlers. It is null until the first bind.
     */
    private BrandProductsResponse product;
    /**
     * May be null. In that case bind skips loading, and ivProductImg keeps whatever it showed
     * before.
     */
    private Picasso picasso;
    /**
     * Same view as itemView. bindSpecs uses it only for its Context when it builds progress bars.
     */
    private View itemLayout;


    public BrandProductViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        this.itemLayout = itemView;
        this.picasso = picasso;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final BrandProductsResponse getProduct() {
        return product;
    }


    /**
     * Sets every part of the row on each call, because a recycled holder still shows the previous
     * product. The response must be non-null, and so must its getLowestAffiliatePrice(),
     * getScore() and getExtraSpecsForApp() values, because they are dereferenced or parsed without
     * a check.
     */
    @Override
    public final void bind(BrandProductsResponse product) {
        this.product = product;

        String tempProductName = product.getProductName();
        if (TextUtils.isEmpty(tempProductName)) {
            tvProductName.setText(R.string.data_na);
        } else {
            tvProductName.setText(tempProductName);
        }

        String tempRatingCount = "";

        // A missing user rating object and an empty average are treated the same way: the count
        // text becomes 0 and the whole rating container is hidden.
        if (product.getUserRating() == null) {
            tempRatingCount = "";
        } else {
            tempRatingCount = product.getUserRating().getAverageRating();
        }

        if (TextUtils.isEmpty(tempRatingCount)) {
            tvProductRatingCount.setText("0");
            product_quick_specs_rating_container.setVisibility(View.GONE);
        } else {
            product_quick_specs_rating_container.setVisibility(View.VISIBLE);
            // The literal "0.0" also counts as no rating. For example, "0.0" hides the container,
            // while "4.3" shows it with the text 4.3. A value such as "0.00" does not match and is
            // shown.
            if (tempRatingCount.equalsIgnoreCase("0.0")) {
                tvProductRatingCount.setText("0");
                product_quick_specs_rating_container.setVisibility(View.GONE);
            } else {
                tvProductRatingCount.setText(tempRatingCount);
            }
        }

        String tempCustomerReviews = "";

        if (product.getUserRating() == null) {
            tempCustomerReviews = "";
        } else {
            tempCustomerReviews = product.getUserRating().getReviewCount();
        }


        // An empty count hides the view and is replaced by "0", so the text below falls into the
        // No Reviews branch even though the view is hidden.
        if (TextUtils.isEmpty(tempCustomerReviews)) {
            tvCustomerReviewCounts.setVisibility(View.GONE);
            tempCustomerReviews = "0";
        } else {
            tvCustomerReviewCounts.setVisibility(View.VISIBLE);
        }

        // A visible count of "0" or the literal "null" (in any case) reads No Reviews. "1" gives 1
        // customer review, and "12", for example, gives 12 customer reviews.
        if (tempCustomerReviews.equalsIgnoreCase("0") || tempCustomerReviews.equalsIgnoreCase("null")) {
            tvCustomerReviewCounts.setText("No Reviews");
        } else {
            if (tempCustomerReviews.equalsIgnoreCase("1")) {
                tvCustomerReviewCounts.setText(tempCustomerReviews + " customer review");
            } else {
                tvCustomerReviewCounts.setText(tempCustomerReviews + " customer reviews");
            }
        }


        String priceListingTemp;
        // The price comes from the first product detail of the lowest affiliate price, but only
        // when an affiliate name exists and the detail list is non-empty. Otherwise, or when that
        // amount is empty, the row shows the data_na string. The amount is displayed as given,
        // with no formatting.
        if (TextUtils.isEmpty(product.getLowestAffiliatePrice().getAffiliateName()) || product.getLowestAffiliatePrice().getProductDetails().size() <= 0) {
            priceListingTemp = itemView.getContext().getResources().getString(R.string.data_na);
        } else {
            priceListingTemp = product.getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmount();
        }
        if (TextUtils.isEmpty(priceListingTemp)) {
            tvProductPrice.setText(R.string.data_na);
        } else {
            tvProductPrice.setText(priceListingTemp);
        }


        // The score string is parsed as a double and cast to int, which truncates toward zero:
        // "78.9" becomes 78. A non-numeric score throws NumberFormatException out of bind, so the
        // image and specs below are not updated.
        int score = (int) Double.parseDouble(product.getScore());
        if (score == 0) {
            pbScore.setProgress(0);
            tvSpecScore.setText("0");
        }

        // The bar progress, its colour from IntentUtils.getScoreColor and the number text all use
        // the same truncated score, so the three always agree.
        pbScore.setProgress(score);
        pbScore.setForegroundStrokeColor(IntentUtils.getScoreColor(score));
        tvSpecScore.setText(String.valueOf(score));

        //load image if set
        String img_url = "https://api.catalog.example/app/images/" + product.getProductId() + "/1.jpg";
        if (!TextUtils.isEmpty(img_url)) {
            //only if picasso is available
            if (picasso != null) {
                // The URL is built from the product id and points at the first image. Picasso
                // loads it asynchronously into ivProductImg.
                picasso.load(img_url).into(ivProductImg);
            }

        }


        // Runs last, after the header fields are set, and fills the spec strip.
        bindSpecs(product.getExtraSpecsForApp());
    }


    /**
     * Four views share this handler: product name, review count, rating container and score card.
     * It reads the product kept by bind, so the row must have been bound first.
     */
    @OnClick({R.id.product_quick_specs_tvCustomerReviewCounts, R.id.product_quick_specs_rating_container, R.id.product_quick_specs_score_card, R.id.product_quick_specs_tvProductName})
    public void toProductOverview() {
        Intent productOverviewIntent = new Intent(itemView.getContext(), ProductActivity.class);
        // ProductActivity receives the id and name under the product_id and product_name keys. The
        // click is tracked only after startActivity returns.
        productOverviewIntent.putExtra("product_id", product.getProductId());
        productOverviewIntent.putExtra("product_name", product.getProductName());
        itemView.getContext().startActivity(productOverviewIntent);
        EventTracker.trackEvent("click", "phone", product.getProductName());
    }


    /**
     * Maps the spec list by position onto four fixed slots: index 0 is display, 1 is camera, 2 is
     * processor and 3 is battery. Entries past index 3 are ignored, an empty list leaves every
     * slot as it was, and a null list throws. Each slot shows the left text, a space and the right
     * text as its value, the category name as its unit line, and the category score as a bar.
     */
    private void bindSpecs(ArrayList<BrandProductsResponse.ExtraSpecsForApp> specs) {
        // The helper is rebuilt on every call and only looks up views under bottomView. The views
        // themselves, and any bars already added to them, persist across binds.
        QuickSpecsBottomViewHolder quickSpecsBottomViewHolder = new QuickSpecsBottomViewHolder(bottomView);
        for (int i = 0; i < specs.size(); i++) {
            switch (i) {
                case 0:
                    // Left text "A" and right text "B" show as "A B".
                    quickSpecsBottomViewHolder.tvDisplayValue.setText(specs.get(i).getCategorySpecs().getLText() + " " + specs.get(i).getCategorySpecs().getRText());
                    quickSpecsBottomViewHolder.tvDisplayUnitType.setText(specs.get(i).getCategoryName());

                    // An empty container means this row view has never had a bar. The bar is then
                    // created once, in a vertical layout. Later binds of a recycled row only
                    // update child 0, so bars never pile up.
                    if (quickSpecsBottomViewHolder.llDisplay.getChildCount() == 0) {
                        quickSpecsBottomViewHolder.llDisplay.setOrientation(LinearLayout.VERTICAL);

                        // The horizontal style gives a bar running from 0 up to the default max of
                        // 100, drawn by ScoreProgressDrawable. The score string is truncated like
                        // the main score, so "82.5" sets progress to 82.
                        ProgressBar progressBar = new ProgressBar(itemLayout.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                        ScoreProgressDrawable barProgress = new ScoreProgressDrawable(itemLayout.getContext(), "");
                        progressBar.setProgressDrawable(barProgress);
                        progressBar.setProgress((int) Double.parseDouble(specs.get(i).getCategoryScore()));
                        quickSpecsBottomViewHolder.llDisplay.addView(progressBar);
                    } else {
                        ((ProgressBar) quickSpecsBottomViewHolder.llDisplay.getChildAt(0)).setProgress((int) Double.parseDouble(specs.get(i).getCategoryScore()));
                    }

                    break;
                // Cases 1 to 3 repeat case 0 on the camera, processor and battery views. A change
                // to one slot's behaviour must be copied to all four.
                case 1:
                    quickSpecsBottomViewHolder.tvCameraValue.setText(specs.get(i).getCategorySpecs().getLText() + " " + specs.get(i).getCategorySpecs().getRText());
                    quickSpecsBottomViewHolder.tvCameraUnitType.setText(specs.get(i).getCategoryName());

                    if (quickSpecsBottomViewHolder.llCamera.getChildCount() == 0) {
                        quickSpecsBottomViewHolder.llCamera.setOrientation(LinearLayout.VERTICAL);


                        ProgressBar progressBar = new ProgressBar(itemLayout.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                        ScoreProgressDrawable barProgress = new ScoreProgressDrawable(itemLayout.getContext(), "");
                        progressBar.setProgressDrawable(barProgress);
                        progressBar.setProgress((int) Double.parseDouble(specs.get(i).getCategoryScore()));
                        quickSpecsBottomViewHolder.llCamera.addView(progressBar);
                    } else {
                        ((ProgressBar) quickSpecsBottomViewHolder.llCamera.getChildAt(0)).setProgress((int) Double.parseDouble(specs.get(i).getCategoryScore()));
                    }

                    break;
                case 2:
                    quickSpecsBottomViewHolder.tvProcessorValue.setText(specs.get(i).getCategorySpecs().getLText() + " " + specs.get(i).getCategorySpecs().getRText());
                    quickSpecsBottomViewHolder.tvProcessorUnitType.setText(specs.get(i).getCategoryName());

                    if (quickSpecsBottomViewHolder.llProcessor.getChildCount() == 0) {
                        quickSpecsBottomViewHolder.llProcessor.setOrientation(LinearLayout.VERTICAL);

                        ProgressBar progressBar = new ProgressBar(itemLayout.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                        ScoreProgressDrawable barProgress = new ScoreProgressDrawable(itemLayout.getContext(), "");
                        progressBar.setProgressDrawable(barProgress);
                        progressBar.setProgress((int) Double.parseDouble(specs.get(i).getCategoryScore()));
                        quickSpecsBottomViewHolder.llProcessor.addView(progressBar);
                    } else {
                        ((ProgressBar) quickSpecsBottomViewHolder.llProcessor.getChildAt(0)).setProgress((int) Double.parseDouble(specs.get(i).getCategoryScore()));
                    }

                    break;
                case 3:
                    quickSpecsBottomViewHolder.tvBatteryValue.setText(specs.get(i).getCategorySpecs().getLText() + " " + specs.get(i).getCategorySpecs().getRText());
                    quickSpecsBottomViewHolder.tvBatteryUnitType.setText(specs.get(i).getCategoryName());

                    if (quickSpecsBottomViewHolder.llBattery.getChildCount() == 0) {
                        quickSpecsBottomViewHolder.llBattery.setOrientation(LinearLayout.VERTICAL);


                        ProgressBar progressBar = new ProgressBar(itemLayout.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                        ScoreProgressDrawable barProgress = new ScoreProgressDrawable(itemLayout.getContext(), "");
                        progressBar.setProgressDrawable(barProgress);
                        progressBar.setProgress((int) Double.parseDouble(specs.get(i).getCategoryScore()));
                        quickSpecsBottomViewHolder.llBattery.addView(progressBar);
                    } else {
                        ((ProgressBar) quickSpecsBottomViewHolder.llBattery.getChildAt(0)).setProgress((int) Double.parseDouble(specs.get(i).getCategoryScore()));
                    }

                    break;
                // Index 4 and above lands here and is dropped.
                default:
                    break;

            }
        }
    }

    /**
     * Opens the product search in compare mode, passing this product's id under
     * KEY_PRODUCT_TYPE_IDS. Like toProductOverview, it needs bind to have run first.
     */
    @OnClick(R.id.product_quick_specs_btnCompare)
    public void onCompareClicked() {

        Intent intent = new Intent(itemView.getContext(),
                SearchProductActivity.class);
        intent.putExtra("KEY_PRODUCT_TYPE", "KEY_PRODUCT_TYPE_COMPARE");
        intent.putExtra("KEY_PRODUCT_TYPE_IDS", product.getProductId());
        itemView.getContext().startActivity(intent);
    }

    /**
     * Plain holder, not a RecyclerView holder. It groups the strip's views into fields so that
     * bindSpecs can reach them.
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
         * mainView must contain all sixteen ids, or ButterKnife.bind throws.
         */
        public QuickSpecsBottomViewHolder(View mainView) {
            ButterKnife.bind(this, mainView);
        }
    }
}
