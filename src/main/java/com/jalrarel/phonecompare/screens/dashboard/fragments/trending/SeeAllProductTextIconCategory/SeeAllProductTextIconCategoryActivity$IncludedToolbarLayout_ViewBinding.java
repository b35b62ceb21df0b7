/*
 * Binds the Toolbar inside the activity's included toolbar layout. The constructor finds
 * R.id.toolbar under the given view and stores it in the target as a Toolbar, failing if the view
 * is missing or of another type, and unbind sets the field back to null.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.SeeAllProductTextIconCategory;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SeeAllProductTextIconCategoryActivity$IncludedToolbarLayout_ViewBinding implements Unbinder {
  private SeeAllProductTextIconCategoryActivity.IncludedToolbarLayout target;

  public SeeAllProductTextIconCategoryActivity$IncludedToolbarLayout_ViewBinding(
      SeeAllProductTextIconCategoryActivity.IncludedToolbarLayout target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SeeAllProductTextIconCategoryActivity.IncludedToolbarLayout target = this.target;
    // unbind works only once: the target is cleared below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
