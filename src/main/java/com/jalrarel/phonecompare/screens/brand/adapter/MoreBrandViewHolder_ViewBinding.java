/*
 * Fills the ivImage, tvTitle and cardImg fields of the top-level MoreBrandViewHolder with the
 * views found by id under source. unbind clears them and throws IllegalStateException if called a
 * second time.
 */
package com.jalrarel.phonecompare.screens.brand.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class MoreBrandViewHolder_ViewBinding implements Unbinder {
  private MoreBrandViewHolder target;

  public MoreBrandViewHolder_ViewBinding(MoreBrandViewHolder target, View source) {
    this.target = target;

    // The quoted field text is used only in the error raised when a view with this id is absent or
    // not of the requested type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.brand_ivImage, "field 'ivImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.brand_tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.cardImg = Utils.findRequiredViewAsType(source, R.id.brand_cardImg, "field 'cardImg'", CardView.class);
  }

  @Override
  public void unbind() {
    MoreBrandViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.cardImg = null;
  }
}
