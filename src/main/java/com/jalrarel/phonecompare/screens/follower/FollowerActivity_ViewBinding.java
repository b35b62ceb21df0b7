/*
 * Fills FollowerActivity's toolbar container, follower list and progress bar from the root view,
 * failing at once if any id is missing or has another type, and nulls those fields on unbind.
 */
package com.jalrarel.phonecompare.screens.follower;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class FollowerActivity_ViewBinding implements Unbinder {
  private FollowerActivity target;

  public FollowerActivity_ViewBinding(FollowerActivity target, View source) {
    this.target = target;

    target.follower_toolbar = Utils.findRequiredView(source, R.id.follower_toolbar, "field 'follower_toolbar'");
    target.rvFollower = Utils.findRequiredViewAsType(source, R.id.profile_rvFollower, "field 'rvFollower'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FollowerActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.follower_toolbar = null;
    target.rvFollower = null;
    target.progressbar = null;
  }
}
