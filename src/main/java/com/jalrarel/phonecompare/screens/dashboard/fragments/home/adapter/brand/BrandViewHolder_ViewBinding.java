/*
 * Assigns BrandViewHolder's image, title and card fields from the row view by id, and clears them
 * again on unbind, in ButterKnife's binding style. Each lookup is required, so a layout missing
 * any of the three ids fails during construction. unbind may run only once.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.brand;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class BrandViewHolder_ViewBinding implements Unbinder {
  private BrandViewHolder target;

  public BrandViewHolder_ViewBinding(BrandViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.brand_ivImage, "field 'ivImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.brand_tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.cardImg = Utils.findRequiredViewAsType(source, R.id.brand_cardImg, "field 'cardImg'", CardView.class);
  }

  @Override
  public void unbind() {
    BrandViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.cardImg = null;
  }
}
