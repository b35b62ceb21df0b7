/*
 * Looks up the avatar, name, location and description views inside a read-only comment row and
 * assigns them to the holder's fields. Each lookup fails at once if the id is missing or the view
 * is not of the expected AppCompat type. unbind nulls those fields again.
 */
package com.jalrarel.phonecompare.screens.comment.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class CommentsViewHolderTemp_ViewBinding implements Unbinder {
  private CommentsViewHolderTemp target;

  public CommentsViewHolderTemp_ViewBinding(CommentsViewHolderTemp target, View source) {
    this.target = target;

    target.ivProfileUrl = Utils.findRequiredViewAsType(source, R.id.article_comment_ivProfileUrl, "field 'ivProfileUrl'", AppCompatImageView.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.article_comment_tvProfileName, "field 'tvProfileName'", AppCompatTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.article_comment_tvLocation, "field 'tvLocation'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.article_comment_tvDescription, "field 'tvDescription'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CommentsViewHolderTemp target = this.target;
    // The first unbind clears target, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfileUrl = null;
    target.tvProfileName = null;
    target.tvLocation = null;
    target.tvDescription = null;
  }
}
