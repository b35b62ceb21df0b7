/*
 * Looks up the toolbar inside the given source view and stores it in a
 * ReplyActivity.IncludedToolbarLayout holder. unbind clears that field and throws if it is called
 * a second time.
 */
package com.jalrarel.phonecompare.screens.reply;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ReplyActivity$IncludedToolbarLayout_ViewBinding implements Unbinder {
  private ReplyActivity.IncludedToolbarLayout target;

  public ReplyActivity$IncludedToolbarLayout_ViewBinding(ReplyActivity.IncludedToolbarLayout target,
      View source) {
    this.target = target;

    // Throws if source has no view with the toolbar id, or if that view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ReplyActivity.IncludedToolbarLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
