/*
 * Finds the guest header's profile image and login button in a source view and stores them into a
 * NavHeaderViewHolder, and unbind nulls both fields. A second unbind throws. No click listeners
 * are attached here; NavFragment adds them itself after it builds the holder.
 */
package com.jalrarel.phonecompare.screens.home.navMaster;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class NavFragment$NavHeaderViewHolder_ViewBinding implements Unbinder {
  private NavFragment.NavHeaderViewHolder target;

  public NavFragment$NavHeaderViewHolder_ViewBinding(NavFragment.NavHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup also checks the widget type, so the layout must give these IDs an image view and
    // a button.
    target.home_nav_view_login_btn = Utils.findRequiredViewAsType(source, R.id.home_nav_view_login_btn, "field 'home_nav_view_login_btn'", AppCompatButton.class);
    target.home_nav_view_profile_iv = Utils.findRequiredViewAsType(source, R.id.home_nav_view_profile_iv, "field 'home_nav_view_profile_iv'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    NavFragment.NavHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.home_nav_view_login_btn = null;
    target.home_nav_view_profile_iv = null;
  }
}
