/*
 * Wires OverviewReviewViewHolder to its review row. The constructor finds nine views by id,
 * throwing IllegalStateException if any is missing or has the wrong type, and gives seven of them
 * debouncing click listeners that call one of the holder's three handlers. Each listened view is
 * also kept in its own field so unbind can detach the listener after clearing the holder's view
 * fields; unbind may run only once.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.reviews;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class OverviewReviewViewHolder_ViewBinding implements Unbinder {
  private OverviewReviewViewHolder target;

  /**
   * These seven fields exist only so unbind can remove listeners; the rating text and rating
   * layout get no listener and so have no field here.
   */
  private View titleView;

  private View descriptionView;

  private View authorImageView;

  private View authorNameView;

  private View reviewDateView;

  private View likeView;

  private View replyView;

  public OverviewReviewViewHolder_ViewBinding(final OverviewReviewViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string passed to findRequiredView appears in the exception message, naming
    // both the field and the handler that need this view.
    view = Utils.findRequiredView(source, R.id.product_overview_tvTitleUserReview, "field 'tvTitleUserReview' and method 'onParentClick'");
    target.tvTitleUserReview = Utils.castView(view, R.id.product_overview_tvTitleUserReview, "field 'tvTitleUserReview'", AppCompatTextView.class);
    titleView = view;
    // Each listener captures the final target parameter, not this.target, so it keeps calling the
    // holder until it is removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onParentClick();
      }
    });
    // Rating views are only looked up and typed, with no click handling.
    target.tvRatingUserReview = Utils.findRequiredViewAsType(source, R.id.product_overview_tvRatingUserReview, "field 'tvRatingUserReview'", AppCompatTextView.class);
    target.llRatingUserReview = Utils.findRequiredViewAsType(source, R.id.product_overview_llRatingUserReview, "field 'llRatingUserReview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.product_overview_tvDescriptionUserReview, "field 'tvDescriptionUserReview' and method 'onParentClick'");
    target.tvDescriptionUserReview = Utils.castView(view, R.id.product_overview_tvDescriptionUserReview, "field 'tvDescriptionUserReview'", AppCompatTextView.class);
    descriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onParentClick();
      }
    });
    // Avatar, author name and review date all route to onProfileClick, so a tap on any of them
    // opens the author's profile.
    view = Utils.findRequiredView(source, R.id.product_overview_user_review_ivAuthorImg, "field 'ivAuthorImg' and method 'onProfileClick'");
    target.ivAuthorImg = Utils.castView(view, R.id.product_overview_user_review_ivAuthorImg, "field 'ivAuthorImg'", AppCompatImageView.class);
    authorImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_overview_user_review_tvAuthorName, "field 'tvAuthorName' and method 'onProfileClick'");
    target.tvAuthorName = Utils.castView(view, R.id.product_overview_user_review_tvAuthorName, "field 'tvAuthorName'", AppCompatTextView.class);
    authorNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_overview_user_review_tvReviewDate, "field 'tvReviewDate' and method 'onProfileClick'");
    target.tvReviewDate = Utils.castView(view, R.id.product_overview_user_review_tvReviewDate, "field 'tvReviewDate'", AppCompatTextView.class);
    reviewDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onProfileClick();
      }
    });
    // The like view goes to onParentClick, the same handler as title and description.
    view = Utils.findRequiredView(source, R.id.product_overview_user_review_tvLike, "field 'tvLike' and method 'onParentClick'");
    target.tvLike = Utils.castView(view, R.id.product_overview_user_review_tvLike, "field 'tvLike'", AppCompatTextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onParentClick();
      }
    });
    // Only the reply view calls onCommentClick.
    view = Utils.findRequiredView(source, R.id.product_overview_user_review_tvReply, "field 'tvReply' and method 'onCommentClick'");
    target.tvReply = Utils.castView(view, R.id.product_overview_user_review_tvReply, "field 'tvReply'", AppCompatTextView.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCommentClick();
      }
    });
  }

  @Override
  public void unbind() {
    OverviewReviewViewHolder target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching already nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleUserReview = null;
    target.tvRatingUserReview = null;
    target.llRatingUserReview = null;
    target.tvDescriptionUserReview = null;
    target.ivAuthorImg = null;
    target.tvAuthorName = null;
    target.tvReviewDate = null;
    target.tvLike = null;
    target.tvReply = null;

    // Listeners are detached last; without this each view would keep calling handlers on the
    // unbound holder through the captured target.
    titleView.setOnClickListener(null);
    titleView = null;
    descriptionView.setOnClickListener(null);
    descriptionView = null;
    authorImageView.setOnClickListener(null);
    authorImageView = null;
    authorNameView.setOnClickListener(null);
    authorNameView = null;
    reviewDateView.setOnClickListener(null);
    reviewDateView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    replyView.setOnClickListener(null);
    replyView = null;
  }
}
