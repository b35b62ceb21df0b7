/*
 * ButterKnife binding for the toolbar holder. The constructor looks up the required toolbar view
 * in the given source and assigns it to the target. unbind clears that reference once; a second
 * unbind throws IllegalStateException because the target is already null.
 */
package com.jalrarel.phonecompare.screens.favourite;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class FavouriteActivity$IncludedToolbarLayout_ViewBinding implements Unbinder {
  private FavouriteActivity.IncludedToolbarLayout target;

  public FavouriteActivity$IncludedToolbarLayout_ViewBinding(FavouriteActivity.IncludedToolbarLayout target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FavouriteActivity.IncludedToolbarLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
