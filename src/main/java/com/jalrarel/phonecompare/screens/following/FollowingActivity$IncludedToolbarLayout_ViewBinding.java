/*
 * Looks up the toolbar inside the included toolbar layout, stores it on an IncludedToolbarLayout
 * holder and clears it on unbind; the lookup throws if R.id.toolbar is missing or is not a
 * Toolbar.
 */
package com.jalrarel.phonecompare.screens.following;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class FollowingActivity$IncludedToolbarLayout_ViewBinding implements Unbinder {
  private FollowingActivity.IncludedToolbarLayout target;

  public FollowingActivity$IncludedToolbarLayout_ViewBinding(FollowingActivity.IncludedToolbarLayout target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FollowingActivity.IncludedToolbarLayout target = this.target;
    // Calling unbind a second time finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
