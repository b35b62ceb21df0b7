/*
 * Wires the product row holder to its layout. It fills ten view fields and attaches click handlers
 * to five views: four open the product overview and one opens the compare search. Each clickable
 * view is also kept in a private field, so unbind can remove its listener after it has nulled the
 * holder's fields. The score card is only wired for clicks and is never stored on the holder.
 * Construction must come before any click, and unbind runs once.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.productCategoryDetail;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.R;

public class ProductCategoryDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductCategoryDetailAdapter.ViewHolder target;

  /**
   * Views with listeners are remembered here because unbind nulls the holder's own fields before
   * it removes the listeners.
   */
  private View productNameView;

  private View compareView;

  private View reviewCountsView;

  private View ratingContainerView;

  private View scoreCardView;

  public ProductCategoryDetailAdapter$ViewHolder_ViewBinding(final ProductCategoryDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view. The view is found once, cast into the holder
    // field, saved for unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.product_quick_specs_tvProductName, "field 'tvProductName' and method 'toProductOverview'");
    target.tvProductName = Utils.castView(view, R.id.product_quick_specs_tvProductName, "field 'tvProductName'", AppCompatTextView.class);
    productNameView = view;
    // A DebouncingOnClickListener ignores a click that arrives before the main thread runs the
    // re-enable step posted by an earlier debounced click. A quick double tap therefore opens the
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // toProductOverview reads the holder's product, so the adapter must have bound this row
        // before the click arrives.
        target.toProductOverview();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_quick_specs_btnCompare, "field 'btnCompare' and method 'onCompareClicked'");
    target.btnCompare = Utils.castView(view, R.id.product_quick_specs_btnCompare, "field 'btnCompare'", AppCompatTextView.class);
    compareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompareClicked();
      }
    });
    // These are plain lookups with no listener. A missing id or a wrong class throws and names the
    // field.
    target.tvProductRatingCount = Utils.findRequiredViewAsType(source, R.id.product_quick_specs_tvProductRatingCount, "field 'tvProductRatingCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.product_quick_specs_tvCustomerReviewCounts, "field 'tvCustomerReviewCounts' and method 'toProductOverview'");
    target.tvCustomerReviewCounts = Utils.castView(view, R.id.product_quick_specs_tvCustomerReviewCounts, "field 'tvCustomerReviewCounts'", AppCompatTextView.class);
    reviewCountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toProductOverview();
      }
    });
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.product_quick_specs_tvProductPrice, "field 'tvProductPrice'", AppCompatTextView.class);
    target.pbScore = Utils.findRequiredViewAsType(source, R.id.product_quick_specs_pbScore, "field 'pbScore'", CircularProgressBar.class);
    target.tvSpecScore = Utils.findRequiredViewAsType(source, R.id.product_quick_specs_tvSpecScore, "field 'tvSpecScore'", AppCompatTextView.class);
    target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.product_quick_specs_ivProductImg, "field 'ivProductImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.product_quick_specs_rating_container, "field 'product_quick_specs_rating_container' and method 'toProductOverview'");
    target.product_quick_specs_rating_container = Utils.castView(view, R.id.product_quick_specs_rating_container, "field 'product_quick_specs_rating_container'", LinearLayoutCompat.class);
    ratingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toProductOverview();
      }
    });
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    // The score card is found only for its click. Its description names just the method because no
    // holder field receives it.
    view = Utils.findRequiredView(source, R.id.product_quick_specs_score_card, "method 'toProductOverview'");
    scoreCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toProductOverview();
      }
    });
  }

  @Override
  public void unbind() {
    ProductCategoryDetailAdapter.ViewHolder target = this.target;
    // Guards against a second release in the same way as the quick-specs binding: the target is
    // taken, checked and nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.btnCompare = null;
    target.tvProductRatingCount = null;
    target.tvCustomerReviewCounts = null;
    target.tvProductPrice = null;
    target.pbScore = null;
    target.tvSpecScore = null;
    target.ivProductImg = null;
    target.product_quick_specs_rating_container = null;
    target.bottomView = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which in
    // turn references the holder.
    productNameView.setOnClickListener(null);
    productNameView = null;
    compareView.setOnClickListener(null);
    compareView = null;
    reviewCountsView.setOnClickListener(null);
    reviewCountsView = null;
    ratingContainerView.setOnClickListener(null);
    ratingContainerView = null;
    scoreCardView.setOnClickListener(null);
    scoreCardView = null;
  }
}
