/*
 * Connects KeyFeatureViewHolder to its layout: the constructor looks up the required feature text
 * view in the source view and assigns it to the holder, and unbind later clears that reference
 * again.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.keyFeatures;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class KeyFeatureViewHolder_ViewBinding implements Unbinder {
  private KeyFeatureViewHolder target;

  public KeyFeatureViewHolder_ViewBinding(KeyFeatureViewHolder target, View source) {
    this.target = target;

    target.tvKeyFeature = Utils.findRequiredViewAsType(source, R.id.product_overview_tvKeyFeature, "field 'tvKeyFeature'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    KeyFeatureViewHolder target = this.target;
    // Unbinding twice is an error; clearing target first makes any second call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKeyFeature = null;
  }
}
