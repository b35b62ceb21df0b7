/*
 * Shows one product search suggestion row and acts on a tap on it. bind loads a thumbnail through
 * Picasso from a URL built from the product id, sets the title with the app name as fallback, and
 * hides the price row when there is no lowest affiliate price. handleClick branches on the search
 * mode in searchArgs. Some modes start the product or comparison screen. Others put the chosen
 * product into the host SearchProductActivity's own intent, return it as RESULT_OK and finish.
 * After the branch, the product goes into recent search history through the session object from
 * MainApplication. A click should follow a bind, because the handler reads the product field that
 * bind sets.
 */
package com.jalrarel.phonecompare.screens.search.product.adapter.suggestion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.db.model.RecentSearchHistory;
import com.jalrarel.phonecompare.Application.network.response.ProductSearchResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.comparision.ComparisionActivity;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.search.searchSingleProduct.SearchProductActivity;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

/**
 * Keeps the row view, the image loader and the search arguments given at construction, plus the
 * product from the latest bind call.
 */
public class SuggestionViewHolder <T> extends SuggestionAdapter.BaseViewHolder<AdItem> {

    @BindView(R.id.search_phone_ivThumbnail)
    ImageView ivThumbnail;
    @BindView(R.id.search_phone_tvTitle)
    TextView tvTitle;
    @BindView(R.id.search_phone_tvStartingFrom)
    TextView tvStartingFrom;
    @BindView(R.id.search_phone_tvStartingFromValue)
    TextView tvStartingFromValue;
    /**
     * setStartingPrice toggles this container's visibility; INVISIBLE keeps its layout space.
     */
    @BindView(R.id.search_phone_ViewStartingFrom)
    LinearLayout ViewStartingFrom;

    private View itemView;
    private Picasso picasso;
    private SearchProductActivity.SearchArgs searchArgs;
    /**
     * Set by bind and read by most branches of handleClick, so it always reflects the latest bind.
     */
    private ProductSearchResponse product;
    /**
     * The session object from MainApplication, used here only as the recent search store through
     * getRecentSearches and addRecentSearch.
     */
    private AppComponent recentSearchRepository;

    public SuggestionViewHolder(View itemView, Picasso picasso, SearchProductActivity.SearchArgs searchArgs) {
        super(itemView);
        this.itemView = itemView;
        this.picasso = picasso;
        this.searchArgs = searchArgs;
        // The cast needs the application context to be a MainApplication, otherwise a
        // ClassCastException is thrown here.
        this.recentSearchRepository = ((MainApplication) itemView.getContext().getApplicationContext()).getSession();

        // Fills the @BindView fields from itemView; until this runs they are null.
        ButterKnife.bind(this,itemView);
    }

    @Override
    public final void bind(ProductSearchResponse product) {
        this.product = product;

        // Thumbnail path is the product id followed by /1.jpg; saveRecentSearch stores the same
        // pattern with the history entry.
        String mobileImage = "https://api.store.example/app/images/" + product.getProduct_id() + "/1.jpg";
        // When picasso is null, nothing sets the thumbnail in this call; a failed load shows
        // ic_profile instead.
        if (!TextUtils.isEmpty(mobileImage) && picasso != null)
            picasso.load(mobileImage)
                    .error(R.mipmap.ic_profile)
                    .into(ivThumbnail);

        String model_name = product.getProduct_name();

        // A null or empty name shows the app name.
        if (TextUtils.isEmpty(model_name))
            tvTitle.setText(R.string.app_name);
        else
            tvTitle.setText(model_name);

        // With no lowest affiliate price, an empty string is passed, which hides the price
        // container.
        if (product.getLowest_affiliate_price() == null) {
            setStartingPrice("");
        } else {
            setStartingPrice(product.getLowest_affiliate_price().getAffiliate_price());
        }

        // Each bind replaces the previous listener, so a recycled row acts on its newest product.
        itemView.setOnClickListener(view -> handleClick(product,view));
    }


    // Either opens the next screen or returns the chosen product to the caller, depending on the search mode.
    private void handleClick(ProductSearchResponse product,View view) {

        // The mode is matched case-insensitively against fixed keys, and the first match wins. A
        // mode matching no key does nothing here but is still saved as a recent search.
        if(searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE")){
            Intent intent = new Intent(itemView.getContext(), ComparisionActivity.class);
            // The new id is appended to the ids already chosen, e.g. "12,34" plus 56 gives
            // "12,34,56".
            intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchArgs.getProductTypeIds()+","+product.getProduct_id());
            intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", this.product.getProduct_name());
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            itemView.getContext().startActivity(intent);

            // Only this branch sends a tracking event.
            EventTracker.trackEvent("click","comparision",searchArgs.getProductTypeIds()+","+product.getProduct_id());
        }else if(searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_SINGLE")){
            Intent intent = new Intent(itemView.getContext(), ProductActivity.class);
            intent.putExtra("product_id", product.getProduct_id());
            intent.putExtra("product_name", product.getProduct_name());
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            itemView.getContext().startActivity(intent);
        }else if(searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE_SINGLE_QUE") ||
                searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE_DOUBLE_QUE") ||
                searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE_TRIPLE_QUE")){

            // Selection modes add extras to the intent that started the host activity and hand it
            // back as the result. The cast requires the row's context to be a
            // SearchProductActivity.
            Intent intent = ((SearchProductActivity)itemView.getContext()).getIntent();
            intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchArgs.getProductTypeIds()+","+this.product.getProduct_id());
            intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", this.product.getProduct_name());
            intent.addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ((SearchProductActivity)itemView.getContext()).setResult(Activity.RESULT_OK, intent);
            ((SearchProductActivity)itemView.getContext()).finish();
        }else if(searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE_HOME_LEFT_QUE")){

            // When a product is already selected, the comparison screen opens with the combined
            // ids. The code then still returns this product as the result and finishes the host.
            if(searchArgs.productSelected){
                Intent intent = new Intent(itemView.getContext(), ComparisionActivity.class);
                intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchArgs.getProductTypeIds()+","+this.product.getProduct_id());
                intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", this.product.getProduct_name());
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                itemView.getContext().startActivity(intent);
            }


            Intent intent = ((SearchProductActivity)itemView.getContext()).getIntent();
            // Unlike the compare branch, only this product's id is returned, not the combined
            // list. The price falls back to a single space when there is no lowest price.
            intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", this.product.getProduct_id());
            intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", this.product.getProduct_name());
            intent.putExtra("KEY_COMPARISION_PRODUCT_PRICE", this.product.getLowest_affiliate_price()!= null ? this.product.getLowest_affiliate_price().getAffiliate_price() : " ");
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ((SearchProductActivity)itemView.getContext()).setResult(Activity.RESULT_OK, intent);
            ((SearchProductActivity)itemView.getContext()).finish();

        }else if(searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE_HOME_RIGHT_QUE")){

            if(searchArgs.productSelected){
                Intent intent = new Intent(itemView.getContext(), ComparisionActivity.class);
                intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchArgs.getProductTypeIds()+","+this.product.getProduct_id());
                intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", this.product.getProduct_name());
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                itemView.getContext().startActivity(intent);
            }

            Intent intent = ((SearchProductActivity)itemView.getContext()).getIntent();
            intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", this.product.getProduct_id());
            intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", this.product.getProduct_name());
            intent.putExtra("KEY_COMPARISION_PRODUCT_PRICE", this.product.getLowest_affiliate_price()!= null ? this.product.getLowest_affiliate_price().getAffiliate_price() : " ");
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ((SearchProductActivity)itemView.getContext()).setResult(Activity.RESULT_OK, intent);
            ((SearchProductActivity)itemView.getContext()).finish();

        }else if(searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_ADD_REVIEW")){
            Intent intent = ((SearchProductActivity)itemView.getContext()).getIntent();
            intent.putExtra("KEY_ADD_REVIEW_PRODUCT_IDS", this.product.getProduct_id());
            intent.putExtra("KEY_ADD_REVIEW_PRODUCT_NAME", this.product.getProduct_name());
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ((SearchProductActivity)itemView.getContext()).setResult(Activity.RESULT_OK, intent);
            ((SearchProductActivity)itemView.getContext()).finish();
        }else if(searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_ADD_NAV_PRODUCT_FIRST") ||
                searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_ADD_NAV_PRODUCT_SECOND")){

            // Both sub-branches do the same thing: they open the comparison only when a product is
            // already selected.
            if(searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_ADD_NAV_PRODUCT_FIRST")){
                if(searchArgs.productSelected){
                    Intent intent = new Intent(itemView.getContext(), ComparisionActivity.class);
                    intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchArgs.getProductTypeIds()+","+this.product.getProduct_id());
                    intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", this.product.getProduct_name());
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    itemView.getContext().startActivity(intent);
                }
            }else if(searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_ADD_NAV_PRODUCT_SECOND")){
                if(searchArgs.productSelected){
                    Intent intent = new Intent(itemView.getContext(), ComparisionActivity.class);
                    intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchArgs.getProductTypeIds()+","+this.product.getProduct_id());
                    intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", this.product.getProduct_name());
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    itemView.getContext().startActivity(intent);
                }
            }

            // The result uses the NAV extra keys, so the caller must read those rather than the
            // comparison keys.
            Intent intent = ((SearchProductActivity)itemView.getContext()).getIntent();
            intent.putExtra("KEY_NAV_COMPARE_PRODUCT_ID", this.product.getProduct_id());
            intent.putExtra("KEY_NAV_COMPARE_PRODUCT_NAME", this.product.getProduct_name());
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ((SearchProductActivity)itemView.getContext()).setResult(Activity.RESULT_OK, intent);
            ((SearchProductActivity)itemView.getContext()).finish();
        }

        // Runs after every branch, including modes that matched no key.
        saveRecentSearch(this.product.getProduct_id(), this.product.getProduct_name());

    }

    /**
     * A null or empty price hides the container. The text is set either way, so an empty value
     * clears a price left from an earlier product.
     */
    private void setStartingPrice(String startingPrice) {
        if (TextUtils.isEmpty(startingPrice))
            ViewStartingFrom.setVisibility(View.INVISIBLE);
        else
            ViewStartingFrom.setVisibility(View.VISIBLE);
        tvStartingFromValue.setText(startingPrice);
    }



    // Stores the product in the recent search history unless it is already there.
    @SuppressLint("CheckResult")
    private void saveRecentSearch(String productId, String productName){

        // Scans every stored entry, comparing ids case-insensitively, and stops at the first match
        // to avoid duplicates.
        boolean found = false;
        Iterable<RecentSearchHistory> recentSearchList =  recentSearchRepository.getRecentSearches();
        for (RecentSearchHistory s : recentSearchList) {
            if (s.getProductId().equalsIgnoreCase(productId) ) {
                found = true;
                break;
            }
        }
        // The returned stream is subscribed only to log the emitted Long. The subscription result
        // is not kept, hence the CheckResult suppression on the method.
        if(!found)
        recentSearchRepository.addRecentSearch(productId,productName,"https://api.store.example/app/images/" + productId + "/1.jpg")
                .subscribe(aLong -> logRecentSaved(aLong));

    }

    /**
     * Logs the Long value emitted by addRecentSearch at debug level.
     */
    private static void logRecentSaved(Long aLong) throws Exception {
        Timber.d("** Recent DATA - added to  database **" + aLong);
    }

}
