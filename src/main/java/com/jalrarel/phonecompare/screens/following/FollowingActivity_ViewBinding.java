/*
 * Fills the activity's toolbar container, list and progress bar from the inflated layout and sets
 * them to null on unbind; each lookup throws if its id is missing or the view has the wrong type.
 */
package com.jalrarel.phonecompare.screens.following;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class FollowingActivity_ViewBinding implements Unbinder {
  private FollowingActivity target;

  public FollowingActivity_ViewBinding(FollowingActivity target, View source) {
    this.target = target;

    // Kept as a plain View because it only serves as the root that IncludedToolbarLayout is bound
    // against.
    target.following_toolbar = Utils.findRequiredView(source, R.id.following_toolbar, "field 'following_toolbar'");
    target.rvFollowing = Utils.findRequiredViewAsType(source, R.id.profile_rvFollowing, "field 'rvFollowing'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FollowingActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.following_toolbar = null;
    target.rvFollowing = null;
    target.progressbar = null;
  }
}
