/*
 * Looks up the four views of a ReplyViewHolderTemp row by id and stores them in the holder's
 * fields. unbind later sets those fields back to null, and it can run only once per binding.
 */
package com.jalrarel.phonecompare.screens.reply.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ReplyViewHolderTemp_ViewBinding implements Unbinder {
  private ReplyViewHolderTemp target;

  public ReplyViewHolderTemp_ViewBinding(ReplyViewHolderTemp target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or the view is
    // of a different type.
    target.ivProfileUrl = Utils.findRequiredViewAsType(source, R.id.reply_ivProfileUrl, "field 'ivProfileUrl'", AppCompatImageView.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.reply_tvProfileName, "field 'tvProfileName'", AppCompatTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.reply_tvLocation, "field 'tvLocation'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.reply_tvDescription, "field 'tvDescription'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ReplyViewHolderTemp target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfileUrl = null;
    target.tvProfileName = null;
    target.tvLocation = null;
    target.tvDescription = null;
  }
}
