/*
 * Fills the three text-view fields of SpecsCategoryViewHolder.ViewHolderChild_2 (name, left value,
 * right value) from a root view, and clears them. The constructor looks up each view by id and
 * requires it to exist with the right type; unbind nulls the fields and throws if it is called a
 * second time.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsCategory;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SpecsCategoryViewHolder$ViewHolderChild_2_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SpecsCategoryViewHolder.ViewHolderChild_2 target;

  /**
   * Throws naming the field if any of the three ids is missing under source.
   */
  public SpecsCategoryViewHolder$ViewHolderChild_2_ViewBinding(
      SpecsCategoryViewHolder.ViewHolderChild_2 target, View source) {
    this.target = target;

    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryName, "field 'tvCategoryName'", AppCompatTextView.class);
    target.tvCategoryValueLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryValueLeft, "field 'tvCategoryValueLeft'", AppCompatTextView.class);
    target.tvCategoryValueRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryValueRight, "field 'tvCategoryValueRight'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SpecsCategoryViewHolder.ViewHolderChild_2 target = this.target;
    // A second unbind on the same instance throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
    target.tvCategoryValueLeft = null;
    target.tvCategoryValueRight = null;
  }
}
