/*
 * Shows up to three lowest-price columns for a SpecsLowestPriceItem. bind picks which columns are
 * visible. Left and center are filled by helper methods, while the right column is filled inline,
 * and both ways follow the same rules. Each column shows the price amount and seller name, and a
 * Buy button whose click opens the product URL through IntentUtils. The nested ViewHolder finds
 * its views once, in the constructor, and every bind reuses them, so each bind must set all the
 * texts, visibility and listeners it relies on.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsLowestPrice;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.ComparisionAdapter;

/**
 * Shows up to three lowest-price columns (left, center, right). The number of allAffiliatePrices entries in the bound
 * SpecsLowestPriceItem decides how many columns are visible.
 */
public final class SpecsLowestPriceViewHolder<T> extends ComparisionAdapter.LowestPriceHolder<AdItem> {

    /**
     * Kept so that the click handlers can get a Context when the user taps a button.
     */
    private View itemView;
    private ViewHolder viewHolder;
    private SpecsLowestPriceItem item;

    public SpecsLowestPriceViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Views are found here, once per holder, so bind can be called many times on a recycled
        // row without looking them up again.
        viewHolder = new ViewHolder(itemView);
    }

    /**
     * allAffiliatePrices.size() drives the layout: 3 shows all columns, 2 hides the right one, and 1 shows only
     * the left one. Any other size leaves the visibility and texts from the previous bind in
     * place. prices needs at least as many entries as allAffiliatePrices, with entry i feeding column i.
     */
    @Override
    public final void bind(SpecsLowestPriceItem item) {
        this.item = item;
        if (item.allAffiliatePrices.size() == 3) {
            viewHolder.llLowestPriceLeft.setVisibility(View.VISIBLE);
            viewHolder.llLowestPriceCenter.setVisibility(View.VISIBLE);
            viewHolder.llLowestPriceRight.setVisibility(View.VISIBLE);
            bindLeftPrice(item.prices.get(0));
            bindCenterPrice(item.prices.get(1));
            // Captured as a local so that the click listener keeps the price from this bind.
            // Example: prices [p0, p1, null] gives "NA" and "Price \n Unavailable" on the right,
            // and its Buy button is hidden.
            ComparisionResponse.LowestAffiliatePrice mPrice = item.prices.get(2);
            // The amount comes from the first product detail. A null price, or a null or empty
            // detail list, shows "NA".
            viewHolder.tvLowestPriceRight.setText(mPrice != null ? mPrice.getProductDetails() != null && mPrice.getProductDetails().size() > 0 ? mPrice.getProductDetails().get(0).getNewPriceAmount() : "NA" : "NA");
            // A non-null price shows its seller name even when it has no product details, so the
            // text can be the name next to an "NA" amount.
            viewHolder.tvLowestPriceOfRight.setText(mPrice != null ? mPrice.getAffiliateName() : "Price \n Unavailable");
            // Buy is shown only when a first product detail exists, which is the same case in
            // which the amount is not "NA".
            viewHolder.btnBuyRight.setVisibility(mPrice != null ? mPrice.getProductDetails() != null && mPrice.getProductDetails().size() > 0 ? View.VISIBLE : View.GONE : View.GONE);
            // A new listener replaces the old one on each bind, so a recycled row opens the link
            // of its current item.
            viewHolder.btnBuyRight.setOnClickListener((View v) -> onBuyRightClick(mPrice,v));
        } else if (item.allAffiliatePrices.size() == 2) {
            viewHolder.llLowestPriceLeft.setVisibility(View.VISIBLE);
            viewHolder.llLowestPriceCenter.setVisibility(View.VISIBLE);
            // GONE takes the column out of the layout, so the remaining columns get its space.
            // INVISIBLE would keep the space.
            viewHolder.llLowestPriceRight.setVisibility(View.GONE);
            bindLeftPrice(item.prices.get(0));
            bindCenterPrice(item.prices.get(1));

        } else if (item.allAffiliatePrices.size() == 1) {
            viewHolder.llLowestPriceLeft.setVisibility(View.VISIBLE);
            viewHolder.llLowestPriceCenter.setVisibility(View.GONE);
            viewHolder.llLowestPriceRight.setVisibility(View.GONE);
            bindLeftPrice(item.prices.get(0));
        }
    }

    /**
     * Fills the left column with the same null and empty rules that bind uses for the right
     * column.
     */
    private void bindLeftPrice(ComparisionResponse.LowestAffiliatePrice mPrice) {
        viewHolder.tvLowestPriceLeft.setText(mPrice != null ? mPrice.getProductDetails() != null && mPrice.getProductDetails().size() > 0 ? mPrice.getProductDetails().get(0).getNewPriceAmount() : "NA" : "NA");
        viewHolder.tvLowestPriceOfLeft.setText(mPrice != null ? mPrice.getAffiliateName() : "Price \n Unavailable");
        viewHolder.btnBuyLeft.setVisibility(mPrice != null ? mPrice.getProductDetails() != null && mPrice.getProductDetails().size() > 0 ? View.VISIBLE : View.GONE : View.GONE);
        viewHolder.btnBuyLeft.setOnClickListener((View v) -> onBuyLeftClick(mPrice, v));
    }

    /**
     * Uses the first product detail's URL and falls back to a fixed URL when the price is null or
     * has no details. In that case the button is hidden anyway.
     */
    private void onBuyLeftClick(ComparisionResponse.LowestAffiliatePrice mPrice, View v) {
        final String productUrl = mPrice != null ? mPrice.getProductDetails() != null && mPrice.getProductDetails().size() > 0 ? mPrice.getProductDetails().get(0).getProductUrl() : "https://shop.example" : "https://shop.example";
        IntentUtils.openUrl(itemView.getContext(), productUrl);
    }

    /**
     * Fills the center column, with the same rules as the left column.
     */
    private void bindCenterPrice(ComparisionResponse.LowestAffiliatePrice mPrice) {
        viewHolder.tvLowestPriceCenter.setText(mPrice != null ? mPrice.getProductDetails() != null && mPrice.getProductDetails().size() > 0 ? mPrice.getProductDetails().get(0).getNewPriceAmount() : "NA" : "NA");
        viewHolder.tvLowestPriceOfCenter.setText(mPrice != null ? mPrice.getAffiliateName() : "Price \n Unavailable");
        viewHolder.btnBuyCenter.setVisibility(mPrice != null ? mPrice.getProductDetails() != null && mPrice.getProductDetails().size() > 0 ? View.VISIBLE : View.GONE : View.GONE);
        viewHolder.btnBuyCenter.setOnClickListener((View v) -> onBuyCenterClick(mPrice,v));
    }

    private void onBuyCenterClick(ComparisionResponse.LowestAffiliatePrice mPrice, View v) {
        final String productUrl = mPrice != null ? mPrice.getProductDetails() != null && mPrice.getProductDetails().size() > 0 ? mPrice.getProductDetails().get(0).getProductUrl() : "https://shop.example" : "https://shop.example";
        IntentUtils.openUrl(itemView.getContext(), productUrl);
    }

    /**
     * Opens the right column's product URL, with the same fallback as the left column.
     */
    private void onBuyRightClick(ComparisionResponse.LowestAffiliatePrice mPrice, View v) {
        final String productUrl = mPrice != null ? mPrice.getProductDetails() != null && mPrice.getProductDetails().size() > 0 ? mPrice.getProductDetails().get(0).getProductUrl() : "https://shop.example" : "https://shop.example";
        IntentUtils.openUrl(itemView.getContext(), productUrl);
    }

    /**
     * Fields are package-private so that the generated binding class can assign them directly.
     */
    static class ViewHolder {
        @BindView(R.id.comparision_specs_tvLowestPrice_left)
        AppCompatTextView tvLowestPriceLeft;
        @BindView(R.id.comparision_specs_tvLowestPriceOf_left)
        AppCompatTextView tvLowestPriceOfLeft;
        @BindView(R.id.comparision_specs_btnBuy_left)
        AppCompatButton btnBuyLeft;
        @BindView(R.id.comparision_specs_lowest_price_left)
        LinearLayout llLowestPriceLeft;

        @BindView(R.id.comparision_specs_tvLowestPrice_center)
        AppCompatTextView tvLowestPriceCenter;
        @BindView(R.id.comparision_specs_tvLowestPriceOf_center)
        AppCompatTextView tvLowestPriceOfCenter;
        @BindView(R.id.comparision_specs_btnBuy_center)
        AppCompatButton btnBuyCenter;
        @BindView(R.id.comparision_specs_lowest_price_center)
        LinearLayout llLowestPriceCenter;

        @BindView(R.id.comparision_specs_tvLowestPrice_right)
        AppCompatTextView tvLowestPriceRight;
        @BindView(R.id.comparision_specs_tvLowestPriceOf_right)
        AppCompatTextView tvLowestPriceOfRight;
        @BindView(R.id.comparision_specs_btnBuy_right)
        AppCompatButton btnBuyRight;
        @BindView(R.id.comparision_specs_lowest_price_right)
        LinearLayout llLowestPriceRight;


        ViewHolder(View view) {
            // Delegates to the generated binding, which throws if any of the twelve ids is missing
            // from view.
            ButterKnife.bind(this, view);
        }
    }
}
