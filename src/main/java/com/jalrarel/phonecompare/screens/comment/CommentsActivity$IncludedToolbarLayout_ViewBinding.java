/*
 * Binds the included toolbar's Toolbar view to an IncludedToolbarLayout holder and clears that
 * field again on unbind, which throws if it is called a second time.
 */
package com.jalrarel.phonecompare.screens.comment;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class CommentsActivity$IncludedToolbarLayout_ViewBinding implements Unbinder {
  private CommentsActivity.IncludedToolbarLayout target;

  public CommentsActivity$IncludedToolbarLayout_ViewBinding(CommentsActivity.IncludedToolbarLayout target,
      View source) {
    this.target = target;

    // This throws, naming the field, if the source has no view with this id or that view is not a
    // Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CommentsActivity.IncludedToolbarLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
