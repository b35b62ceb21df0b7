/*
 * Connects a SearchTagViewHolder's view fields to the views of its row for ButterKnife, and
 * releases them again. The constructor looks up each field by view id in the given root view and
 * casts it to the field's type. unbind nulls the same fields and works only once per binding.
 */
package com.jalrarel.phonecompare.screens.search.tag.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SearchTagViewHolder_ViewBinding implements Unbinder {
  private SearchTagViewHolder target;

  public SearchTagViewHolder_ViewBinding(SearchTagViewHolder target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing from the layout or its view has another
    // type, so the layout and these fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.article_tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.article_tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.article_llTitle, "field 'llTitle'", LinearLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.article_ivThumbnail, "field 'ivThumbnail'", AppCompatImageView.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.article_tvTags, "field 'tvTags'", AppCompatTextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SearchTagViewHolder target = this.target;
    // The first unbind clears target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.llTitle = null;
    target.ivThumbnail = null;
    target.tvTags = null;
    target.parent = null;
  }
}
