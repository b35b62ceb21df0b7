/*
 * Wires a BrandProductViewHolder to its row layout. Each @BindView field is looked up by id, and
 * the five tappable views get debounced click listeners that call toProductOverview or
 * onCompareClicked on the holder. Those five views are also kept in fields, so that unbind can
 * detach their listeners after nulling the holder's view fields. ButterKnife.bind in the holder's
 * constructor creates this object.
 */
package com.jalrarel.phonecompare.screens.brand.brandProducts.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.R;

public class BrandProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which makes a second unbind throw.
   */
  private BrandProductViewHolder target;

  /**
   * Kept only so that unbind can remove the click listener attached in the constructor. The four
   * fields below serve the same purpose.
   */
  private View viewProductName;

  private View viewCustomerReviewCounts;

  private View viewRatingContainer;

  private View viewScoreCard;

  private View viewCompare;

  /**
   * target is final because the anonymous listeners capture it. They call the holder directly, so
   * a tap runs its handler with whatever product the holder last bound.
   */
  public BrandProductViewHolder_ViewBinding(final BrandProductViewHolder target, View source) {
    this.target = target;

    View view;
    // The two-step lookup is used when a view is both a field and a click source. The uncast view
    // is needed for setOnClickListener and for the kept listener field, and castView checks its
    // type.
    view = Utils.findRequiredView(source, R.id.product_quick_specs_tvProductName, "field 'tvProductName' and method 'toProductOverview'");
    target.tvProductName = Utils.castView(view, R.id.product_quick_specs_tvProductName, "field 'tvProductName'", AppCompatTextView.class);
    viewProductName = view;
    // A debouncing listener drops a repeat tap that arrives before it re-enables itself, so a
    // rapid double tap starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toProductOverview();
      }
    });
    // The compare button is the only view routed to onCompareClicked.
    view = Utils.findRequiredView(source, R.id.product_quick_specs_btnCompare, "field 'btnCompare' and method 'onCompareClicked'");
    target.btnCompare = Utils.castView(view, R.id.product_quick_specs_btnCompare, "field 'btnCompare'", AppCompatTextView.class);
    viewCompare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompareClicked();
      }
    });
    // Views with no click handler use the one-step typed lookup.
    target.tvProductRatingCount = Utils.findRequiredViewAsType(source, R.id.product_quick_specs_tvProductRatingCount, "field 'tvProductRatingCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.product_quick_specs_tvCustomerReviewCounts, "field 'tvCustomerReviewCounts' and method 'toProductOverview'");
    target.tvCustomerReviewCounts = Utils.castView(view, R.id.product_quick_specs_tvCustomerReviewCounts, "field 'tvCustomerReviewCounts'", AppCompatTextView.class);
    viewCustomerReviewCounts = view;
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
    viewRatingContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toProductOverview();
      }
    });
    // bottomView keeps the plain View type. bindSpecs wraps it in a QuickSpecsBottomViewHolder to
    // reach the spec rows inside.
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    // The score card, rating container, review count and product name all route to the same
    // toProductOverview handler.
    view = Utils.findRequiredView(source, R.id.product_quick_specs_score_card, "field 'productQuickSpecsScoreCard' and method 'toProductOverview'");
    target.productQuickSpecsScoreCard = Utils.castView(view, R.id.product_quick_specs_score_card, "field 'productQuickSpecsScoreCard'", CardView.class);
    viewScoreCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toProductOverview();
      }
    });
  }

  @Override
  public void unbind() {
    BrandProductViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled on the holder, not on this binding, so the holder must not be
    // bound again after this point.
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
    target.productQuickSpecsScoreCard = null;

    // Listeners are removed as well as fields nulled, so a tap on a view that outlives the binding
    // no longer reaches the released holder.
    viewProductName.setOnClickListener(null);
    viewProductName = null;
    viewCompare.setOnClickListener(null);
    viewCompare = null;
    viewCustomerReviewCounts.setOnClickListener(null);
    viewCustomerReviewCounts = null;
    viewRatingContainer.setOnClickListener(null);
    viewRatingContainer = null;
    viewScoreCard.setOnClickListener(null);
    viewScoreCard = null;
  }
}
