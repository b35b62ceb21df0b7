/*
 * Binds ProfileViewHolder's image, its two text views and its parent row from the given root.
 * Clicks on the row go to onViewClicked through a debouncing listener, so rapid repeat taps are
 * not each handled. unbind clears the fields and removes that listener.
 */
package com.jalrarel.phonecompare.screens.follower.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ProfileViewHolder_ViewBinding implements Unbinder {
  private ProfileViewHolder target;

  private View parentView;

  public ProfileViewHolder_ViewBinding(final ProfileViewHolder target, View source) {
    this.target = target;

    View view;
    target.profileivProfileImg = Utils.findRequiredViewAsType(source, R.id.search_ivProfileImg, "field 'profileivProfileImg'", AppCompatImageView.class);
    target.profiletvProfileName = Utils.findRequiredViewAsType(source, R.id.search_tvProfileName, "field 'profiletvProfileName'", AppCompatTextView.class);
    target.profiletvProfileUsername = Utils.findRequiredViewAsType(source, R.id.search_tvProfileUserName, "field 'profiletvProfileUsername'", AppCompatTextView.class);
    // Looked up once as a plain View, then cast for the field, so the listener and the field share
    // one view.
    view = Utils.findRequiredView(source, R.id.parent, "field 'parent' and method 'onViewClicked'");
    target.parent = Utils.castView(view, R.id.parent, "field 'parent'", LinearLayout.class);
    // Kept so unbind can detach the click listener after the holder's fields are cleared.
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileViewHolder target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileivProfileImg = null;
    target.profiletvProfileName = null;
    target.profiletvProfileUsername = null;
    target.parent = null;

    // Removing the listener stops later taps from calling into the unbound holder.
    parentView.setOnClickListener(null);
    parentView = null;
  }
}
