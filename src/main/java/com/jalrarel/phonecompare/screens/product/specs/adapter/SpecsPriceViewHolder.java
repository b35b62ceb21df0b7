/*
 * Shows the price section: a spinner of launch prices converted into several currencies, the
 * lowest affiliate price with its seller name, and a buy button. bind installs the spinner adapter
 * and this holder as its selection listener, then preselects the item matching the configured
 * currency. It also fills the best-price row and stores the buy URL. Later selection changes
 * rewrite the launch-price text from the chosen item, and buy opens the stored URL when there is
 * one.
 */
package com.jalrarel.phonecompare.screens.product.specs.adapter;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;

import java.util.ArrayList;

/**
 * Receives a ProductPriceData in bind and also listens for spinner selections itself.
 */
public class SpecsPriceViewHolder<T> extends SpecsAdapter.BaseSectionViewHolder<AdItem> implements AdapterView.OnItemSelectedListener {

    private View rootView;

    @BindView(R.id.product_specs_property_tvLaunchPriceValue)
    AppCompatTextView tvLaunchPriceValue;
    @BindView(R.id.product_specs_property_tvBestPriceValue)
    AppCompatTextView tvBestPriceValue;
    @BindView(R.id.product_specs_property_tvBestPriceValueOf)
    AppCompatTextView tvBestPriceValueOf;
    @BindView(R.id.product_specs_property_btnBuy)
    AppCompatButton btnBuy;
    @BindView(R.id.product_specs_property_spLaunchPriceValue)
    AppCompatSpinner spLaunchPriceValue;

    /**
     * Set only by setBuyUrl. When it is empty, the buy button is hidden and buy does nothing.
     */
    private String currentUrl;
    /**
     * Currency id matched case-insensitively against each converted launch price; must not be
     * null, because bind calls equalsIgnoreCase on it.
     */
    private String currency;
    private ProductPriceData priceData;

    public SpecsPriceViewHolder(View itemView, String currency) {
        super(itemView);
        this.rootView = itemView;
        this.currency = currency;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(ProductPriceData priceData) {
        this.priceData = priceData;
        // ArrayAdapter builds each spinner label from the item's toString().
        ArrayList<ProductOverviewResponse.ConvertedLaunchPrice> spinnerArray = priceData.pricesData.getConvertedLaunchPrices();
        String selectedCurrencyId = currency;
        ArrayAdapter<ProductOverviewResponse.ConvertedLaunchPrice> spinnerArrayAdapter = new ArrayAdapter<>(rootView.getContext(), android.R.layout.simple_spinner_item, spinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLaunchPriceValue.setAdapter(spinnerArrayAdapter);
        // Registering this holder means each later selection event replaces the launch-price text
        // with the selected item's converted price.
        spLaunchPriceValue.setOnItemSelectedListener(this);
        selectCurrency(spinnerArray, selectedCurrencyId);

        // Finds the first item whose currency id matches, selects that position and shows the base
        // launch price. For example, currency "usd" with items EUR, GBP, USD selects index 2. If
        // nothing matches, the text is left for the selection callback.
        int i = 0;
        for (ProductOverviewResponse.ConvertedLaunchPrice item : priceData.pricesData.getConvertedLaunchPrices()) {
            if (currency.equalsIgnoreCase(item.getCurrencyId())) {
                spLaunchPriceValue.setSelection(i);
                setLaunchPrice(String.valueOf(priceData.pricesData.getLaunchPrice()));
                break;
            }
            i++;
        }

        // A best price needs a non-null affiliate price with at least one product detail.
        // Otherwise all three setters get "", which shows not-available text and hides the seller
        // label and the buy button.
        if (priceData.lowestAffiliatePrice != null && priceData.lowestAffiliatePrice.getProductDetails() != null && priceData.lowestAffiliatePrice.getProductDetails().size() > 0) {
            setBestPrice(String.valueOf(priceData.lowestAffiliatePrice.getProductDetails().get(0).getNewPriceAmount()));
            setAffiliateName(priceData.lowestAffiliatePrice.getAffiliateName());
            setBuyUrl(priceData.lowestAffiliatePrice.getProductDetails().get(0).getProductUrl());
        } else {
            setBestPrice("");
            setAffiliateName("");
            setBuyUrl("");
        }
    }

    @OnClick(R.id.product_specs_property_btnBuy)
    public void buy() {
        // Opens the URL stored by the last bind; the button is hidden in the same cases where this
        // check fails.
        if (!TextUtils.isEmpty(currentUrl)) {
            IntentUtils.openUrl(rootView.getContext(), currentUrl);
        }
    }

    /**
     * When id is non-empty and any item matches it, this selects position 0; the loop in bind then
     * moves the selection to the matching index. An empty id leaves the selection unchanged.
     */
    private void selectCurrency(ArrayList<ProductOverviewResponse.ConvertedLaunchPrice> spinnerArray, String id) {
        for (ProductOverviewResponse.ConvertedLaunchPrice item : spinnerArray) {
            if (!TextUtils.isEmpty(id) && item.getCurrencyId().equalsIgnoreCase(id)) {
                spLaunchPriceValue.setSelection(0);
                break;
            }
        }
    }

    private void setLaunchPrice(String value) {
        if (TextUtils.isEmpty(value))
            tvLaunchPriceValue.setText(R.string.data_na);
        else
            tvLaunchPriceValue.setText(value);
    }

    private void setBestPrice(String value) {
        if (TextUtils.isEmpty(value))
            tvBestPriceValue.setText(R.string.data_na);
        else
            tvBestPriceValue.setText(value);
    }

    /**
     * INVISIBLE keeps the label's space in the layout, so the row does not shift. The text is set
     * in both cases.
     */
    private void setAffiliateName(String value) {
        if (TextUtils.isEmpty(value))
            tvBestPriceValueOf.setVisibility(View.INVISIBLE);
        else
            tvBestPriceValueOf.setVisibility(View.VISIBLE);
        tvBestPriceValueOf.setText(value);
    }

    /**
     * The button's visibility and currentUrl always change together, so a visible button always
     * has a URL to open.
     */
    private void setBuyUrl(String value) {
        if (TextUtils.isEmpty(value)) {
            btnBuy.setVisibility(View.INVISIBLE);
        } else {
            btnBuy.setVisibility(View.VISIBLE);
        }
        currentUrl = value;
    }

    /**
     * Reads the spinner's selected item instead of position i. The cast relies on the adapter
     * holding only ConvertedLaunchPrice items, as bind sets up.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        setLaunchPrice(String.valueOf(((ProductOverviewResponse.ConvertedLaunchPrice) adapterView.getSelectedItem()).getLaunchPrice()));
    }

    /**
     * Leaving this empty keeps the last launch-price text when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
