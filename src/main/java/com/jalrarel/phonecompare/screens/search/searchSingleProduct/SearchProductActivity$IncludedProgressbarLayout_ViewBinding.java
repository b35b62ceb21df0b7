/*
 * Binds the ProgressBar field of the activity's included progress layout holder, looking the view
 * up under a given root view rather than the activity, and clears that field again on unbind.
 */
package com.jalrarel.phonecompare.screens.search.searchSingleProduct;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SearchProductActivity$IncludedProgressbarLayout_ViewBinding implements Unbinder {
  private SearchProductActivity.IncludedProgressbarLayout target;

  public SearchProductActivity$IncludedProgressbarLayout_ViewBinding(
      SearchProductActivity.IncludedProgressbarLayout target, View source) {
    this.target = target;

    // Butter Knife's required lookup fails at bind time if no view with this id exists under
    // source.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SearchProductActivity.IncludedProgressbarLayout target = this.target;
    // A second unbind call fails here, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
