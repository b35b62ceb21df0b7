/*
 * Wires the fragment's eight view fields to views found by id in the inflated layout, and nulls
 * them all on unbind so the fragment keeps no view references afterwards. The fragment reaches the
 * constructor through ButterKnife.bind in onCreateView and calls unbind in onDestroy.
 */
package com.jalrarel.phonecompare.screens.search.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.jalrarel.phonecompare.R;

public class ProductSearchFragment_ViewBinding implements Unbinder {
  private ProductSearchFragment target;

  @UiThread
  public ProductSearchFragment_ViewBinding(ProductSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type; the quoted field name
    // goes into that message.
    target.etValue = Utils.findRequiredViewAsType(source, R.id.search_etValue, "field 'etValue'", EditText.class);
    target.rvSearchSuggestion = Utils.findRequiredViewAsType(source, R.id.product_search_rvSearchSuggestion, "field 'rvSearchSuggestion'", RecyclerView.class);
    target.product_search_ViewTrending = Utils.findRequiredViewAsType(source, R.id.product_search_ViewTrending, "field 'product_search_ViewTrending'", ConstraintLayout.class);
    target.product_search_ViewSearchSuggestion = Utils.findRequiredViewAsType(source, R.id.product_search_ViewSearchSuggestion, "field 'product_search_ViewSearchSuggestion'", ConstraintLayout.class);
    target.product_search_ViewRecent = Utils.findRequiredViewAsType(source, R.id.product_search_ViewRecent, "field 'product_search_ViewRecent'", ConstraintLayout.class);
    target.product_search_chips = Utils.findRequiredViewAsType(source, R.id.product_search_chips, "field 'product_search_chips'", ChipCloud.class);
    target.rvTrending = Utils.findRequiredViewAsType(source, R.id.product_search_rvTrending, "field 'rvTrending'", RecyclerView.class);
    // Kept as a plain View, because the fragment binds the ProgressBar inside it through a
    // separate holder.
    target.search_product_progress = Utils.findRequiredView(source, R.id.search_product_progress, "field 'search_product_progress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSearchFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etValue = null;
    target.rvSearchSuggestion = null;
    target.product_search_ViewTrending = null;
    target.product_search_ViewSearchSuggestion = null;
    target.product_search_ViewRecent = null;
    target.product_search_chips = null;
    target.rvTrending = null;
    target.search_product_progress = null;
  }
}
