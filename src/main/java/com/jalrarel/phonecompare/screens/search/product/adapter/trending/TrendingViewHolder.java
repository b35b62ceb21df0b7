/*
 * Shows one trending product as a list row (name, lowest price, thumbnail, spec score) and decides
 * what a tap on that row does. The adapter creates each holder with a shared Picasso instance and
 * the search arguments, and calls bind for each product the row shows. bind fills the views,
 * stores the product and installs a click listener. On a tap, handleClick reads the search
 * arguments' product type to pick one outcome: open the comparison or product screen, or return
 * the product to the caller as the search activity's result and close it. Every tap, whatever the
 * branch, then adds the product to the session's recent searches unless its id is already there.
 */
package com.jalrarel.phonecompare.screens.search.product.adapter.trending;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.db.model.RecentSearchHistory;
import com.jalrarel.phonecompare.Application.network.response.ProductSearchTrending;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.comparision.ComparisionActivity;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.search.searchSingleProduct.SearchProductActivity;
import com.squareup.picasso.Picasso;

import app.logging.Logger;

/**
 * One holder is reused for many rows, so each call to bind replaces the stored product and the
 * click listener.
 */
public class TrendingViewHolder<T> extends TrendingAdapter.BaseViewHolder<AdItem> {

    /**
     * Returns the product from the latest bind, or null if bind has not run yet.
     */
    @Override
    public final ProductSearchTrending getTrending() {
        return trending;
    }

    @BindView(R.id.product_overview_best_competitor_ivThumnail)
    AppCompatImageView ivThumbnail;
    @BindView(R.id.product_overview_best_competitor_tvProductName)
    AppCompatTextView tvProductName;
    @BindView(R.id.product_overview_best_competitor_tvPrice)
    AppCompatTextView tvPrice;
    @BindView(R.id.product_overview_best_competitor_tvSpecScoreValue)
    AppCompatTextView tvSpecScore;

    @BindView(R.id.product_overview_best_competitor_progress_spec_score)
    CircularProgressBar SpecScore;
    /**
     * May be null; bind then skips loading the thumbnail and leaves the image view unchanged.
     */
    private Picasso picasso;
    private View itemView;
    private ProductSearchTrending trending;
    /**
     * Its product type picks the click branch, its ids are put before the tapped id in comparison
     * lists, and its productSelected flag decides whether the comparison screen is also opened.
     */
    private SearchProductActivity.SearchArgs searchConfig;

    public TrendingViewHolder(View itemView, Picasso picasso, SearchProductActivity.SearchArgs args) {

        super(itemView);
        this.itemView = itemView;
        this.picasso = picasso;
        this.searchConfig = args;
        // Fills the view fields through TrendingViewHolder_ViewBinding; it must run before bind
        // touches any view.
        ButterKnife.bind(this, itemView);

    }


    @Override
    public final void bind(final ProductSearchTrending product) {
        // Several click branches read this field instead of the captured parameter; both are set
        // in the same bind call, so they refer to the same product.
        this.trending = product;

        String name = product.getProduct_name();
        // A null or empty name shows the app name instead, so the row is never blank.
        if (TextUtils.isEmpty(name)) {
            tvProductName.setText(R.string.app_name);
        } else {
            tvProductName.setText(name);
        }

        String price = "";
        // With no lowest-price object the price stays empty.
        if (product.getLowest_affiliate_price() != null) {
            price = product.getLowest_affiliate_price().getAffiliate_price();
        }
        if (TextUtils.isEmpty(price)) {
            tvPrice.setText("");
        }
        tvPrice.setText(price);


        // The URL is built from the product id alone; saveRecentSearch stores a URL built the same
        // way, so the history thumbnail matches this one.
        String photo = "https://api.devicestore.example/images/"+product.getProduct_id()+"/1.jpg";
        if (!TextUtils.isEmpty(photo) && picasso!=null) {
            // If loading fails, ic_profile is shown in the thumbnail.
            picasso.load(photo)
                    .error(R.mipmap.ic_profile)
                    .into(ivThumbnail);
        }

        String SpecScoreValue = product.getScore();
        if (TextUtils.isEmpty(SpecScoreValue)) {
            SpecScore.setProgress(0);
            tvSpecScore.setText("0");
        } else {
            // Parsing as a double and casting truncates; for example "87.6" gives 87 for both the
            // bar and the label. A non-numeric score throws NumberFormatException here.
            int progress = (int) Double.parseDouble(SpecScoreValue);
            SpecScore.setProgress(progress);
            tvSpecScore.setText(String.valueOf(progress));
        }


        // The listener is set again on every bind, so a recycled row acts on the product it shows
        // now.
        itemView.setOnClickListener(view -> {

            handleClick(product, view);

        });

    }

    private void handleClick(final ProductSearchTrending product, View view) {

        // Product types are matched ignoring case. If none matches, nothing opens and only the
        // recent search is saved.
        if (searchConfig.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE")) {

            Intent intent = new Intent(itemView.getContext(), ComparisionActivity.class);
            // Existing ids and the tapped id are joined with a comma; for example ids "12" and
            // product "34" give "12,34".
            intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchConfig.getProductTypeIds() + "," + product.getProduct_id());
            intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", this.trending.getProduct_name());
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            itemView.getContext().startActivity(intent);

            EventTracker.trackEvent(
                    "click",
                    "comparision",
                    searchConfig.getProductTypeIds() + "," + product.getProduct_id());
        } else if (searchConfig.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_SINGLE")) {
            Intent intent = new Intent(itemView.getContext(), ProductActivity.class);
            intent.putExtra("product_id", product.getProduct_id());
            intent.putExtra("product_name", product.getProduct_name());
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            itemView.getContext().startActivity(intent);

        } else if (searchConfig.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE_SINGLE_QUE") ||
                searchConfig.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE_DOUBLE_QUE") ||
                searchConfig.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE_TRIPLE_QUE")) {
            // These branches cast the item view's context to SearchProductActivity, so the row
            // must be shown inside that activity. They reuse its launching intent as result data,
            // so its original extras come back with the new ones.
            Intent intent = ((SearchProductActivity) itemView.getContext()).getIntent();
            intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchConfig.getProductTypeIds() + "," + this.trending.getProduct_id());
            intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", this.trending.getProduct_name());
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ((SearchProductActivity) itemView.getContext()).setResult(Activity.RESULT_OK, intent);
            ((SearchProductActivity) itemView.getContext()).finish();
        } else if (searchConfig.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE_HOME_LEFT_QUE")) {
            // When a product is already selected, the comparison screen opens here and this
            // activity then still returns its result and finishes below.
            if (searchConfig.productSelected) {
                Intent intent = new Intent(itemView.getContext(), ComparisionActivity.class);
                intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchConfig.getProductTypeIds() + "," + this.trending.getProduct_id());
                intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", this.trending.getProduct_name());
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                itemView.getContext().startActivity(intent);
            }
            Intent intent = ((SearchProductActivity) itemView.getContext()).getIntent();
            // Unlike the comparison intent above, the result carries only the tapped product's id,
            // not a joined list.
            intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", this.trending.getProduct_id());
            intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", this.trending.getProduct_name());
            // A single space is sent when the product has no lowest price.
            String products_price=" ";
            if (this.trending.getLowest_affiliate_price()!=null){
                products_price = this.trending.getLowest_affiliate_price().getAffiliate_price();
            }
            intent.putExtra("KEY_COMPARISION_PRODUCT_PRICE", products_price);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ((SearchProductActivity) itemView.getContext()).setResult(Activity.RESULT_OK, intent);
            ((SearchProductActivity) itemView.getContext()).finish();
        } else if (searchConfig.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE_HOME_RIGHT_QUE")) {

            if (searchConfig.productSelected) {
                Intent intent = new Intent(itemView.getContext(), ComparisionActivity.class);
                intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchConfig.getProductTypeIds() + "," + this.trending.getProduct_id());
                intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", this.trending.getProduct_name());
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                itemView.getContext().startActivity(intent);
            }
            // Works the same way as the left-side branch; only the product type that selects it
            // differs.
            Intent intent = ((SearchProductActivity) itemView.getContext()).getIntent();
            intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", this.trending.getProduct_id());
            intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", this.trending.getProduct_name());
            String products_price=" ";
            if (this.trending.getLowest_affiliate_price()!=null){
                products_price = this.trending.getLowest_affiliate_price().getAffiliate_price();
            }
            intent.putExtra("KEY_COMPARISION_PRODUCT_PRICE", products_price );
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ((SearchProductActivity) itemView.getContext()).setResult(Activity.RESULT_OK, intent);
            ((SearchProductActivity) itemView.getContext()).finish();

        }else if (searchConfig.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_ADD_REVIEW")) {
            // Uses separate review keys, so the caller reads the id and name under names other
            // than the comparison ones.
            Intent intent = ((SearchProductActivity) itemView.getContext()).getIntent();
            intent.putExtra("KEY_ADD_REVIEW_PRODUCT_IDS", this.trending.getProduct_id());
            intent.putExtra("KEY_ADD_REVIEW_PRODUCT_NAME", this.trending.getProduct_name());
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ((SearchProductActivity) itemView.getContext()).setResult(Activity.RESULT_OK, intent);
            ((SearchProductActivity) itemView.getContext()).finish();

        }else if (
                searchConfig.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_ADD_NAV_PRODUCT_FIRST")
                ||
                searchConfig.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_ADD_NAV_PRODUCT_SECOND")) {

            // Both inner checks send the same comparison intent. Which one runs depends only on
            // the product type, and either way the result below is still set.
            if(searchConfig.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_ADD_NAV_PRODUCT_FIRST"))
            {
                if (searchConfig.productSelected) {
                    Intent intent = new Intent(itemView.getContext(), ComparisionActivity.class);
                    intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchConfig.getProductTypeIds() + "," + this.trending.getProduct_id());
                    intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", this.trending.getProduct_name());
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    itemView.getContext().startActivity(intent);
                }
            }

            if(searchConfig.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_ADD_NAV_PRODUCT_SECOND")) {

                if (searchConfig.productSelected) {
                    Intent intent = new Intent(itemView.getContext(), ComparisionActivity.class);
                    intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchConfig.getProductTypeIds() + "," + this.trending.getProduct_id());
                    intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", this.trending.getProduct_name());
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    itemView.getContext().startActivity(intent);
                }
            }

            // Navigation picks return the id and name under the nav-compare keys and send no
            // price.
            Intent intent = ((SearchProductActivity) itemView.getContext()).getIntent();
            intent.putExtra("KEY_NAV_COMPARE_PRODUCT_ID", this.trending.getProduct_id());
            intent.putExtra("KEY_NAV_COMPARE_PRODUCT_NAME", this.trending.getProduct_name());
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ((SearchProductActivity) itemView.getContext()).setResult(Activity.RESULT_OK, intent);
            ((SearchProductActivity) itemView.getContext()).finish();

        }

        // Runs after every branch, including those that have already called finish.
        saveRecentSearch(trending.getProduct_id(), trending.getProduct_name());

    }

    /**
     * Adds the product to the session's recent searches only if its id is not already there,
     * compared ignoring case. The returned subscription is not kept, hence the CheckResult
     * suppression.
     */
    @SuppressLint("CheckResult")
    private void saveRecentSearch(String product_id, String productName) {

        // The scan is linear over the session's list and stops at the first match.
        boolean found = false;

        for (RecentSearchHistory history : ((MainApplication) itemView.getContext().getApplicationContext()).getSession()
                .getRecentSearches()
        ) {
            // Ids are compared ignoring case, so "ab12" counts as a duplicate of "AB12".
            if (history.getProductId().equalsIgnoreCase(product_id)) {
                found = true;
                break;
            }
        }
        if (!found) {
            ((MainApplication) itemView.getContext().getApplicationContext()).getSession()
                    .addRecentSearch(product_id, productName, "https://api.devicestore.example/images/"+product_id+"/1.jpg")
                    .subscribe(TrendingViewHolder::logRecentSearchSaved);
        }

    }

    /**
     * Receives the Long value emitted when addRecentSearch completes and only logs it. The throws
     * clause lets it serve as the subscribe callback.
     */
    private static void logRecentSearchSaved(Long aLong) throws Exception {
        Logger.log("** Recent DATA - added to  database **" + aLong);
    }
}
