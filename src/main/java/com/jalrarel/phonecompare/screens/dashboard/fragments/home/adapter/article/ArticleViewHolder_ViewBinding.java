/*
 * ButterKnife binding for ArticleViewHolder: the constructor finds the date, title, author and
 * thumbnail views in the row and assigns them to the holder's fields. unbind() sets all four back
 * to null and may only be called once.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.article;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ArticleViewHolder_ViewBinding implements Unbinder {
  private ArticleViewHolder target;

  public ArticleViewHolder_ViewBinding(ArticleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not the expected
    // AppCompat type. That makes a layout mismatch fail when the holder is built rather than later
    // in bind().
    target.tvDateArticle = Utils.findRequiredViewAsType(source, R.id.home_article_tvDateArticle, "field 'tvDateArticle'", AppCompatTextView.class);
    target.tvTitleArticle = Utils.findRequiredViewAsType(source, R.id.home_article_tvTitleArticle, "field 'tvTitleArticle'", AppCompatTextView.class);
    target.tvPublishedByArticle = Utils.findRequiredViewAsType(source, R.id.home_article_tvPublishedByArticle, "field 'tvPublishedByArticle'", AppCompatTextView.class);
    // The thumbnail id has a different prefix from the three text views, but it must still be
    // inside the same row view.
    target.ivThumnail = Utils.findRequiredViewAsType(source, R.id.home_article_videos_ivThumnail, "field 'ivThumnail'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ArticleViewHolder target = this.target;
    // Clearing the target first makes a second unbind() throw rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateArticle = null;
    target.tvTitleArticle = null;
    target.tvPublishedByArticle = null;
    target.ivThumnail = null;
  }
}
