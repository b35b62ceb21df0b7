/*
 * Wires the product header holder to its layout with Butter Knife. The constructor assigns sixteen
 * view fields and attaches four debounced click listeners. Both the lowest-price and more-price
 * texts call showMorePrice, the brand name calls openBrand, and the compare view calls
 * compareProduct. unbind nulls all sixteen fields, then detaches the four listeners and drops the
 * stored views. Every lookup is required, so the layout must contain each id, or construction
 * stops with an IllegalStateException at the first missing or wrongly typed view.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.R;

public class OverviewFragment$IncludeProductHeader_ViewBinding implements Unbinder {
  private OverviewFragment.IncludeProductHeader target;

  /**
   * The four stored views exist only so unbind can remove their listeners. Compare has no holder
   * field, so this is its sole reference.
   */
  private View viewCompare;

  private View viewLowestPrice;

  private View viewMorePrice;

  private View viewProductBrandName;

  public OverviewFragment$IncludeProductHeader_ViewBinding(
      final OverviewFragment.IncludeProductHeader target, View source) {
    this.target = target;

    View view;
    // The field is bound from the id product_overview_ivProductImg but cast to ViewPager. The view
    // at that id must therefore be a ViewPager, or binding fails with an IllegalStateException
    // naming this field.
    target.product_overview_vpProductImg = Utils.findRequiredViewAsType(source, R.id.product_overview_ivProductImg, "field 'product_overview_vpProductImg'", ViewPager.class);
    target.score_property_container = Utils.findRequiredViewAsType(source, R.id.score_property_container, "field 'score_property_container'", LinearLayout.class);
    target.product_overview_llIndicator = Utils.findRequiredViewAsType(source, R.id.product_overview_llIndicator, "field 'product_overview_llIndicator'", LinearLayout.class);
    target.product_overview_rating_container = Utils.findRequiredViewAsType(source, R.id.product_overview_rating_container, "field 'product_overview_rating_container'", LinearLayout.class);
    target.product_overview_tvCustomerReviewCounts = Utils.findRequiredViewAsType(source, R.id.product_overview_tvCustomerReviewCounts, "field 'product_overview_tvCustomerReviewCounts'", AppCompatTextView.class);
    target.product_overview_tvSpecScore = Utils.findRequiredViewAsType(source, R.id.product_overview_tvSpecScore, "field 'product_overview_tvSpecScore'", AppCompatTextView.class);
    // A view that is both a field and a click target is found once untyped, then cast for the
    // field. A missing view and a wrong type each fail with a message naming the field.
    view = Utils.findRequiredView(source, R.id.product_overview_tvLowestPrice, "field 'product_overview_tvLowestPrice' and method 'showMorePrice'");
    target.product_overview_tvLowestPrice = Utils.castView(view, R.id.product_overview_tvLowestPrice, "field 'product_overview_tvLowestPrice'", AppCompatTextView.class);
    viewLowestPrice = view;
    // Same handler as the more-price view below, so tapping either price text triggers the same
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.showMorePrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_overview_tvMorePrice, "field 'product_overview_tvMorePrice' and method 'showMorePrice'");
    target.product_overview_tvMorePrice = Utils.castView(view, R.id.product_overview_tvMorePrice, "field 'product_overview_tvMorePrice'", AppCompatTextView.class);
    viewMorePrice = view;
    // Uses its own listener instance but calls the same showMorePrice as the lowest-price view
    // above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.showMorePrice();
      }
    });
    target.product_overview_tvProductRatingCount = Utils.findRequiredViewAsType(source, R.id.product_overview_tvProductRatingCount, "field 'product_overview_tvProductRatingCount'", AppCompatTextView.class);
    target.product_overview_tvProductViewsCount = Utils.findRequiredViewAsType(source, R.id.product_overview_tvProductViewsCount, "field 'product_overview_tvProductViewsCount'", AppCompatTextView.class);
    target.product_overview_ivProductViewsCount = Utils.findRequiredViewAsType(source, R.id.product_overview_ivProductViewsCount, "field 'product_overview_ivProductViewsCount'", AppCompatImageView.class);
    // Bound both as a field and as the click target for openBrand.
    view = Utils.findRequiredView(source, R.id.product_overview_tvProductBrandName, "field 'product_overview_tvProductBrandName' and method 'openBrand'");
    target.product_overview_tvProductBrandName = Utils.castView(view, R.id.product_overview_tvProductBrandName, "field 'product_overview_tvProductBrandName'", AppCompatTextView.class);
    viewProductBrandName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.openBrand();
      }
    });
    target.product_overview_tvBy = Utils.findRequiredViewAsType(source, R.id.product_overview_tvBy, "field 'product_overview_tvBy'", AppCompatTextView.class);
    target.product_overview_tvProductName = Utils.findRequiredViewAsType(source, R.id.product_overview_tvProductName, "field 'product_overview_tvProductName'", AppCompatTextView.class);
    target.product_overview_progress_spec_score = Utils.findRequiredViewAsType(source, R.id.product_overview_progress_spec_score, "field 'product_overview_progress_spec_score'", CircularProgressBar.class);
    target.product_overview_product_generic_specs_score_card = Utils.findRequiredViewAsType(source, R.id.product_overview_product_generic_specs_score_card, "field 'product_overview_product_generic_specs_score_card'", CardView.class);
    // Only a click target: no holder field receives this view, so it is reachable only through
    // viewCompare.
    view = Utils.findRequiredView(source, R.id.product_overview_tvCompare, "method 'compareProduct'");
    viewCompare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.compareProduct();
      }
    });
  }

  @Override
  public void unbind() {
    OverviewFragment.IncludeProductHeader target = this.target;
    // Reading target into a local and nulling the field first means a second unbind throws rather
    // than touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_overview_vpProductImg = null;
    target.score_property_container = null;
    target.product_overview_llIndicator = null;
    target.product_overview_rating_container = null;
    target.product_overview_tvCustomerReviewCounts = null;
    target.product_overview_tvSpecScore = null;
    target.product_overview_tvLowestPrice = null;
    target.product_overview_tvMorePrice = null;
    target.product_overview_tvProductRatingCount = null;
    target.product_overview_tvProductViewsCount = null;
    target.product_overview_ivProductViewsCount = null;
    target.product_overview_tvProductBrandName = null;
    target.product_overview_tvBy = null;
    target.product_overview_tvProductName = null;
    target.product_overview_progress_spec_score = null;
    target.product_overview_product_generic_specs_score_card = null;

    // Each listener is set to null and its stored view dropped, so after unbind this binding holds
    // no view or holder reference.
    viewLowestPrice.setOnClickListener(null);
    viewLowestPrice = null;
    viewMorePrice.setOnClickListener(null);
    viewMorePrice = null;
    viewProductBrandName.setOnClickListener(null);
    viewProductBrandName = null;
    viewCompare.setOnClickListener(null);
    viewCompare = null;
  }
}
