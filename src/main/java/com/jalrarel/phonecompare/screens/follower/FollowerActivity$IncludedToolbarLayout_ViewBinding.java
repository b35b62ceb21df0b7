/*
 * Binds the toolbar field of a FollowerActivity.IncludedToolbarLayout by looking up R.id.toolbar
 * under the given root view, and clears that field again on unbind.
 */
package com.jalrarel.phonecompare.screens.follower;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class FollowerActivity$IncludedToolbarLayout_ViewBinding implements Unbinder {
  private FollowerActivity.IncludedToolbarLayout target;

  public FollowerActivity$IncludedToolbarLayout_ViewBinding(FollowerActivity.IncludedToolbarLayout target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FollowerActivity.IncludedToolbarLayout target = this.target;
    // Unbinding works only once: the first call nulls target, so a second call reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
