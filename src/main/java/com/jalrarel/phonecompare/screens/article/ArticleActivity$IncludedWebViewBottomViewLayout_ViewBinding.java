/*
 * Binds the bottom bar of an article layout, with its like, comment and share rows plus their icon
 * and label views, to fields of an ArticleActivity.IncludedWebViewBottomViewLayout. The
 * constructor looks up each view by id in the source view, casts it to the expected widget type
 * and assigns it to the target. It also attaches debounced click listeners that forward taps to
 * the target's onLikeClicked, onCommentClicked and shareArticle methods. unbind must be called at
 * most once: it clears every field and listener and then marks the binding as cleared.
 */
package com.jalrarel.phonecompare.screens.article;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ArticleActivity$IncludedWebViewBottomViewLayout_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have already been cleared.
   */
  private ArticleActivity.IncludedWebViewBottomViewLayout target;

  /**
   * Keeps the clicked row so unbind can detach its listener after the target's field has been
   * nulled.
   */
  private View viewLike;

  private View viewComment;

  private View viewShare;

  public ArticleActivity$IncludedWebViewBottomViewLayout_ViewBinding(
      final ArticleActivity.IncludedWebViewBottomViewLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.article_llLike, "field 'article_llLike' and method 'onLikeClicked'");
    target.article_llLike = Utils.castView(view, R.id.article_llLike, "field 'article_llLike'", LinearLayout.class);
    viewLike = view;
    // A debouncing listener drops repeat taps that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onLikeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.article_llComment, "field 'article_llComment' and method 'onCommentClicked'");
    target.article_llComment = Utils.castView(view, R.id.article_llComment, "field 'article_llComment'", LinearLayout.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onCommentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.article_llShare, "field 'article_llShare' and method 'shareArticle'");
    target.article_llShare = Utils.castView(view, R.id.article_llShare, "field 'article_llShare'", LinearLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.shareArticle();
      }
    });
    // These icon and label views are bound only as fields, with no click handling of their own.
    target.article_ivLike = Utils.findRequiredViewAsType(source, R.id.article_ivLike, "field 'article_ivLike'", AppCompatImageView.class);
    target.article_tvLike = Utils.findRequiredViewAsType(source, R.id.article_tvLike, "field 'article_tvLike'", AppCompatTextView.class);
    target.article_ivComment = Utils.findRequiredViewAsType(source, R.id.article_ivComment, "field 'article_ivComment'", AppCompatImageView.class);
    target.article_tvComment = Utils.findRequiredViewAsType(source, R.id.article_tvComment, "field 'article_tvComment'", AppCompatTextView.class);
    target.article_ivShare = Utils.findRequiredViewAsType(source, R.id.article_ivShare, "field 'article_ivShare'", AppCompatImageView.class);
    target.article_tvShare = Utils.findRequiredViewAsType(source, R.id.article_tvShare, "field 'article_tvShare'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ArticleActivity.IncludedWebViewBottomViewLayout target = this.target;
    // A second unbind call ends here with an exception instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.article_llLike = null;
    target.article_llComment = null;
    target.article_llShare = null;
    target.article_ivLike = null;
    target.article_tvLike = null;
    target.article_ivComment = null;
    target.article_tvComment = null;
    target.article_ivShare = null;
    target.article_tvShare = null;

    // Removing the listeners stops later taps from calling back into the released target.
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
