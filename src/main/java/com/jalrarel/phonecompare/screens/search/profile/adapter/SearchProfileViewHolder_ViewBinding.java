/*
 * Wires SearchProfileViewHolder's fields to the row views. Clicks on R.id.parent go to
 * onViewClicked through ButterKnife's DebouncingOnClickListener, which suppresses rapid repeat
 * clicks. unbind nulls every bound field and removes that listener, and a second call throws.
 */
package com.jalrarel.phonecompare.screens.search.profile.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SearchProfileViewHolder_ViewBinding implements Unbinder {
  private SearchProfileViewHolder target;

  /**
   * Keeps the clicked view so unbind can remove its listener; otherwise the row would still call
   * back into the holder.
   */
  private View view2131362661;

  public SearchProfileViewHolder_ViewBinding(final SearchProfileViewHolder target, View source) {
    this.target = target;

    View view;
    target.profileivProfileImg = Utils.findRequiredViewAsType(source, R.id.search_ivProfileImg, "field 'profileivProfileImg'", AppCompatImageView.class);
    target.profiletvProfileName = Utils.findRequiredViewAsType(source, R.id.search_tvProfileName, "field 'profiletvProfileName'", AppCompatTextView.class);
    target.profiletvProfileUsername = Utils.findRequiredViewAsType(source, R.id.search_tvProfileUserName, "field 'profiletvProfileUsername'", AppCompatTextView.class);
    // The view is fetched once and then cast, so it serves both the parent field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.parent, "field 'parent' and method 'onViewClicked'");
    target.parent = Utils.castView(view, R.id.parent, "field 'parent'", LinearLayout.class);
    view2131362661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchProfileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileivProfileImg = null;
    target.profiletvProfileName = null;
    target.profiletvProfileUsername = null;
    target.parent = null;

    view2131362661.setOnClickListener(null);
    view2131362661 = null;
  }
}
