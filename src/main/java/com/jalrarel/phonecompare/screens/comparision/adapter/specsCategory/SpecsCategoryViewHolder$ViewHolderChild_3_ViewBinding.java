/*
 * Fills the four text-view fields of SpecsCategoryViewHolder.ViewHolderChild_3 (name, plus left,
 * center and right values) from a root view, and clears them. It matches the two-value binding but
 * adds the center value id. Every lookup must find a view of the expected type, and unbind nulls
 * the fields once and throws on a second call.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsCategory;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SpecsCategoryViewHolder$ViewHolderChild_3_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the fields are already released.
   */
  private SpecsCategoryViewHolder.ViewHolderChild_3 target;

  /**
   * A layout used with this holder must contain the center value id as well as the three ids
   * shared with the two-value row.
   */
  public SpecsCategoryViewHolder$ViewHolderChild_3_ViewBinding(
      SpecsCategoryViewHolder.ViewHolderChild_3 target, View source) {
    this.target = target;

    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryName, "field 'tvCategoryName'", AppCompatTextView.class);
    target.tvCategoryValueLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryValueLeft, "field 'tvCategoryValueLeft'", AppCompatTextView.class);
    target.tvCategoryValueCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryValueCenter, "field 'tvCategoryValueCenter'", AppCompatTextView.class);
    target.tvCategoryValueRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryValueRight, "field 'tvCategoryValueRight'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SpecsCategoryViewHolder.ViewHolderChild_3 target = this.target;
    // Guards against clearing twice on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
    target.tvCategoryValueLeft = null;
    target.tvCategoryValueCenter = null;
    target.tvCategoryValueRight = null;
  }
}
