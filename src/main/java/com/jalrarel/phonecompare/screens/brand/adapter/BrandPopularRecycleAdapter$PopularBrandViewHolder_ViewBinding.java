/*
 * Finds the image, title and card views of a popular-brand row by resource id and assigns them to
 * the PopularBrandViewHolder nested in BrandPopularRecycleAdapter; unbind sets them back to null.
 */
package com.jalrarel.phonecompare.screens.brand.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class BrandPopularRecycleAdapter$PopularBrandViewHolder_ViewBinding implements Unbinder {
  private BrandPopularRecycleAdapter.PopularBrandViewHolder target;

  public BrandPopularRecycleAdapter$PopularBrandViewHolder_ViewBinding(
      BrandPopularRecycleAdapter.PopularBrandViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.brand_ivImage, "field 'ivImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.brand_tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.cardImg = Utils.findRequiredViewAsType(source, R.id.brand_cardImg, "field 'cardImg'", CardView.class);
  }

  @Override
  public void unbind() {
    BrandPopularRecycleAdapter.PopularBrandViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so only the first unbind call gets past the null
    // check and any later call throws IllegalStateException.
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.cardImg = null;
  }
}
