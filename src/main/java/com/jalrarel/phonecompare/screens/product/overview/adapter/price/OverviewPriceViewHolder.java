/*
 * Shows one seller price row in the product overview and opens that seller's link when the buy
 * button is pressed. The constructor binds the annotated views through ButterKnife, bind copies a
 * PriceItem into them and keeps its affiliate URL, and the buy click reads that URL, so bind must
 * run before any click.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.price;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;

import timber.log.Timber;

public class OverviewPriceViewHolder<T> extends PriceAdapter.ItemViewHolder<AdItem> {
    /**
     * Copied from the last bound item; it stays null until bind runs, and buy passes it on as it
     * is.
     */
    private String affiliateUrl;
    @BindView(R.id.product_overview_price_tvProductName)
    AppCompatTextView product_overview_price_tvProductName;
    @BindView(R.id.product_overview_price_tvProductPrice)
    AppCompatTextView product_overview_price_tvProductPrice;
    @BindView(R.id.product_overview_price_tvAffiliateOf)
    AppCompatTextView product_overview_price_tvAffiliateOf;
    @BindView(R.id.product_overview_price_btnBuy)
    AppCompatButton product_overview_price_btnBuy;
    private PriceItem item;
    private View rootView;

    public OverviewPriceViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        // ButterKnife.bind finds the matching binding class and fills the annotated fields, so the
        // views are usable only after this line.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public final PriceItem getItem() {
        return item;
    }

    @Override
    public final void bind(PriceItem item) {
        this.item = item;
        // Calling toString here means a null item fails at this line.
        Timber.i("obj - " + item.toString());
        String productName = item.productName;
        // Each empty or null field falls back to the app name, so a recycled row never keeps text
        // from its previous item.
        if (TextUtils.isEmpty(productName))
            product_overview_price_tvProductName.setText(R.string.app_name);
        else
            product_overview_price_tvProductName.setText(productName);
        String affiliateName = item.affiliateName;
        if (TextUtils.isEmpty(affiliateName))
            product_overview_price_tvAffiliateOf.setText(R.string.app_name);
        else
            product_overview_price_tvAffiliateOf.setText(affiliateName);
        String price = item.price;
        if (TextUtils.isEmpty(price))
            product_overview_price_tvProductPrice.setText(R.string.app_name);
        else
            product_overview_price_tvProductPrice.setText(price);
        affiliateUrl = item.affiliateUrl;
    }

    @OnClick(R.id.product_overview_price_btnBuy)
    public void buy() {
        IntentUtils.openUrl(rootView.getContext(), affiliateUrl);
    }
}
