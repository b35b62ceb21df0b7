/*
 * Assigns the three view fields of ProductCategoryDetailActivity from ids found under the source
 * view. unbind nulls them again, and a missing id or wrong type throws at bind time.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.productCategoryDetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ProductCategoryDetailActivity_ViewBinding implements Unbinder {
    private ProductCategoryDetailActivity target;

    public ProductCategoryDetailActivity_ViewBinding(ProductCategoryDetailActivity target, View source) {
        this.target = target;

        // Looked up without a type because it only serves as the root for the included toolbar
        // binding.
        target.toolbar = Utils.findRequiredView(source, R.id.product_category_detail_toolbar, "field 'toolbar'");
        target.rvList = Utils.findRequiredViewAsType(source, R.id.product_category_detail_rvList, "field 'rvList'", RecyclerView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.product_category_detail_progress, "field 'progress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ProductCategoryDetailActivity target = this.target;
        // Calling unbind twice throws because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvList = null;
        target.progress = null;
    }
}
