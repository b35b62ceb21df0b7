/*
 * Wires an interactive comment row to its holder. It finds six views, casts each one to its
 * AppCompat type and stores it in the holder's fields. It then attaches click listeners that
 * forward to showBlogger for the avatar, name and location, to onLikeClicked for like, and to
 * onReplyClicked for reply. The clickable views are also kept here, so unbind can detach their
 * listeners as well as clear the holder's fields.
 */
package com.jalrarel.phonecompare.screens.comment.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class CommentsViewHolder_ViewBinding implements Unbinder {
  private CommentsViewHolder target;

  /**
   * These hold the five clickable views for unbind. The description view has no listener, so it
   * has no entry here.
   */
  private View ivProfileUrlView;
  private View tvProfileNameView;
  private View tvLocationView;
  private View tvLikeView;
  private View tvReplyView;

  public CommentsViewHolder_ViewBinding(final CommentsViewHolder target, View source) {
    this.target = target;

    // One local variable is reused for each lookup. It is copied into the matching field before
    // being overwritten, which keeps every view reachable for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.article_comment_ivProfileUrl, "field 'ivProfileUrl' and method 'showBlogger'");
    target.ivProfileUrl = Utils.castView(view, R.id.article_comment_ivProfileUrl, "field 'ivProfileUrl'", AppCompatImageView.class);
    ivProfileUrlView = view;
    // ButterKnife's debouncing listener ignores a repeated click until the main thread has
    // finished handling the current one, which stops a double tap from firing the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBlogger();
      }
    });
    view = Utils.findRequiredView(source, R.id.article_comment_tvProfileName, "field 'tvProfileName' and method 'showBlogger'");
    target.tvProfileName = Utils.castView(view, R.id.article_comment_tvProfileName, "field 'tvProfileName'", AppCompatTextView.class);
    tvProfileNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBlogger();
      }
    });
    view = Utils.findRequiredView(source, R.id.article_comment_tvLocation, "field 'tvLocation' and method 'showBlogger'");
    target.tvLocation = Utils.castView(view, R.id.article_comment_tvLocation, "field 'tvLocation'", AppCompatTextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBlogger();
      }
    });
    // The description is only found and typed, with no click binding.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.article_comment_tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.article_comment_tvLike, "field 'tvLike' and method 'onLikeClicked'");
    target.tvLike = Utils.castView(view, R.id.article_comment_tvLike, "field 'tvLike'", AppCompatTextView.class);
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.article_comment_tvReply, "field 'tvReply' and method 'onReplyClicked'");
    target.tvReply = Utils.castView(view, R.id.article_comment_tvReply, "field 'tvReply'", AppCompatTextView.class);
    tvReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommentsViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target, and the view fields are
    // already null at that point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfileUrl = null;
    target.tvProfileName = null;
    target.tvLocation = null;
    target.tvDescription = null;
    target.tvLike = null;
    target.tvReply = null;

    // Removing each listener drops the anonymous callbacks that capture the holder, so the views
    // no longer reference it after unbinding.
    ivProfileUrlView.setOnClickListener(null);
    ivProfileUrlView = null;
    tvProfileNameView.setOnClickListener(null);
    tvProfileNameView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    tvReplyView.setOnClickListener(null);
    tvReplyView = null;
  }
}
