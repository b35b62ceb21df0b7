/*
 * Fills the three child views of one star row into a
 * UserProductReviewHeaderReactiveViewHolder.Rating and clears them again. ButterKnife.bind on a
 * Rating finds this class by the nested class's binary name plus "_ViewBinding", so this
 * constructor runs once for each Rating built. A child id that is missing or of another type stops
 * binding with an exception naming the field, and unbind may run only once.
 */
package com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class UserProductReviewHeaderReactiveViewHolder$Rating_ViewBinding implements Unbinder {
  private UserProductReviewHeaderReactiveViewHolder.Rating target;

  public UserProductReviewHeaderReactiveViewHolder$Rating_ViewBinding(UserProductReviewHeaderReactiveViewHolder.Rating target, View source) {
    this.target = target;

    target.product_review_progress = Utils.findRequiredViewAsType(source, R.id.product_review_progress, "field 'product_review_progress'", ProgressBar.class);
    target.product_review_tvRatingValue = Utils.findRequiredViewAsType(source, R.id.product_review_tvRatingValue, "field 'product_review_tvRatingValue'", AppCompatTextView.class);
    target.product_review_tvRatingIndex = Utils.findRequiredViewAsType(source, R.id.product_review_tvRatingIndex, "field 'product_review_tvRatingIndex'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    UserProductReviewHeaderReactiveViewHolder.Rating target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_review_progress = null;
    target.product_review_tvRatingValue = null;
    target.product_review_tvRatingIndex = null;
  }
}
