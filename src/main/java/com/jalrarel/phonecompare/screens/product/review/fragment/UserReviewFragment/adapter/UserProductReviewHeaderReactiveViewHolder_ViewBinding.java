/*
 * Binds the summary header holder's two text fields and its five star-row containers by id from
 * the item view, and nulls them again on unbind. ButterKnife.bind in the holder's constructor runs
 * this constructor. The row containers are found as plain View with no cast, because the holder
 * wraps each one in a Rating that finds the row's own children. A missing id stops binding with an
 * exception naming the field, and a second unbind throws IllegalStateException because target is
 * already null.
 */
package com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class UserProductReviewHeaderReactiveViewHolder_ViewBinding implements Unbinder {
  private UserProductReviewHeaderReactiveViewHolder target;

  public UserProductReviewHeaderReactiveViewHolder_ViewBinding(UserProductReviewHeaderReactiveViewHolder target, View source) {
    this.target = target;

    target.tvAverageReview = Utils.findRequiredViewAsType(source, R.id.product_review_tvAverageReview, "field 'tvAverageReview'", AppCompatTextView.class);
    target.tvReviewCount = Utils.findRequiredViewAsType(source, R.id.product_review_tvReviewCount, "field 'tvReviewCount'", AppCompatTextView.class);
    target.rating_5 = Utils.findRequiredView(source, R.id.product_review_rating_5, "field 'rating_5'");
    target.rating_4 = Utils.findRequiredView(source, R.id.product_review_rating_4, "field 'rating_4'");
    target.rating_3 = Utils.findRequiredView(source, R.id.product_review_rating_3, "field 'rating_3'");
    target.rating_2 = Utils.findRequiredView(source, R.id.product_review_rating_2, "field 'rating_2'");
    target.rating_1 = Utils.findRequiredView(source, R.id.product_review_rating_1, "field 'rating_1'");
  }

  @Override
  public void unbind() {
    UserProductReviewHeaderReactiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAverageReview = null;
    target.tvReviewCount = null;
    target.rating_5 = null;
    target.rating_4 = null;
    target.rating_3 = null;
    target.rating_2 = null;
    target.rating_1 = null;
  }
}
