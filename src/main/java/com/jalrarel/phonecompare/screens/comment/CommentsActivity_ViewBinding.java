/*
 * Finds the comment screen's toolbar, send button, comment list and progress bar inside the given
 * root view and stores them in the activity's fields. A missing id fails at bind time, and the
 * list and progress bar must also match their types. unbind clears the same four fields so the
 * activity stops holding those views.
 */
package com.jalrarel.phonecompare.screens.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class CommentsActivity_ViewBinding implements Unbinder {
  private CommentsActivity target;

  public CommentsActivity_ViewBinding(CommentsActivity target, View source) {
    this.target = target;

    target.comments_toolbar = Utils.findRequiredView(source, R.id.comments_toolbar, "field 'comments_toolbar'");
    target.comments_send = Utils.findRequiredView(source, R.id.comments_send, "field 'comments_send'");
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.comments_rvComments, "field 'rvComments'", RecyclerView.class);
    target.comments_progress = Utils.findRequiredViewAsType(source, R.id.comments_progress, "field 'comments_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CommentsActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comments_toolbar = null;
    target.comments_send = null;
    target.rvComments = null;
    target.comments_progress = null;
  }
}
