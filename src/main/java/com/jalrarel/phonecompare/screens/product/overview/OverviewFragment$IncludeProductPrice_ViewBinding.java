/*
 * Binds the price section holder. rvPrice is looked up and stored, and the see-all view is wired
 * to this holder's showMorePrice. unbind clears the field and detaches the listener, once per
 * binding.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class OverviewFragment$IncludeProductPrice_ViewBinding implements Unbinder {
  private OverviewFragment.IncludeProductPrice target;

  /**
   * Not stored on the holder. This field is kept only so unbind can remove the listener.
   */
  private View viewPriceSeeAll;

  public OverviewFragment$IncludeProductPrice_ViewBinding(
      final OverviewFragment.IncludeProductPrice target, View source) {
    this.target = target;

    View view;
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.product_overview_rvPrice, "field 'rvPrice'", RecyclerView.class);
    // The description names only the method, because the view is a click target and not a field.
    view = Utils.findRequiredView(source, R.id.product_overview_tvPriceSeeAll, "method 'showMorePrice'");
    viewPriceSeeAll = view;
    // The debounced listener ignores a tap that follows right after one it handled, so a double
    // tap calls showMorePrice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.showMorePrice();
      }
    });
  }

  @Override
  public void unbind() {
    OverviewFragment.IncludeProductPrice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind finds target null and throws, because the field is cleared first.
    this.target = null;

    target.rvPrice = null;

    viewPriceSeeAll.setOnClickListener(null);
    viewPriceSeeAll = null;
  }
}
