/*
 * Binds the similar-products section holder. It stores the list and its title text view, and
 * routes taps on the see-all view to showMorePhoneByBrand. unbind clears both fields and detaches
 * the listener, and a second unbind throws.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class OverviewFragment$IncludeProductSimilar_ViewBinding implements Unbinder {
  private OverviewFragment.IncludeProductSimilar target;

  /**
   * Exists only for unbind; the holder gets no field for this view.
   */
  private View viewSimilarSeeAll;

  public OverviewFragment$IncludeProductSimilar_ViewBinding(
      final OverviewFragment.IncludeProductSimilar target, View source) {
    this.target = target;

    View view;
    target.rvSimilar = Utils.findRequiredViewAsType(source, R.id.product_overview_rvSimilar, "field 'rvSimilar'", RecyclerView.class);
    // The holder field is named title, but it comes from the id product_overview_tvTitleSimilar
    // and must be an AppCompatTextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.product_overview_tvTitleSimilar, "field 'title'", AppCompatTextView.class);
    // If this id is missing, the IllegalStateException names showMorePhoneByBrand as the method
    // that could not be bound.
    view = Utils.findRequiredView(source, R.id.product_overview_tvSimilarSeeAll, "method 'showMorePhoneByBrand'");
    viewSimilarSeeAll = view;
    // Debounced, so a quick double tap calls showMorePhoneByBrand once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.showMorePhoneByBrand();
      }
    });
  }

  @Override
  public void unbind() {
    OverviewFragment.IncludeProductSimilar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSimilar = null;
    target.title = null;

    // Listener removal comes after the field is cleared, so the holder is already detached from
    // its views at this point.
    viewSimilarSeeAll.setOnClickListener(null);
    viewSimilarSeeAll = null;
  }
}
