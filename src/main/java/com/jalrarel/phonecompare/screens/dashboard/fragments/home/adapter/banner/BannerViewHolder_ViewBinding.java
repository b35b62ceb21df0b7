/*
 * Assigns BannerViewHolder's three injected view fields from the row view and clears them again,
 * following ButterKnife's view-binding pattern. The constructor looks up each view by id, and
 * unbind nulls them so the holder stops referencing the views.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.banner;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class BannerViewHolder_ViewBinding implements Unbinder {
  private BannerViewHolder target;

  public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.home_ivBanner, "field 'ivBanner'", AppCompatImageView.class);
    target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.home_tvBannerTitle, "field 'tvBannerTitle'", AppCompatTextView.class);
    target.tvBannerSubTitle = Utils.findRequiredViewAsType(source, R.id.home_tvBannerSubTitle, "field 'tvBannerSubTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    BannerViewHolder target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.tvBannerTitle = null;
    target.tvBannerSubTitle = null;
  }
}
