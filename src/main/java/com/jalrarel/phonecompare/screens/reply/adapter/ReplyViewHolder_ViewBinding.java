/*
 * Looks up the views of a ReplyViewHolder row, stores them in the holder's fields and attaches
 * click listeners that call back into the holder. The avatar, name and location views all call
 * showBlogger, and the like label calls onLikeClicked. The clicked views are kept in fields so
 * unbind can detach their listeners before it nulls the holder's fields. unbind can run only once
 * per binding.
 */
package com.jalrarel.phonecompare.screens.reply.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ReplyViewHolder_ViewBinding implements Unbinder {
  private ReplyViewHolder target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View profileUrlView;

  private View profileNameView;

  private View locationView;

  private View likeView;

  public ReplyViewHolder_ViewBinding(final ReplyViewHolder target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so if the id is absent the exception says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.reply_ivProfileUrl, "field 'ivProfileUrl' and method 'showBlogger'");
    target.ivProfileUrl = Utils.castView(view, R.id.reply_ivProfileUrl, "field 'ivProfileUrl'", AppCompatImageView.class);
    profileUrlView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBlogger();
      }
    });
    view = Utils.findRequiredView(source, R.id.reply_tvProfileName, "field 'tvProfileName' and method 'showBlogger'");
    target.tvProfileName = Utils.castView(view, R.id.reply_tvProfileName, "field 'tvProfileName'", AppCompatTextView.class);
    profileNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBlogger();
      }
    });
    view = Utils.findRequiredView(source, R.id.reply_tvLocation, "field 'tvLocation' and method 'showBlogger'");
    target.tvLocation = Utils.castView(view, R.id.reply_tvLocation, "field 'tvLocation'", AppCompatTextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBlogger();
      }
    });
    // tvDescription has no click handler, so its view is not kept for unbind.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.reply_tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.reply_tvLike, "field 'tvLike' and method 'onLikeClicked'");
    target.tvLike = Utils.castView(view, R.id.reply_tvLike, "field 'tvLike'", AppCompatTextView.class);
    likeView = view;
    // Debounced as well, so a fast double tap on the like label makes one onLikeClicked call
    // rather than two opposite like changes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReplyViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfileUrl = null;
    target.tvProfileName = null;
    target.tvLocation = null;
    target.tvDescription = null;
    target.tvLike = null;

    // Detaching the listeners drops the views' references to the holder, which the anonymous
    // listeners hold.
    profileUrlView.setOnClickListener(null);
    profileUrlView = null;
    profileNameView.setOnClickListener(null);
    profileNameView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
