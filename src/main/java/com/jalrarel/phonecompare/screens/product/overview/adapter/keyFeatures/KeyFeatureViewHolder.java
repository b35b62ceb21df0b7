/*
 * Shows one key feature in the product overview list: bind stores the given feature and copies its
 * text into the bound text view, which must already be assigned before bind is called.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.keyFeatures;

import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;

public class KeyFeatureViewHolder<T> extends KeyFeatureAdapter.ItemViewHolder<AdItem> {

    @BindView(R.id.product_overview_tvKeyFeature)
    AppCompatTextView tvKeyFeature;

    private KeyFeature keyFeature;

    @Override
    public final void bind(KeyFeature keyFeature) {
        this.keyFeature = keyFeature;
        tvKeyFeature.setText(keyFeature.text);
    }
}
