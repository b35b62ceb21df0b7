/*
 * Binds the views of one review feed row into a FeedReviewViewHolder and routes taps on them to
 * the holder's two click handlers. The constructor finds each required view by id under the given
 * source view and stores it on the holder. For every view that gets a click listener, it also
 * keeps its own reference, so unbind() can clear both the holder's fields and those listeners.
 * Thumbnail, writer name and date all call onProfileClick, while the whole constraint parent calls
 * onParentClick.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.review;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class FeedReviewViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. unbind() sets it to null, and that null is how a second
   * unbind() call is detected.
   */
  private FeedReviewViewHolder target;

  /**
   * Views with listeners are kept here as well as on the holder, so unbind() can still detach
   * their listeners after it has nulled the holder's fields.
   */
  private View viewTvWriter;

  private View viewIvThumbnail;

  private View viewTvDate;

  private View viewConstraintParent;

  /**
   * Each lookup throws IllegalStateException, with its description string naming the field or
   * method, if the id is missing under source or castView finds the wrong class. A layout that
   * drops or retypes one of these ids therefore fails at bind time.
   */
  public FeedReviewViewHolder_ViewBinding(final FeedReviewViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvProductRatingCount = Utils.findRequiredViewAsType(source, R.id.review_tvProductRatingCount, "field 'tvProductRatingCount'", AppCompatTextView.class);
    target.tvCustomerReviewCounts = Utils.findRequiredViewAsType(source, R.id.review_tvCustomerReviewCounts, "field 'tvCustomerReviewCounts'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.review_tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.review_tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    // Fetched as a plain View first, so that one reference can both be cast into the holder field
    // and receive the click listener.
    view = Utils.findRequiredView(source, R.id.review_ivThumbnail, "field 'ivWrtierImg' and method 'onProfileClick'");
    target.ivWrtierImg = Utils.castView(view, R.id.review_ivThumbnail, "field 'ivWrtierImg'", AppCompatImageView.class);
    viewIvThumbnail = view;
    // The listener captures target, so this view keeps the holder reachable until unbind() removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProfileClick();
      }
    });
    // The writer name shares the thumbnail's handler, so tapping the image, the name or the date
    // below all lead to onProfileClick.
    view = Utils.findRequiredView(source, R.id.review_tvWriter, "field 'tvWriter' and method 'onProfileClick'");
    target.tvWriter = Utils.castView(view, R.id.review_tvWriter, "field 'tvWriter'", AppCompatTextView.class);
    viewTvWriter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.review_tvDate, "field 'tvDate' and method 'onProfileClick'");
    target.tvDate = Utils.castView(view, R.id.review_tvDate, "field 'tvDate'", AppCompatTextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProfileClick();
      }
    });
    target.ivViews = Utils.findRequiredViewAsType(source, R.id.review_ivViews, "field 'ivViews'", AppCompatImageView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.review_tvViews, "field 'tvViews'", AppCompatTextView.class);
    target.review_bottom_view = Utils.findRequiredView(source, R.id.review_bottom_view, "field 'review_bottom_view'");
    // Bound only for its click. The holder has no field for this view, so only the binding's own
    // reference tracks it.
    view = Utils.findRequiredView(source, R.id.review_constraintParent, "method 'onParentClick'");
    viewConstraintParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onParentClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedReviewViewHolder target = this.target;
    // A repeated unbind() ends here, because the first call cleared target.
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

    // Removing each listener drops the anonymous class that holds target. Nulling the reference
    // afterwards lets the binding release the view.
    viewIvThumbnail.setOnClickListener(null);
    viewIvThumbnail = null;
    viewTvWriter.setOnClickListener(null);
    viewTvWriter = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewConstraintParent.setOnClickListener(null);
    viewConstraintParent = null;
  }
}
