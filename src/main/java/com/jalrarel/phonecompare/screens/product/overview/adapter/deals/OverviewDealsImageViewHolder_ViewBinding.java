/*
 * ButterKnife binding for OverviewDealsImageViewHolder that copies the poster view into the holder
 * and clears it on unbind.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.deals;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class OverviewDealsImageViewHolder_ViewBinding implements Unbinder {
  private OverviewDealsImageViewHolder target;

  public OverviewDealsImageViewHolder_ViewBinding(OverviewDealsImageViewHolder target,
      View source) {
    this.target = target;

    target.ivWidgetPoster = Utils.findRequiredViewAsType(source, R.id.product_overview_ivWidgetPoster, "field 'ivWidgetPoster'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    OverviewDealsImageViewHolder target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWidgetPoster = null;
  }
}
