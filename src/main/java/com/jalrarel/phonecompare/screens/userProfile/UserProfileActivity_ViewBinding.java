/*
 * Fills the six view fields of a UserProfileActivity from its content view and clears them again.
 * The constructor must run after the layout is set, since each lookup throws IllegalStateException
 * when its id is missing or the view has the wrong type. unbind nulls the fields and throws if
 * called a second time.
 */
package com.jalrarel.phonecompare.screens.userProfile;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.user_profile_toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.user_profile_viewpager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.user_profile_tabs, "field 'tabLayout'", TabLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.user_profile_collapse_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The header is stored as a plain View, so it needs only the lookup and no type cast.
    target.user_profile_header = Utils.findRequiredView(source, R.id.user_profile_header, "field 'user_profile_header'");
    target.user_profile_header_progress = Utils.findRequiredViewAsType(source, R.id.user_profile_header_progress, "field 'user_profile_header_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above fail on any later call.
    this.target = null;

    target.toolbar = null;
    target.mViewPager = null;
    target.tabLayout = null;
    target.collapsingToolbarLayout = null;
    target.user_profile_header = null;
    target.user_profile_header_progress = null;
  }
}
