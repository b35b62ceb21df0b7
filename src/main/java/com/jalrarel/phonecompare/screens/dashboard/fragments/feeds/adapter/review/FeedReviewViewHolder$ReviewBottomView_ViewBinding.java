/*
 * Wires the review bottom bar's views into a FeedReviewViewHolder.ReviewBottomView and sends
 * clicks on its share, like, dislike and comment layouts to that object's handler methods. The
 * constructor runs when ButterKnife.bind is called on the bar. It finds each view by id in source
 * and stores it in the target's fields. unbind undoes this by clearing those fields and detaching
 * the four click listeners it kept references to, and it may run only once per instance.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.review;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class FeedReviewViewHolder$ReviewBottomView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private FeedReviewViewHolder.ReviewBottomView target;
    /**
     * Only the four clickable views are kept, because unbind must remove their listeners; the
     * other bound views have no listener to clear.
     */
    private View shareView;
    private View likeView;
    private View dislikeView;
    private View commentView;

    public FeedReviewViewHolder$ReviewBottomView_ViewBinding(final FeedReviewViewHolder.ReviewBottomView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the quoted text only names the field in that error message.
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.review_ivLike, "field 'ivLike'", AppCompatImageView.class);
        target.ivDisLike = Utils.findRequiredViewAsType(source, R.id.review_ivDisLike, "field 'ivDisLike'", AppCompatImageView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.review_tvLike, "field 'tvLike'", AppCompatTextView.class);
        target.tvDisLike = Utils.findRequiredViewAsType(source, R.id.review_tvDisLike, "field 'tvDisLike'", AppCompatTextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.review_tvComment, "field 'tvComment'", AppCompatTextView.class);
        // For a view that also has a click handler, the raw view is found once, cast for the
        // field, kept for unbind and then given the listener.
        View view = Utils.findRequiredView(source, R.id.review_llShare, "field 'llShare' and method 'onReviewClicked'");
        target.llShare = Utils.castView(view, R.id.review_llShare, "field 'llShare'", LinearLayout.class);
        shareView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks, so a quick double
        // tap on share normally reaches onReviewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReviewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.review_llLike, "field 'review_llLike' and method 'onLikeClicked'");
        target.review_llLike = Utils.castView(view, R.id.review_llLike, "field 'review_llLike'", LinearLayout.class);
        likeView = view;
        // The like handler starts a network request, so debouncing here also avoids sending two
        // like requests from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLikeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.review_llDislike, "field 'review_llDislike' and method 'onDisLikeClicked'");
        target.review_llDislike = Utils.castView(view, R.id.review_llDislike, "field 'review_llDislike'", LinearLayout.class);
        dislikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDisLikeClicked();
            }
        });
        target.review_llLikeProgress = Utils.findRequiredViewAsType(source, R.id.review_llLikeProgress, "field 'review_llLikeProgress'", LinearLayout.class);
        target.review_llDislikeProgress = Utils.findRequiredViewAsType(source, R.id.review_llDislikeProgress, "field 'review_llDislikeProgress'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.review_llComment, "field 'review_llComment' and method 'onCommentClicked'");
        target.review_llComment = Utils.castView(view, R.id.review_llComment, "field 'review_llComment'", LinearLayout.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FeedReviewViewHolder.ReviewBottomView target = this.target;
        // Throws on a second unbind instead of failing later on the listener fields that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Removing each listener drops the anonymous class that captured target, so the bar object
        // is no longer reachable from its views.
        shareView.setOnClickListener(null);
        shareView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        dislikeView.setOnClickListener(null);
        dislikeView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }
}
