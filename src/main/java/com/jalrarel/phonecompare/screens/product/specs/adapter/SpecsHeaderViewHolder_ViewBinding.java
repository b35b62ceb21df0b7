/*
 * Binds the header holder's fields to views under a source view and attaches its two click
 * handlers. The name label calls openBrand and the compare button calls onCompareClicked, both
 * through DebouncingOnClickListener, which filters out rapid repeated clicks. The two clickable
 * views are also kept here, so unbind can remove their listeners after nulling the holder's
 * fields. unbind may run only once.
 */
package com.jalrarel.phonecompare.screens.product.specs.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.R;

public class SpecsHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind clears it, and a second unbind detects that and throws.
   */
  private SpecsHeaderViewHolder target;

  /**
   * Kept only so unbind can detach the name label's click listener.
   */
  private View viewProductName;

  /**
   * Kept only so unbind can detach the compare button's click listener.
   */
  private View viewCompare;

  public SpecsHeaderViewHolder_ViewBinding(final SpecsHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // The view is found untyped first and cast afterwards, because the same untyped reference also
    // receives the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.product_quick_specs_tvProductName, "field 'tvProductName' and method 'openBrand'");
    target.tvProductName = Utils.castView(view, R.id.product_quick_specs_tvProductName, "field 'tvProductName'", AppCompatTextView.class);
    viewProductName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openBrand();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_quick_specs_btnCompare, "field 'btnCompare' and method 'onCompareClicked'");
    target.btnCompare = Utils.castView(view, R.id.product_quick_specs_btnCompare, "field 'btnCompare'", AppCompatTextView.class);
    viewCompare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompareClicked();
      }
    });
    target.tvProductRatingCount = Utils.findRequiredViewAsType(source, R.id.product_quick_specs_tvProductRatingCount, "field 'tvProductRatingCount'", AppCompatTextView.class);
    target.tvCustomerReviewCounts = Utils.findRequiredViewAsType(source, R.id.product_quick_specs_tvCustomerReviewCounts, "field 'tvCustomerReviewCounts'", AppCompatTextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.product_quick_specs_tvProductPrice, "field 'tvProductPrice'", AppCompatTextView.class);
    target.pbScore = Utils.findRequiredViewAsType(source, R.id.product_quick_specs_pbScore, "field 'pbScore'", CircularProgressBar.class);
    target.tvSpecScore = Utils.findRequiredViewAsType(source, R.id.product_quick_specs_tvSpecScore, "field 'tvSpecScore'", AppCompatTextView.class);
    target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.product_quick_specs_ivProductImg, "field 'ivProductImg'", AppCompatImageView.class);
    // Found as a plain View with no cast, matching the field's type.
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.productQuickSpecsScoreCard = Utils.findRequiredViewAsType(source, R.id.product_quick_specs_score_card, "field 'productQuickSpecsScoreCard'", CardView.class);
  }

  @Override
  public void unbind() {
    SpecsHeaderViewHolder target = this.target;
    // Throws on a second call instead of failing later on null fields.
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
    target.bottomView = null;
    target.productQuickSpecsScoreCard = null;

    // Removing the listeners stops later clicks from reaching a holder whose fields are now null.
    viewProductName.setOnClickListener(null);
    viewProductName = null;
    viewCompare.setOnClickListener(null);
    viewCompare = null;
  }
}
