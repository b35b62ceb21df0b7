/*
 * ButterKnife binding for FavouriteActivity. The constructor looks up the included toolbar
 * container and the specs RecyclerView in source and assigns them to the activity, failing if
 * either is missing. unbind nulls both fields once; a second call throws IllegalStateException.
 */
package com.jalrarel.phonecompare.screens.favourite;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class FavouriteActivity_ViewBinding implements Unbinder {
  private FavouriteActivity target;

  public FavouriteActivity_ViewBinding(FavouriteActivity target, View source) {
    this.target = target;

    target.viewToolbar = Utils.findRequiredView(source, R.id.tag_toolbar, "field 'viewToolbar'");
    target.rvSpecsList = Utils.findRequiredViewAsType(source, R.id.fav_rvSpecsList, "field 'rvSpecsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FavouriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewToolbar = null;
    target.rvSpecsList = null;
  }
}
