/*
 * Fills the two view fields of SpecsCategoryViewHolder (parent title and child container) from the
 * row's view, and clears them. ButterKnife.bind in that holder's constructor runs this
 * constructor, which throws if either id is missing. unbind nulls both fields and refuses a second
 * call.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsCategory;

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

    target.tvParentCategory = Utils.findRequiredViewAsType(source, R.id.comparision_tvParentCategory, "field 'tvParentCategory'", AppCompatTextView.class);
    // The child container must be a LinearLayout, or the typed lookup fails.
    target.llChildCategory = Utils.findRequiredViewAsType(source, R.id.comparision_llChildCategory, "field 'llChildCategory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpecsCategoryViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParentCategory = null;
    target.llChildCategory = null;
  }
}
