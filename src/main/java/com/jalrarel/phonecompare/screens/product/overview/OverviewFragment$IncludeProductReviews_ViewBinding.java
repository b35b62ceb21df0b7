/*
 * Binds the reviews section holder. It stores the reviews list and two text views for the average
 * rating and the rated-by line, and wires the user-review see-all view to showAllReview. unbind
 * nulls the three fields, then removes the listener. All four lookups are required, so a layout
 * missing any id fails at construction with an IllegalStateException.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class OverviewFragment$IncludeProductReviews_ViewBinding implements Unbinder {
  private OverviewFragment.IncludeProductReviews target;

  /**
   * Kept so unbind can detach the listener, since the holder has no field for this view.
   */
  private View viewUserReviewSeeAll;

  public OverviewFragment$IncludeProductReviews_ViewBinding(
      final OverviewFragment.IncludeProductReviews target, View source) {
    this.target = target;

    View view;
    target.rvReviews = Utils.findRequiredViewAsType(source, R.id.product_overview_rvReviews, "field 'rvReviews'", RecyclerView.class);
    // Both text views must be AppCompatTextView, or the typed lookup throws naming the field.
    target.tvAverageRating = Utils.findRequiredViewAsType(source, R.id.product_overview_tvAverageRating, "field 'tvAverageRating'", AppCompatTextView.class);
    target.tvRatedBy = Utils.findRequiredViewAsType(source, R.id.product_overview_tvRatedBy, "field 'tvRatedBy'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.product_overview_tvUserReviewSeeAll, "method 'showAllReview'");
    viewUserReviewSeeAll = view;
    // Debounced, so rapid repeat taps reach showAllReview only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.showAllReview();
      }
    });
  }

  @Override
  public void unbind() {
    OverviewFragment.IncludeProductReviews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this before clearing the holder's fields makes any later unbind throw above.
    this.target = null;

    target.rvReviews = null;
    target.tvAverageRating = null;
    target.tvRatedBy = null;

    // Detaching the listener lets the view stop referencing the holder through the anonymous
    // class.
    viewUserReviewSeeAll.setOnClickListener(null);
    viewUserReviewSeeAll = null;
  }
}
