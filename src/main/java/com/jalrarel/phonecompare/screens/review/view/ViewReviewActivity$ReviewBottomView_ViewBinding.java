/*
 * Connects the fields of ViewReviewActivity.ReviewBottomView to the like, dislike, comment and
 * share views under the bottom bar. Clicks on the four row layouts go to onShareClicked,
 * onLikeClicked, onDisLikeClicked and onCommentClicked. The count texts, icons and the two
 * progress rows are only looked up; they get no listener. unbind nulls every bound field on the
 * target, removes the four click listeners through the stored view references, and throws if the
 * binding was already cleared.
 */
package com.jalrarel.phonecompare.screens.review.view;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ViewReviewActivity$ReviewBottomView_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which blocks a second unbind.
   */
  private ViewReviewActivity.ReviewBottomView target;

  /**
   * There is one field per clickable row. These four are the only views whose listeners unbind
   * clears.
   */
  private View shareView;

  private View likeView;

  private View dislikeView;

  private View commentView;

  public ViewReviewActivity$ReviewBottomView_ViewBinding(
      final ViewReviewActivity.ReviewBottomView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
    // Removing or retyping any of these views in the layout therefore fails when the bottom bar is
    // bound.
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.review_ivLike, "field 'ivLike'", AppCompatImageView.class);
    target.ivDisLike = Utils.findRequiredViewAsType(source, R.id.review_ivDisLike, "field 'ivDisLike'", AppCompatImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.review_tvLike, "field 'tvLike'", AppCompatTextView.class);
    target.tvDisLike = Utils.findRequiredViewAsType(source, R.id.review_tvDisLike, "field 'tvDisLike'", AppCompatTextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.review_tvComment, "field 'tvComment'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.review_llShare, "field 'llShare' and method 'onShareClicked'");
    target.llShare = Utils.castView(view, R.id.review_llShare, "field 'llShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.review_llLike, "field 'review_llLike' and method 'onLikeClicked'");
    target.review_llLike = Utils.castView(view, R.id.review_llLike, "field 'review_llLike'", LinearLayout.class);
    likeView = view;
    // The debounce flag in DebouncingOnClickListener is shared by every instance. A tap on the
    // like row in the same frame as a tap on dislike, share or comment is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onLikeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.review_llDislike, "field 'review_llDislike' and method 'onDisLikeClicked'");
    target.review_llDislike = Utils.castView(view, R.id.review_llDislike, "field 'review_llDislike'", LinearLayout.class);
    dislikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onDisLikeClicked();
      }
    });
    // The progress rows get no listener. setLikeButtonState and setDislikeButtonState swap them
    // with the clickable rows while a request is running.
    target.review_llLikeProgress = Utils.findRequiredViewAsType(source, R.id.review_llLikeProgress, "field 'review_llLikeProgress'", LinearLayout.class);
    target.review_llDislikeProgress = Utils.findRequiredViewAsType(source, R.id.review_llDislikeProgress, "field 'review_llDislikeProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.review_llComment, "field 'review_llComment' and method 'onCommentClicked'");
    target.review_llComment = Utils.castView(view, R.id.review_llComment, "field 'review_llComment'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onCommentClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ViewReviewActivity.ReviewBottomView target = this.target;
    // The check happens before anything is cleared, so a failed second call leaves no half-cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLike = null;
    target.ivDisLike = null;
    target.tvLike = null;
    target.tvDisLike = null;
    target.tvComment = null;
    target.llShare = null;
    target.review_llLike = null;
    target.review_llDislike = null;
    target.review_llLikeProgress = null;
    target.review_llDislikeProgress = null;
    target.review_llComment = null;

    // Each listener is detached before its reference is dropped. Otherwise the row would keep
    // calling into the old target.
    shareView.setOnClickListener(null);
    shareView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    dislikeView.setOnClickListener(null);
    dislikeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
