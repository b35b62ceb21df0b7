/*
 * Binds one review row's views to a UserProductReviewViewHolder, wires its click handlers, and
 * undoes both in unbind. The thumbnail, writer name and date each get a DebouncingOnClickListener
 * that calls onProfileClick. The row's parent layout gets one that calls onParentClick. The four
 * clicked views are kept in fields here so unbind can detach their listeners. Calling unbind twice
 * throws IllegalStateException.
 */
package com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class UserProductReviewViewHolder_ViewBinding implements Unbinder {
  private UserProductReviewViewHolder target;

  /**
   * Each of these four fields holds a view whose listener unbind must clear. They are set in the
   * constructor and nulled in unbind.
   */
  private View ivWriterView;

  private View tvWriterView;

  private View tvDateView;

  private View constraintParentView;

  /**
   * target is final so the anonymous listeners can call it. They keep calling this holder until
   * unbind removes them.
   */
  public UserProductReviewViewHolder_ViewBinding(final UserProductReviewViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvProductRatingCount = Utils.findRequiredViewAsType(source, R.id.review_tvProductRatingCount, "field 'tvProductRatingCount'", AppCompatTextView.class);
    target.tvCustomerReviewCounts = Utils.findRequiredViewAsType(source, R.id.review_tvCustomerReviewCounts, "field 'tvCustomerReviewCounts'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.review_tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.review_tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.review_ivThumbnail, "field 'ivWrtierImg' and method 'onProfileClick'");
    // The lookup and the cast are split so that one view can both fill the field and take the
    // listener. castView throws if the view is not an AppCompatImageView.
    target.ivWrtierImg = Utils.castView(view, R.id.review_ivThumbnail, "field 'ivWrtierImg'", AppCompatImageView.class);
    ivWriterView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap reaches onProfileClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.review_tvWriter, "field 'tvWriter' and method 'onProfileClick'");
    target.tvWriter = Utils.castView(view, R.id.review_tvWriter, "field 'tvWriter'", AppCompatTextView.class);
    tvWriterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.review_tvDate, "field 'tvDate' and method 'onProfileClick'");
    target.tvDate = Utils.castView(view, R.id.review_tvDate, "field 'tvDate'", AppCompatTextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    target.ivViews = Utils.findRequiredViewAsType(source, R.id.review_ivViews, "field 'ivViews'", AppCompatImageView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.review_tvViews, "field 'tvViews'", AppCompatTextView.class);
    target.review_bottom_view = Utils.findRequiredView(source, R.id.review_bottom_view, "field 'review_bottom_view'");
    // Looked up only for its click: the description names a method and no field, so nothing on the
    // holder is set.
    view = Utils.findRequiredView(source, R.id.review_constraintParent, "method 'onParentClick'");
    constraintParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserProductReviewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductRatingCount = null;
    target.tvCustomerReviewCounts = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.ivWrtierImg = null;
    target.tvWriter = null;
    target.tvDate = null;
    target.ivViews = null;
    target.tvViews = null;
    target.review_bottom_view = null;

    // Removing the listeners drops the anonymous classes that capture target, so after unbind the
    // views no longer reach the holder.
    ivWriterView.setOnClickListener(null);
    ivWriterView = null;
    tvWriterView.setOnClickListener(null);
    tvWriterView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    constraintParentView.setOnClickListener(null);
    constraintParentView = null;
  }
}
