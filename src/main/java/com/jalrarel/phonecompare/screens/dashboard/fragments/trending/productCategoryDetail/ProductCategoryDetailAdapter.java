/*
 * Lists the products of one trending category in a RecyclerView, one row per entry of the list
 * passed in. onBindViewHolder turns each entry into display text for name, rating, review count,
 * lowest price, score and image, with fallbacks for empty data. It stores the entry on the holder
 * and then lets the holder fill four quick-spec blocks from the extra specs. The holder's click
 * handlers read that stored entry to launch either the product screen or the compare search, so a
 * row must be bound before it is clicked. The list is kept by reference.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.productCategoryDetail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.Application.network.response.HomeTrendingResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.ScoreProgressDrawable;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.search.searchSingleProduct.SearchProductActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class ProductCategoryDetailAdapter extends RecyclerView.Adapter {
    /**
     * This is the same list object the caller passed. It is read by position on every bind and
     * sized for the row count, so the caller's changes show on the next bind or count.
     */
    ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse> items;
    Context context;

    public ProductCategoryDetailAdapter(Context context, ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout params from the XML take effect.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_product_category_detail_items, parent, false);
        // viewType is ignored; every row uses the same layout and holder.
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder vh = (ViewHolder) holder;

        // The holder keeps the entry so its click handlers can read the id and name after binding.
        final HomeTrendingResponse.ProductCategoryDetailsResponse product = items.get(position);
        vh.product = product;

        //name
        String mName = product.getProductName();
        // A null or empty name falls back to the not-available string resource.
        if (TextUtils.isEmpty(mName)) {
            vh.tvProductName.setText(R.string.data_na);
        } else {
            vh.tvProductName.setText(mName);
        }

        //rating
        String mRating = "";
        if (product.getUserRating() == null) {
            mRating = "";
        } else {
            mRating = product.getUserRating().getAverageRating();
        }
        // There are three cases. An empty or missing rating shows "0" and hides the container.
        // Exactly "0.0" hides the container and leaves the count text as it was. Any other value,
        // such as "4.5", is shown with the container visible.
        if (TextUtils.isEmpty(mRating)) {
            vh.tvProductRatingCount.setText("0");
            vh.product_quick_specs_rating_container.setVisibility(View.GONE);

        } else if (mRating.equalsIgnoreCase("0.0")) {
            vh.product_quick_specs_rating_container.setVisibility(View.GONE);

        } else {
            vh.tvProductRatingCount.setText(mRating);
            vh.product_quick_specs_rating_container.setVisibility(View.VISIBLE);
        }

        //customer reviews
        String mReviews = "";
        if (product.getUserRating() == null) {
            mReviews = "";
        } else {
            mReviews = product.getUserRating().getReviewCount();
        }
        // A null review count becomes the empty string, so the equality checks below cannot throw.
        // An empty count hides the label.
        if (TextUtils.isEmpty(mReviews)) {
            mReviews = "";
            vh.tvCustomerReviewCounts.setVisibility(View.GONE);
        } else {
            vh.tvCustomerReviewCounts.setVisibility(View.VISIBLE);
        }

        // For example, "0" or the literal text "null" gives "No Reviews", "1" gives "1 customer
        // review", and "12" gives "12 customer reviews". An empty count still receives " customer
        // reviews" as text, but the label stays hidden.
        if (mReviews.equalsIgnoreCase("0") || mReviews.equalsIgnoreCase("null")) {
            vh.tvCustomerReviewCounts.setText("No Reviews");
        } else if (mReviews.equalsIgnoreCase("1")) {
            vh.tvCustomerReviewCounts.setText(mReviews + " customer review");
        } else {
            vh.tvCustomerReviewCounts.setText(mReviews + " customer reviews");
        }

        //prices
        String mPrice = "";
        // The first detail's new price is used only when the lowest affiliate price names an
        // affiliate and has at least one detail. Otherwise the not-available string is used. A
        // null or empty price from the detail also ends up as that string below.
        if (!TextUtils.isEmpty(product.getLowestAffiliatePrice().getAffiliateName()) && product.getLowestAffiliatePrice().getProductDetails().size() > 0) {
            mPrice = product.getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmount();
        } else {
            mPrice = vh.itemView.getContext().getResources().getString(R.string.data_na);
        }
        if (TextUtils.isEmpty(mPrice)) {
            vh.tvProductPrice.setText(R.string.data_na);
        } else {
            vh.tvProductPrice.setText(mPrice);
        }

        //score
        int pScore = (int) Double.parseDouble(product.getScore());
        if (pScore == 0) {
            vh.pbScore.setProgress(0);
            vh.tvSpecScore.setText("0");
        }

        // One integer drives the bar's progress, its stroke colour from IntentUtils.getScoreColor,
        // and the score label.
        vh.pbScore.setProgress(pScore);
        vh.pbScore.setForegroundStrokeColor(IntentUtils.getScoreColor(pScore));
        vh.tvSpecScore.setText(String.valueOf(pScore));

        //image
        String imgUrl = "https://api.catalog.example/media/images/" + product.getProductId() + "/1.jpg";

        if (TextUtils.isEmpty(imgUrl)) {
            Picasso.with(vh.itemView.getContext())
                    .load(R.drawable.icr_no_phone)
                    .into((vh.ivProductImg));
        } else {
            // Picasso loads the image asynchronously and shows the no-phone drawable if the load
            // fails.
            Picasso.with(vh.itemView.getContext())
                    .load(imgUrl)
                    .error(R.drawable.icr_no_phone)
                    .into((vh.ivProductImg));
        }
        // Quick specs are filled last, from the entry's extra specs list.
        vh.bindQuickSpecs(product.getExtraSpecsForApp());
    }

    @Override
    public final int getItemCount() {
        // One row per list entry.
        return items.size();
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind in the constructor. They
     * are usable once construction returns.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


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
        @BindView(R.id.product_quick_specs_rating_container)
        LinearLayoutCompat product_quick_specs_rating_container;
        @BindView(R.id.bottomView)
        View bottomView;
        /**
         * Set by onBindViewHolder on each bind, so it always matches the entry the row currently
         * shows. The click handlers read it.
         */
        HomeTrendingResponse.ProductCategoryDetailsResponse product;
        /**
         * This field hides RecyclerView.ViewHolder's own itemView. The constructor sets it to the
         * same view that super receives.
         */
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Four views share this handler: the score card, name, rating container and review count.
         * It opens ProductActivity with the entry's id and name under the keys product_id and
         * product_name.
         */
        @OnClick({R.id.product_quick_specs_score_card, R.id.product_quick_specs_tvProductName, R.id.product_quick_specs_rating_container, R.id.product_quick_specs_tvCustomerReviewCounts})
        public void toProductOverview() {

            final Intent intent = new Intent(itemView.getContext(), ProductActivity.class);
            intent.putExtra("product_id", product.getProductId());
            intent.putExtra("product_name", product.getProductName());
            itemView.getContext().startActivity(intent);

        }

        /**
         * Opens SearchProductActivity with KEY_PRODUCT_TYPE set to the compare value and this
         * product's id under KEY_PRODUCT_TYPE_IDS.
         */
        @OnClick(R.id.product_quick_specs_btnCompare)
        public void onCompareClicked() {

            final Intent intent = new Intent(itemView.getContext(), SearchProductActivity.class);
            intent.putExtra("KEY_PRODUCT_TYPE", "KEY_PRODUCT_TYPE_COMPARE");
            intent.putExtra("KEY_PRODUCT_TYPE_IDS", product.getProductId());
            itemView.getContext().startActivity(intent);

        }

        /**
         * Maps list positions to blocks: 0 is display, 1 camera, 2 processor and 3 battery.
         * Entries past the fourth are ignored, and with fewer than four entries the remaining
         * blocks keep what they showed before. A new QuickSpecsBottomViewHolder is bound on every
         * call, but it points at the same row views each time.
         */
        final void bindQuickSpecs(ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForApp> mExtraSpec) {

            final QuickSpecsBottomViewHolder quickSpecsBottomViewHolder = new QuickSpecsBottomViewHolder(bottomView);

            for (int i = 0; i < mExtraSpec.size(); i++) {
                switch (i) {
                    case 0:
                        // The value text joins the left and right spec texts with one space, and
                        // the category name goes into the unit label.
                        quickSpecsBottomViewHolder.tvDisplayValue.setText(mExtraSpec.get(i).getCategorySpecs().getLText() + " " + mExtraSpec.get(i).getCategorySpecs().getRText());
                        quickSpecsBottomViewHolder.tvDisplayUnitType.setText(mExtraSpec.get(i).getCategoryName());
                        // A container gets its horizontal score bar only while it is empty. When a
                        // recycled row is bound again, the existing bar at child 0 is updated
                        // instead, so the layout must give these containers no other first child.
                        if (quickSpecsBottomViewHolder.llDisplay.getChildCount() == 0) {
                            quickSpecsBottomViewHolder.llDisplay.setOrientation(LinearLayout.VERTICAL);
                            ProgressBar progressBar = new ProgressBar(itemView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                            progressBar.setProgressDrawable(new ScoreProgressDrawable(itemView.getContext(), ""));
                            // The category score is parsed and truncated like the overall score,
                            // so "72.9" becomes 72. A null or non-numeric value throws.
                            progressBar.setProgress((int) Double.parseDouble(mExtraSpec.get(i).getCategoryScore()));
                            quickSpecsBottomViewHolder.llDisplay.addView(progressBar);
                        } else {
                            ((ProgressBar) quickSpecsBottomViewHolder.llDisplay.getChildAt(0)).setProgress((int) Double.parseDouble(mExtraSpec.get(i).getCategoryScore()));
                        }
                        break;
                    // Same steps as the display block, applied to the camera views.
                    case 1:
                        quickSpecsBottomViewHolder.tvCameraValue.setText(mExtraSpec.get(i).getCategorySpecs().getLText() + " " + mExtraSpec.get(i).getCategorySpecs().getRText());
                        quickSpecsBottomViewHolder.tvCameraUnitType.setText(mExtraSpec.get(i).getCategoryName());
                        if (quickSpecsBottomViewHolder.llCamera.getChildCount() == 0) {
                            quickSpecsBottomViewHolder.llCamera.setOrientation(LinearLayout.VERTICAL);
                            ProgressBar progressBar = new ProgressBar(itemView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                            progressBar.setProgressDrawable(new ScoreProgressDrawable(itemView.getContext(), ""));
                            progressBar.setProgress((int) Double.parseDouble(mExtraSpec.get(i).getCategoryScore()));
                            quickSpecsBottomViewHolder.llCamera.addView(progressBar);

                        } else {
                            ((ProgressBar) quickSpecsBottomViewHolder.llCamera.getChildAt(0)).setProgress((int) Double.parseDouble(mExtraSpec.get(i).getCategoryScore()));
                        }

                        break;
                    // Same steps as the display block, applied to the processor views.
                    case 2:
                        quickSpecsBottomViewHolder.tvProcessorValue.setText(mExtraSpec.get(i).getCategorySpecs().getLText() + " " + mExtraSpec.get(i).getCategorySpecs().getRText());
                        quickSpecsBottomViewHolder.tvProcessorUnitType.setText(mExtraSpec.get(i).getCategoryName());
                        if (quickSpecsBottomViewHolder.llProcessor.getChildCount() == 0) {
                            quickSpecsBottomViewHolder.llProcessor.setOrientation(LinearLayout.VERTICAL);
                            ProgressBar progressBar = new ProgressBar(itemView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                            progressBar.setProgressDrawable(new ScoreProgressDrawable(itemView.getContext(), ""));
                            progressBar.setProgress((int) Double.parseDouble(mExtraSpec.get(i).getCategoryScore()));
                            quickSpecsBottomViewHolder.llProcessor.addView(progressBar);

                        } else {
                            ((ProgressBar) quickSpecsBottomViewHolder.llProcessor.getChildAt(0)).setProgress((int) Double.parseDouble(mExtraSpec.get(i).getCategoryScore()));
                        }

                        break;
                    // Same steps as the display block, applied to the battery views.
                    case 3:
                        quickSpecsBottomViewHolder.tvBatteryValue.setText(mExtraSpec.get(i).getCategorySpecs().getLText() + " " + mExtraSpec.get(i).getCategorySpecs().getRText());
                        quickSpecsBottomViewHolder.tvBatteryUnitType.setText(mExtraSpec.get(i).getCategoryName());
                        if (quickSpecsBottomViewHolder.llBattery.getChildCount() == 0) {
                            quickSpecsBottomViewHolder.llBattery.setOrientation(LinearLayout.VERTICAL);
                            ProgressBar progressBar = new ProgressBar(itemView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                            progressBar.setProgressDrawable(new ScoreProgressDrawable(itemView.getContext(), ""));
                            progressBar.setProgress((int) Double.parseDouble(mExtraSpec.get(i).getCategoryScore()));
                            quickSpecsBottomViewHolder.llBattery.addView(progressBar);
                        } else {
                            ((ProgressBar) quickSpecsBottomViewHolder.llBattery.getChildAt(0)).setProgress((int) Double.parseDouble(mExtraSpec.get(i).getCategoryScore()));
                        }

                        break;
                }
            }
        }

        /**
         * Holds the four spec blocks found under the row's bottomView. Each block has a value
         * text, a unit text, a bar container and its include layout.
         */
        class QuickSpecsBottomViewHolder {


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


            public QuickSpecsBottomViewHolder(View view) {
                // All sixteen fields are filled here, so a bottom view that lacks any of the ids
                // makes construction throw.
                ButterKnife.bind(this, view);
            }

        }

    }
}
