/*
 * Binds the toolbar inside the included toolbar layout to IncludedToolbarLayout.toolbar, and
 * clears that field again on unbind.
 */
package com.jalrarel.phonecompare.screens.brand.brandProducts;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class BrandProductActivity$IncludedToolbarLayout_ViewBinding implements Unbinder {
  private BrandProductActivity.IncludedToolbarLayout target;

  public BrandProductActivity$IncludedToolbarLayout_ViewBinding(
      BrandProductActivity.IncludedToolbarLayout target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BrandProductActivity.IncludedToolbarLayout target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
