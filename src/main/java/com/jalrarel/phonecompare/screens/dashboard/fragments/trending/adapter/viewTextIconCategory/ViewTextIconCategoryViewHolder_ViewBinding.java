/*
 * Binds the category holder's title text view and background image view by id, and releases both
 * on unbind.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.viewTextIconCategory;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ViewTextIconCategoryViewHolder_ViewBinding implements Unbinder {
  private ViewTextIconCategoryViewHolder target;

  public ViewTextIconCategoryViewHolder_ViewBinding(ViewTextIconCategoryViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.trending_tvtitle, "field 'tvTitle'", AppCompatTextView.class);
    // Both lookups throw if the id is missing from the layout or names a view of another class.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.trending_ivThumbnail, "field 'ivBackground'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ViewTextIconCategoryViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBackground = null;
  }
}
