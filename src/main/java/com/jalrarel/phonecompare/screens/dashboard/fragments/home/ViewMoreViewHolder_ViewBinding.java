/*
 * ButterKnife binding for ViewMoreViewHolder: the constructor looks up the floating action button
 * and stores it in the holder's field, and unbind() clears that field.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;
import com.github.clans.fab.FloatingActionButton;

public class ViewMoreViewHolder_ViewBinding implements Unbinder {
  private ViewMoreViewHolder target;

  public ViewMoreViewHolder_ViewBinding(ViewMoreViewHolder target, View source) {
    this.target = target;

    // Throws if the row view has no view with this id, or if that view is not a
    // FloatingActionButton.
    target.actionBtn = Utils.findRequiredViewAsType(source, R.id.floatingActionButton, "field 'actionBtn'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ViewMoreViewHolder target = this.target;
    // unbind() works only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBtn = null;
  }
}
