/*
 * Finds the signed-in user header's name, email, content row and profile image in a source view
 * and stores them into a NavUserHeaderViewHolder. Unbind sets the same four fields back to null.
 * Only fields are bound: NavFragment fills in the text and the image and adds the click listeners
 * once it has built the holder.
 */
package com.jalrarel.phonecompare.screens.home.navMaster;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class NavFragment$NavUserHeaderViewHolder_ViewBinding implements Unbinder {
  private NavFragment.NavUserHeaderViewHolder target;

  public NavFragment$NavUserHeaderViewHolder_ViewBinding(NavFragment.NavUserHeaderViewHolder target, View source) {
    this.target = target;

    target.home_nav_user_name = Utils.findRequiredViewAsType(source, R.id.home_nav_user_name, "field 'home_nav_user_name'", AppCompatTextView.class);
    target.home_nav_user_email = Utils.findRequiredViewAsType(source, R.id.home_nav_user_email, "field 'home_nav_user_email'", AppCompatTextView.class);
    // The content row is bound so NavFragment can make the whole row open the user's profile.
    target.nav_header_content = Utils.findRequiredViewAsType(source, R.id.nav_header_content, "field 'nav_header_content'", LinearLayout.class);
    target.home_nav_view_user_profile_iv = Utils.findRequiredViewAsType(source, R.id.home_nav_view_user_profile_iv, "field 'home_nav_view_user_profile_iv'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    NavFragment.NavUserHeaderViewHolder target = this.target;
    // The null check turns a second unbind into an IllegalStateException rather than a silent
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.home_nav_user_name = null;
    target.home_nav_user_email = null;
    target.nav_header_content = null;
    target.home_nav_view_user_profile_iv = null;
  }
}
