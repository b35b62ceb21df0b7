/*
 * Looks up each of ReplyActivity's bound views by id in the given source view and stores it in the
 * matching field. A missing id, or a view of the wrong type, makes the lookup throw. reply_toolbar
 * and reply_send are kept as plain Views because the activity binds its nested holders against
 * them. unbind sets every field back to null and throws if it is called twice.
 */
package com.jalrarel.phonecompare.screens.reply;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ReplyActivity_ViewBinding implements Unbinder {
  private ReplyActivity target;

  /**
   * The ids are looked up in declaration order, so the first missing view stops the binding with
   * an error that names its field.
   */
  public ReplyActivity_ViewBinding(ReplyActivity target, View source) {
    this.target = target;

    target.reply_toolbar = Utils.findRequiredView(source, R.id.reply_toolbar, "field 'reply_toolbar'");
    target.reply_send = Utils.findRequiredView(source, R.id.reply_send, "field 'reply_send'");
    target.rvReply = Utils.findRequiredViewAsType(source, R.id.reply_rvReply, "field 'rvReply'", RecyclerView.class);
    target.reply_progress = Utils.findRequiredViewAsType(source, R.id.reply_progress, "field 'reply_progress'", ProgressBar.class);
    target.ivProfileUrl = Utils.findRequiredViewAsType(source, R.id.comment_ivProfileUrl, "field 'ivProfileUrl'", AppCompatImageView.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.comment_tvProfileName, "field 'tvProfileName'", AppCompatTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.comment_tvLocation, "field 'tvLocation'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.comment_tvDescription, "field 'tvDescription'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that a repeated unbind hits the guard above and throws.
    this.target = null;

    target.reply_toolbar = null;
    target.reply_send = null;
    target.rvReply = null;
    target.reply_progress = null;
    target.ivProfileUrl = null;
    target.tvProfileName = null;
    target.tvLocation = null;
    target.tvDescription = null;
  }
}
