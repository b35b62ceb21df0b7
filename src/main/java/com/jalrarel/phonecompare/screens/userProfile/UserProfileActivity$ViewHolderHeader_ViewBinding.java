/*
 * Wires a UserProfileActivity.ViewHolderHeader to the views inside a header layout, and later
 * undoes that wiring. The constructor looks up each of ten views by id in the source view, casts
 * it to the holder field's type and stores it. It also attaches click handlers to the follower and
 * following rows that call the holder's onFollowerClick and onFollowingClick. Those two row views
 * are kept in fields so that unbind, which may run only once, can detach the handlers and drop
 * every reference.
 */
package com.jalrarel.phonecompare.screens.userProfile;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class UserProfileActivity$ViewHolderHeader_ViewBinding implements Unbinder {
  private UserProfileActivity.ViewHolderHeader target;

  private View followerView;

  private View followingView;

  public UserProfileActivity$ViewHolderHeader_ViewBinding(final UserProfileActivity.ViewHolderHeader target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent
    // from source or the view has another type, so the layout must hold all ten ids.
    target.IvUserImg = Utils.findRequiredViewAsType(source, R.id.user_profile_ivUserImg, "field 'IvUserImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.user_profile_tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.user_profile_tvAbout, "field 'tvAbout'", AppCompatTextView.class);
    target.tvReviews = Utils.findRequiredViewAsType(source, R.id.user_profile_tvReviews, "field 'tvReviews'", AppCompatTextView.class);
    target.llReview = Utils.findRequiredViewAsType(source, R.id.user_profile_llReview, "field 'llReview'", LinearLayoutCompat.class);
    target.tvFollowers = Utils.findRequiredViewAsType(source, R.id.user_profile_tvFollowers, "field 'tvFollowers'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.user_profile_llFollower, "field 'llFollower' and method 'onFollowerClick'");
    target.llFollower = Utils.castView(view, R.id.user_profile_llFollower, "field 'llFollower'", LinearLayoutCompat.class);
    followerView = view;
    // The debouncing listener drops further clicks until the main thread runs the reset it posts,
    // so a quick double tap starts one FollowerActivity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowerClick();
      }
    });
    target.tvFollowing = Utils.findRequiredViewAsType(source, R.id.user_profile_tvFollowing, "field 'tvFollowing'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.user_profile_llFollowing, "field 'llFollowing' and method 'onFollowingClick'");
    target.llFollowing = Utils.castView(view, R.id.user_profile_llFollowing, "field 'llFollowing'", LinearLayoutCompat.class);
    followingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowingClick();
      }
    });
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.user_profile_btnFollow, "field 'btnFollow'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    UserProfileActivity.ViewHolderHeader target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvUserImg = null;
    target.tvName = null;
    target.tvAbout = null;
    target.tvReviews = null;
    target.llReview = null;
    target.tvFollowers = null;
    target.llFollower = null;
    target.tvFollowing = null;
    target.llFollowing = null;
    target.btnFollow = null;

    // The anonymous listeners capture the target, so removing them stops the views from keeping
    // the holder reachable.
    followerView.setOnClickListener(null);
    followerView = null;
    followingView.setOnClickListener(null);
    followingView = null;
  }
}
