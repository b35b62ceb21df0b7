/*
 * Shows one row of a phone comparison sheet, with launch prices and best offers for three phones
 * side by side in left, center and right columns. bind() builds a currency spinner from the item's
 * launch prices, preselects the entry whose currency id matches the one from AppComponent, and
 * fills the three launch-price texts. Picking another currency refills those texts through the
 * spinner listener. bind() then fills the best-price texts from the first detail of each of the
 * first three products, and shows a buy button only where such a detail exists. The buy handlers
 * read the stored item, so bind() must run before any click.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsPrice;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.ComparisionAdapter;

public class SpecsPriceViewHolderChild3<T> extends ComparisionAdapter.AdapterViewHolder<AdItem> {

    /**
     * Kept to reach the Context, which is needed for string resources and for opening URLs.
     */
    View itemView;
    /**
     * Item from the last bind(); the buy handlers read its products, so it must be set before any
     * click.
     */
    private SpecsPriceItem item;
    /**
     * Source of the stored currency id used to preselect the spinner.
     */
    private AppComponent preferences;

    @BindView(R.id.comparision_specs_sheet_tvPriceCategoryName)
    AppCompatTextView tvPriceCategoryName;
    @BindView(R.id.comparision_specs_sheet_spPriceCurrency)
    Spinner spPriceCurrency;
    @BindView(R.id.comparision_specs_sheet_tvCategoryValueLeft)
    AppCompatTextView tvCategoryValueLeft;
    @BindView(R.id.comparision_specs_sheet_tvCategoryValueCenter)
    AppCompatTextView tvCategoryValueCenter;
    @BindView(R.id.comparision_specs_sheet_tvCategoryValueRight)
    AppCompatTextView tvCategoryValueRight;
    @BindView(R.id.comparision_specs_sheet_tvBestPriceCategoryName)
    AppCompatTextView tvBestPriceCategoryName;
    @BindView(R.id.comparision_specs_sheet_tvBestPriceCategoryValueLeft)
    AppCompatTextView tvBestPriceCategoryValueLeft;
    @BindView(R.id.comparision_specs_btnBuy_left)
    AppCompatButton btnBuyLeft;
    @BindView(R.id.comparision_specs_sheet_tvBestPriceCategoryValueCenter)
    AppCompatTextView tvBestPriceCategoryValueCenter;
    @BindView(R.id.comparision_specs_btnBuy_center)
    AppCompatButton btnBuyCenter;
    @BindView(R.id.comparision_specs_sheet_tvBestPriceCategoryValueRight)
    AppCompatTextView tvBestPriceCategoryValueRight;
    @BindView(R.id.comparision_specs_btnBuy_right)
    AppCompatButton btnBuyRight;

    /**
     * Rebuilt on every bind(); the selection listener reads this field, so it always uses the
     * current item's adapter.
     */
    CurrencyPriceAdapter currencyAdapter;

    public SpecsPriceViewHolderChild3(View itemView, AppComponent preferences) {
        super(itemView);
        this.itemView = itemView;
        this.preferences = preferences;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(SpecsPriceItem item) {
        this.item = item;

        // A fresh adapter on each bind makes a recycled holder list this item's currencies rather
        // than those of the previous item.
        currencyAdapter = new CurrencyPriceAdapter(itemView.getContext(), item.launchPrices);
        spPriceCurrency.setAdapter(currencyAdapter);

        // Setting a new listener replaces the one from a previous bind, so an older item never
        // writes to these views.
        spPriceCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each launch-price entry must hold at least three prices, one per column. A null
                // or empty price shows the data_na string instead, e.g. prices ["499", "", "650"]
                // display as 499, data_na, 650.
                ComparisionResponse.ConvertLaunchPrice convert = currencyAdapter.getItem(position);
                tvCategoryValueLeft.setText(TextUtils.isEmpty(convert.getLaunchPrice().get(0)) ? itemView.getContext().getResources().getString(R.string.data_na) : convert.getLaunchPrice().get(0));
                tvCategoryValueCenter.setText(TextUtils.isEmpty(convert.getLaunchPrice().get(1)) ? itemView.getContext().getResources().getString(R.string.data_na) : convert.getLaunchPrice().get(1));
                tvCategoryValueRight.setText(TextUtils.isEmpty(convert.getLaunchPrice().get(2)) ? itemView.getContext().getResources().getString(R.string.data_na) : convert.getLaunchPrice().get(2));
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Preselect the stored currency and show its launch prices
        int i = 0;
        // i tracks the spinner position of the current entry, and only the first entry with a
        // matching currency id is used. If none matches, nothing is selected or filled here, and
        // the price texts are set only when the listener receives a selection.
        for (ComparisionResponse.ConvertLaunchPrice convert : item.launchPrices) {
            if (preferences.getCurrencyId() == convert.getCurrencyId()) {
                // The texts are also set directly, so the row shows prices at once instead of
                // waiting for the listener. For example, a match on the third entry gives i = 2
                // and selects position 2.
                spPriceCurrency.setSelection(i);
                tvCategoryValueLeft.setText(TextUtils.isEmpty(convert.getLaunchPrice().get(0)) ? itemView.getContext().getResources().getString(R.string.data_na) : convert.getLaunchPrice().get(0));
                tvCategoryValueCenter.setText(TextUtils.isEmpty(convert.getLaunchPrice().get(1)) ? itemView.getContext().getResources().getString(R.string.data_na) : convert.getLaunchPrice().get(1));
                tvCategoryValueRight.setText(TextUtils.isEmpty(convert.getLaunchPrice().get(2)) ? itemView.getContext().getResources().getString(R.string.data_na) : convert.getLaunchPrice().get(2));
                break;
            }
            i++;
        }

        // products must hold at least three entries. A null or empty productDetails shows data_na;
        // otherwise the first detail's new price is shown.
        tvBestPriceCategoryValueLeft.setText(item.products.get(0).getProductDetails() == null || item.products.get(0).getProductDetails().isEmpty() ? itemView.getContext().getResources().getString(R.string.data_na) : item.products.get(0).getProductDetails().get(0).getNewPriceAmount());
        tvBestPriceCategoryValueCenter.setText(item.products.get(1).getProductDetails() == null || item.products.get(1).getProductDetails().isEmpty() ? itemView.getContext().getResources().getString(R.string.data_na) : item.products.get(1).getProductDetails().get(0).getNewPriceAmount());
        tvBestPriceCategoryValueRight.setText(item.products.get(2).getProductDetails() == null || item.products.get(2).getProductDetails().isEmpty() ? itemView.getContext().getResources().getString(R.string.data_na) : item.products.get(2).getProductDetails().get(0).getNewPriceAmount());
        // A button is hidden exactly when its column shows data_na for best price, so a click
        // handler only runs when productDetails is non-null and non-empty.
        btnBuyLeft.setVisibility(item.products.get(0).getProductDetails() == null || item.products.get(0).getProductDetails().isEmpty() ? View.GONE : View.VISIBLE);
        btnBuyCenter.setVisibility(item.products.get(1).getProductDetails() == null || item.products.get(1).getProductDetails().isEmpty() ? View.GONE : View.VISIBLE);
        btnBuyRight.setVisibility(item.products.get(2).getProductDetails() == null || item.products.get(2).getProductDetails().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the URL of the first product detail for this column. It relies on the button being
     * visible only when productDetails is non-null and non-empty.
     */
    @OnClick(R.id.comparision_specs_btnBuy_left)
    public void onLeftBuy() {
        IntentUtils.openUrl(itemView.getContext(), this.item.products.get(0).getProductDetails().get(0).getProductUrl());
    }

    /**
     * Works like onLeftBuy for the second product; the center button is visible only when that
     * product has details.
     */
    @OnClick(R.id.comparision_specs_btnBuy_center)
    public void onCenterBuy() {
        IntentUtils.openUrl(itemView.getContext(), this.item.products.get(1).getProductDetails().get(0).getProductUrl());
    }

    /**
     * Works like onLeftBuy for the third product, guarded by the right button's visibility.
     */
    @OnClick(R.id.comparision_specs_btnBuy_right)
    public void onRightBuy() {
        IntentUtils.openUrl(itemView.getContext(), this.item.products.get(2).getProductDetails().get(0).getProductUrl());
    }

}
