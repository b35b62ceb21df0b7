/*
 * Binds the sort and filter rows of the bottom bar to the fields of an IncludeBottomView and sends
 * taps on them to its onSortClicked and onFilterClicked handlers; unbind later clears those fields
 * and detaches both listeners.
 */
package com.jalrarel.phonecompare.screens.brand.brandProducts;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class BrandProductActivity$IncludeBottomView_ViewBinding implements Unbinder {
  private BrandProductActivity.IncludeBottomView target;

  /**
   * The row views are kept here, apart from the target's fields, so unbind can still remove their
   * click listeners after it has cleared the target.
   */
  private View viewLlSort;

  private View viewLlFilter;

  public BrandProductActivity$IncludeBottomView_ViewBinding(
      final BrandProductActivity.IncludeBottomView target, View source) {
    this.target = target;

    View view;
    target.ivSortBy = Utils.findRequiredViewAsType(source, R.id.ivSortBy, "field 'ivSortBy'", AppCompatImageView.class);
    target.tvSortBy = Utils.findRequiredViewAsType(source, R.id.tvSortBy, "field 'tvSortBy'", AppCompatTextView.class);
    // findRequiredView throws if the id is absent from source. Its description names both the
    // field and the click method, so that error points to both.
    view = Utils.findRequiredView(source, R.id.llSort, "field 'llSort' and method 'onSortClicked'");
    target.llSort = Utils.castView(view, R.id.llSort, "field 'llSort'", LinearLayout.class);
    viewLlSort = view;
    // The debouncing listener drops a repeated click that arrives while an earlier click is still
    // being handled, so one quick double tap yields one onSortClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortClicked();
      }
    });
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.llFilter, "field 'llFilter' and method 'onFilterClicked'");
    target.llFilter = Utils.castView(view, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    viewLlFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BrandProductActivity.IncludeBottomView target = this.target;
    // Clearing target first makes a second unbind call fail fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSortBy = null;
    target.tvSortBy = null;
    target.llSort = null;
    target.ivFilter = null;
    target.llFilter = null;

    // The listeners are removed because the anonymous listeners hold a reference to the target.
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
    viewLlFilter.setOnClickListener(null);
    viewLlFilter = null;
  }
}
