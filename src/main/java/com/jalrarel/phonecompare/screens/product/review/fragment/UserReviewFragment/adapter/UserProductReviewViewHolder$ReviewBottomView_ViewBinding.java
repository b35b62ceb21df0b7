/*
 * Connects a ReviewBottomView to its layout. The constructor looks up each required view id under
 * source, casts it to the type of the matching target field and assigns it. It also attaches
 * debounced click listeners to the share, like, dislike and comment containers, and each listener
 * calls the matching method on the target. unbind reverses this exactly once: it nulls every
 * target field and detaches the four listeners, and a second call throws IllegalStateException.
 */
package com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class UserProductReviewViewHolder$ReviewBottomView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so a null value marks the binding as already
     * released.
     */
    private UserProductReviewViewHolder.ReviewBottomView target;

    /**
     * The four clickable containers are kept here only so that unbind can remove their listeners.
     */
    private View commentView;
    private View shareView;
    private View likeView;
    private View dislikeView;

    public UserProductReviewViewHolder$ReviewBottomView_ViewBinding(final UserProductReviewViewHolder.ReviewBottomView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing under source or has another type, and
        // the quoted text names the field in that error.
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.review_ivLike, "field 'ivLike'", AppCompatImageView.class);
        target.ivDisLike = Utils.findRequiredViewAsType(source, R.id.review_ivDisLike, "field 'ivDisLike'", AppCompatImageView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.review_tvLike, "field 'tvLike'", AppCompatTextView.class);
        target.tvDisLike = Utils.findRequiredViewAsType(source, R.id.review_tvDisLike, "field 'tvDisLike'", AppCompatTextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.review_tvComment, "field 'tvComment'", AppCompatTextView.class);
        // This container is both a bound field and a click target, so it is found once and then
        // cast separately for the field.
        view = Utils.findRequiredView(source, R.id.review_llShare, "field 'llShare' and method 'onReviewClicked'");
        target.llShare = Utils.castView(view, R.id.review_llShare, "field 'llShare'", LinearLayout.class);
        this.shareView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so the share action is not
        // started twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p_view) {
                target.onReviewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.review_llLike, "field 'review_llLike' and method 'onLikeClicked'");
        target.review_llLike = Utils.castView(view, R.id.review_llLike, "field 'review_llLike'", LinearLayout.class);
        this.likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p_view) {
                target.onLikeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.review_llDislike, "field 'review_llDislike' and method 'onDisLikeClicked'");
        target.review_llDislike = Utils.castView(view, R.id.review_llDislike, "field 'review_llDislike'", LinearLayout.class);
        this.dislikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p_view) {
                target.onDisLikeClicked();
            }
        });
        // The two progress containers get no listener, because they are only shown while their
        // button is hidden.
        target.review_llLikeProgress = Utils.findRequiredViewAsType(source, R.id.review_llLikeProgress, "field 'review_llLikeProgress'", LinearLayout.class);
        target.review_llDislikeProgress = Utils.findRequiredViewAsType(source, R.id.review_llDislikeProgress, "field 'review_llDislikeProgress'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.review_llComment, "field 'review_llComment' and method 'onCommentClicked'");
        target.review_llComment = Utils.castView(view, R.id.review_llComment, "field 'review_llComment'", LinearLayout.class);
        this.commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p_view) {
                target.onCommentClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UserProductReviewViewHolder.ReviewBottomView target = this.target;
        // Calling unbind a second time fails here, before any field is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding is marked released first, and only then are the fields cleared on the local
        // copy of the target.
        this.target = null;

        target.ivLike = null;
        target.ivDisLike = null;
        target.tvLike = null;
        target.tvDisLike = null;
        target.tvComment = null;
        target.llShare = null;
        target.review_llLike = null;
        target.review_llDislike = null;
        target.review_llLikeProgress = null;
        target.review_llDislikeProgress = null;
        target.review_llComment = null;

        // Each listener is removed before its view reference is dropped, so a later click on the
        // view cannot reach the released target.
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.likeView.setOnClickListener(null);
        this.likeView = null;
        this.dislikeView.setOnClickListener(null);
        this.dislikeView = null;
        this.commentView.setOnClickListener(null);
        this.commentView = null;
    }
}
