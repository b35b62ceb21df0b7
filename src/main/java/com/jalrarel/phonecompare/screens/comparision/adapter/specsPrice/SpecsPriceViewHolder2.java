/*
 * Fills a two-phone price row. A currency spinner shows the launch price of each phone, and below
 * it are the best price of each phone and a Buy button that opens that phone's shop page. bind
 * builds the spinner adapter from model.launchPrices. It preselects the entry whose currency id
 * matches settings.getCurrencyId(), and it fills the best-price texts from model.products. A
 * selection listener rewrites both launch-price texts whenever the user picks another currency.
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

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.ComparisionAdapter;

public class SpecsPriceViewHolder2<T> extends ComparisionAdapter.OverviewItem<AdItem> {

    /**
     * Kept for its Context, which is used for resources and for opening URLs.
     */
    View itemView;
    @BindView(R.id.comparision_specs_sheet_tvPriceCategoryName)
    AppCompatTextView tvPriceCategoryName;
    @BindView(R.id.comparision_specs_sheet_spPriceCurrency)
    Spinner spPriceCurrency;
    @BindView(R.id.comparision_specs_sheet_tvCategoryValueLeft)
    AppCompatTextView tvCategoryValueLeft;
    @BindView(R.id.comparision_specs_sheet_tvCategoryValueRight)
    AppCompatTextView tvCategoryValueRight;
    @BindView(R.id.comparision_specs_sheet_tvBestPriceCategoryName)
    AppCompatTextView tvBestPriceCategoryName;
    @BindView(R.id.comparision_specs_sheet_tvBestPriceCategoryValueLeft)
    AppCompatTextView tvBestPriceCategoryValueLeft;
    @BindView(R.id.comparision_specs_btnBuy_left)
    AppCompatButton btnBuyLeft;
    @BindView(R.id.comparision_specs_btnBuy_right)
    AppCompatButton btnBuyRight;
    private SpecsPriceItem model;
    @BindView(R.id.comparision_specs_sheet_tvBestPriceCategoryValueRight)
    AppCompatTextView tvBestPriceCategoryValueRight;
    /**
     * Read on each bind to find the user's currency id.
     */
    private AppComponent settings;
    /**
     * A field so that the spinner listener can read the adapter from the latest bind when it turns
     * a position into a price entry.
     */
    CurrencyPriceAdapter currencyAdapter;

    public SpecsPriceViewHolder2(View itemView, AppComponent settings) {
        super(itemView);
        this.itemView = itemView;
        this.settings = settings;
        // Fills the @BindView fields, which are not private so that the generated binding can set
        // them. It throws if any id is missing.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Each bind creates a new adapter and listener over model.launchPrices. Index 0 of the
     * launch prices and of prices is the left phone, and index 1 is the right. Each list needs two
     * entries.
     */
    @Override
    public final void bind(SpecsPriceItem model) {
        this.model = model;
        currencyAdapter = new CurrencyPriceAdapter(itemView.getContext(), model.launchPrices);
        spPriceCurrency.setAdapter(currencyAdapter);
        spPriceCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The entry at the chosen position. Its launch-price list must have index 1, or
                // the next line but one throws.
                final ComparisionResponse.ConvertLaunchPrice item = currencyAdapter.getItem(position);
                // TextUtils.isEmpty treats null and "" alike. Example: ["", "499"] shows data_na
                // on the left and "499" on the right.
                tvCategoryValueLeft.setText(TextUtils.isEmpty(item.getLaunchPrice().get(0)) ? itemView.getContext().getResources().getString(R.string.data_na) : item.getLaunchPrice().get(0));
                tvCategoryValueRight.setText(TextUtils.isEmpty(item.getLaunchPrice().get(1)) ? itemView.getContext().getResources().getString(R.string.data_na) : item.getLaunchPrice().get(1));
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Preselect the currency chosen in the settings
        int i = 0;
        // i follows the adapter position of each entry, because the adapter was built from this
        // same list in the same order.
        for (final ComparisionResponse.ConvertLaunchPrice item : model.launchPrices) {
            if (settings.getCurrencyId() == item.getCurrencyId()) {
                spPriceCurrency.setSelection(i);
                // The texts are written here directly as well, with the same empty-to-data_na rule
                // that the listener uses.
                tvCategoryValueLeft.setText(TextUtils.isEmpty(item.getLaunchPrice().get(0)) ? itemView.getContext().getResources().getString(R.string.data_na) : item.getLaunchPrice().get(0));
                tvCategoryValueRight.setText(TextUtils.isEmpty(item.getLaunchPrice().get(1)) ? itemView.getContext().getResources().getString(R.string.data_na) : item.getLaunchPrice().get(1));
                // Stops at the first match, so if two entries share a currency id, the earlier one
                // is selected. If nothing matches, no selection is made here.
                break;
            }
            i++;
        }

        // A null or empty product-detail list shows data_na on that side, and the matching Buy
        // button is hidden below.
        tvBestPriceCategoryValueLeft.setText(model.products.get(0).getProductDetails() == null || model.products.get(0).getProductDetails().isEmpty() ? itemView.getContext().getResources().getString(R.string.data_na) :
                model.products.get(0).getProductDetails().get(0).getNewPriceAmount());
        // The right side reads products index 1, so products needs at least two entries.
        tvBestPriceCategoryValueRight.setText(model.products.get(1).getProductDetails() == null || model.products.get(1).getProductDetails().isEmpty() ? itemView.getContext().getResources().getString(R.string.data_na) :
                model.products.get(1).getProductDetails().get(0).getNewPriceAmount());
        // The button is hidden in exactly the cases where its text shows data_na, so a visible
        // button always has a first detail to open.
        btnBuyLeft.setVisibility(model.products.get(0).getProductDetails() == null || model.products.get(0).getProductDetails().isEmpty() ? View.GONE : View.VISIBLE);
        btnBuyRight.setVisibility(model.products.get(1).getProductDetails() == null || model.products.get(1).getProductDetails().isEmpty() ? View.GONE : View.VISIBLE);
        // Buy opens the shop page of that side's first product detail.
        btnBuyLeft.setOnClickListener(v -> IntentUtils.openUrl(itemView.getContext(), model.products.get(0).getProductDetails().get(0).getProductUrl()));
        // The lambda captures the bind parameter model, not the field, so each click reads the
        // products of the bind that set it.
        btnBuyRight.setOnClickListener(v -> IntentUtils.openUrl(itemView.getContext(), model.products.get(1).getProductDetails().get(0).getProductUrl()));
    }
}
