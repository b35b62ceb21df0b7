/*
 * Connects a specs category row holder to its layout. The constructor looks up the progress
 * container, title and subtitle views by id, and each must exist with the expected type. unbind
 * clears them again.
 */
package com.jalrarel.phonecompare.screens.product.specs.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SpecsCategoryViewHolder_ViewBinding implements Unbinder {
  private SpecsCategoryViewHolder target;

  public SpecsCategoryViewHolder_ViewBinding(SpecsCategoryViewHolder target, View source) {
    this.target = target;

    target.llSpecProgress = Utils.findRequiredViewAsType(source, R.id.product_specs_llSpecProgress, "field 'llSpecProgress'", LinearLayout.class);
    target.tvSpecsTitle = Utils.findRequiredViewAsType(source, R.id.product_specs_tvSpecsTitle, "field 'tvSpecsTitle'", AppCompatTextView.class);
    target.tvSpecsSubTitle = Utils.findRequiredViewAsType(source, R.id.product_specs_tvSpecsSubTitle, "field 'tvSpecsSubTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SpecsCategoryViewHolder target = this.target;
    // unbind can run once per binding; the target is cleared before its fields, so a repeat call
    // throws here instead of touching the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSpecProgress = null;
    target.tvSpecsTitle = null;
    target.tvSpecsSubTitle = null;
  }
}
