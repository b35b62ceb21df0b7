/*
 * Connects the deals poster holder to its layout. The constructor finds the poster image by id,
 * stores it on the holder and routes its clicks to onBuyClick. unbind removes both links.
 */
package com.jalrarel.phonecompare.screens.product.specs.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SpecsDealsImageViewHolder_ViewBinding implements Unbinder {
  private SpecsDealsImageViewHolder target;

  private View ivWidgetPosterView;

  public SpecsDealsImageViewHolder_ViewBinding(final SpecsDealsImageViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.product_overview_ivWidgetPoster, "field 'ivWidgetPoster' and method 'onBuyClick'");
    target.ivWidgetPoster = Utils.castView(view, R.id.product_overview_ivWidgetPoster, "field 'ivWidgetPoster'", AppCompatImageView.class);
    // The view is also kept here because unbind nulls the holder's field but still has to detach
    // the click listener.
    ivWidgetPosterView = view;
    // The debouncing listener drops taps that arrive while a previous tap is still being handled,
    // so a quick double tap opens the link once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBuyClick();
      }
    });
  }

  @Override
  public void unbind() {
    SpecsDealsImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWidgetPoster = null;

    ivWidgetPosterView.setOnClickListener(null);
    ivWidgetPosterView = null;
  }
}
