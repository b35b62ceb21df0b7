/*
 * Binds a category cell's title text view and thumbnail image view from the inflated item layout
 * into the ViewHolder, using the trending_tvtitle and trending_ivThumbnail ids. A missing view or
 * a wrong type fails when the holder is built. unbind clears both fields and throws on a repeated
 * call.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.SeeAllProductTextIconCategory;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SeeAllProductTextIconCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeeAllProductTextIconCategoryAdapter.ViewHolder target;

  public SeeAllProductTextIconCategoryAdapter$ViewHolder_ViewBinding(
      SeeAllProductTextIconCategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.trending_tvtitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.trending_ivThumbnail, "field 'ivBackground'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SeeAllProductTextIconCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivBackground = null;
  }
}
