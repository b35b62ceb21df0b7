/*
 * Finds the icon holder's two views by id in its item view, assigns them to the holder's fields,
 * and clears those fields again on unbind.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.iconCategory;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class IconCategoryViewHolder_ViewBinding implements Unbinder {
  private IconCategoryViewHolder target;

  public IconCategoryViewHolder_ViewBinding(IconCategoryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.brand_ivImage, "field 'ivImage'", AppCompatImageView.class);
    target.cardImg = Utils.findRequiredViewAsType(source, R.id.brand_cardImg, "field 'cardImg'", CardView.class);
  }

  @Override
  public void unbind() {
    IconCategoryViewHolder target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.cardImg = null;
  }
}
