/*
 * Sets and clears the nine view fields of SearchArticleViewHolder in the ButterKnife binding
 * style. The constructor looks up each field's view by id in the source view and casts it to the
 * field's type. unbind clears the same nine fields and may be called only once.
 */
package com.jalrarel.phonecompare.screens.search.article.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SearchArticleViewHolder_ViewBinding implements Unbinder {
  private SearchArticleViewHolder target;

  public SearchArticleViewHolder_ViewBinding(SearchArticleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // message names the field, so a layout without any of these views fails here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.story_tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.story_tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.article_llTitle, "field 'llTitle'", LinearLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.story_ivThumbnail, "field 'ivThumbnail'", AppCompatImageView.class);
    target.tvWriter = Utils.findRequiredViewAsType(source, R.id.story_tvWriter, "field 'tvWriter'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.story_tvDate, "field 'tvDate'", AppCompatTextView.class);
    target.ivViews = Utils.findRequiredViewAsType(source, R.id.story_ivViews, "field 'ivViews'", AppCompatImageView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.story_tvViews, "field 'tvViews'", AppCompatTextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SearchArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws at the check above
    // instead of running again.
    this.target = null;

    // Setting these to null drops the holder's references to its views so they are no longer kept
    // alive through it.
    target.tvTitle = null;
    target.tvDescription = null;
    target.llTitle = null;
    target.ivThumbnail = null;
    target.tvWriter = null;
    target.tvDate = null;
    target.ivViews = null;
    target.tvViews = null;
    target.parent = null;
  }
}
