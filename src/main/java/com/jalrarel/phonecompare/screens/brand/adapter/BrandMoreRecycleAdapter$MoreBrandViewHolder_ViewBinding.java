/*
 * Looks up a brand row's image, title and card views by resource id and stores them in a
 * MoreBrandViewHolder nested in BrandMoreRecycleAdapter. unbind sets those fields back to null,
 * and it works once per instance: a second call throws IllegalStateException.
 */
package com.jalrarel.phonecompare.screens.brand.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class BrandMoreRecycleAdapter$MoreBrandViewHolder_ViewBinding implements Unbinder {
  private BrandMoreRecycleAdapter.MoreBrandViewHolder target;

  public BrandMoreRecycleAdapter$MoreBrandViewHolder_ViewBinding(
      BrandMoreRecycleAdapter.MoreBrandViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is missing under
    // source or the view has a different class.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.brand_ivImage, "field 'ivImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.brand_tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.cardImg = Utils.findRequiredViewAsType(source, R.id.brand_cardImg, "field 'cardImg'", CardView.class);
  }

  @Override
  public void unbind() {
    BrandMoreRecycleAdapter.MoreBrandViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.cardImg = null;
  }
}
