/*
 * Binds ReviewViewHolder's ten view fields and attaches its three click methods to seven views,
 * then undoes both on unbind. A view that also takes a click is found with findRequiredView and
 * cast separately, because the plain View is kept in a field so unbind can remove its listener
 * later. Each listener is a DebouncingOnClickListener that calls back into the holder; the rating,
 * product name and rating layout are found only as typed fields. Every lookup throws if its id is
 * missing or the view has the wrong type.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.review;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ReviewViewHolder_ViewBinding implements Unbinder {
    private ReviewViewHolder target;

    /**
     * Kept only so unbind can detach the listeners; each is the same object as the matching target
     * field.
     */
    private View titleClickView;
    private View descriptionClickView;
    private View avatarClickView;
    private View authorClickView;
    private View dateClickView;
    private View likeClickView;
    private View replyClickView;

    public ReviewViewHolder_ViewBinding(ReviewViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.home_tvTitleUserReview, "field 'tvTitleUserReview' and method 'onParentClick'");
        target.tvTitleUserReview = Utils.castView(view, R.id.home_tvTitleUserReview, "field 'tvTitleUserReview'", AppCompatTextView.class);
        titleClickView = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable it posts to
        // the main thread has run, so a quick double tap starts one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onParentClick();
            }
        });

        // These three views have no click handler, so the typed lookup is enough.
        target.tvRatingUserReview = Utils.findRequiredViewAsType(source, R.id.home_tvRatingUserReview, "field 'tvRatingUserReview'", AppCompatTextView.class);
        target.home_tvReviwedFor = Utils.findRequiredViewAsType(source, R.id.home_tvReviwedFor, "field 'home_tvReviwedFor'", AppCompatTextView.class);
        target.llRatingUserReview = Utils.findRequiredViewAsType(source, R.id.home_llRatingUserReview, "field 'llRatingUserReview'", LinearLayoutCompat.class);

        view = Utils.findRequiredView(source, R.id.home_tvDescriptionUserReview, "field 'tvDescriptionUserReview' and method 'onParentClick'");
        target.tvDescriptionUserReview = Utils.castView(view, R.id.home_tvDescriptionUserReview, "field 'tvDescriptionUserReview'", AppCompatTextView.class);
        descriptionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onParentClick();
            }
        });

        // The avatar, author name and date all call onProfileClick, giving three tap targets for
        // one action.
        view = Utils.findRequiredView(source, R.id.home_user_review_ivAuthorImg, "field 'ivAuthorImg' and method 'onProfileClick'");
        target.ivAuthorImg = Utils.castView(view, R.id.home_user_review_ivAuthorImg, "field 'ivAuthorImg'", AppCompatImageView.class);
        avatarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onProfileClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.home_user_review_tvAuthorName, "field 'tvAuthorName' and method 'onProfileClick'");
        target.tvAuthorName = Utils.castView(view, R.id.home_user_review_tvAuthorName, "field 'tvAuthorName'", AppCompatTextView.class);
        authorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onProfileClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.home_user_review_tvReviewDate, "field 'tvReviewDate' and method 'onProfileClick'");
        target.tvReviewDate = Utils.castView(view, R.id.home_user_review_tvReviewDate, "field 'tvReviewDate'", AppCompatTextView.class);
        dateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onProfileClick();
            }
        });

        // The like label calls onParentClick, the same action as the title and description.
        view = Utils.findRequiredView(source, R.id.home_user_review_tvLike, "field 'tvLike' and method 'onParentClick'");
        target.tvLike = Utils.castView(view, R.id.home_user_review_tvLike, "field 'tvLike'", AppCompatTextView.class);
        likeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onParentClick();
            }
        });

        // Reply is the only view routed to onCommentClick.
        view = Utils.findRequiredView(source, R.id.home_user_review_tvReply, "field 'tvReply' and method 'onCommentClick'");
        target.tvReply = Utils.castView(view, R.id.home_user_review_tvReply, "field 'tvReply'", AppCompatTextView.class);
        replyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onCommentClick();
            }
        });
    }

    @Override
    public void unbind() {
        ReviewViewHolder target = this.target;
        // Clearing target first means a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The holder's view fields are nulled first; the saved click views below still hold the
        // same views, so their listeners can be removed afterwards.
        target.tvTitleUserReview = null;
        target.tvRatingUserReview = null;
        target.home_tvReviwedFor = null;
        target.llRatingUserReview = null;
        target.tvDescriptionUserReview = null;
        target.ivAuthorImg = null;
        target.tvAuthorName = null;
        target.tvReviewDate = null;
        target.tvLike = null;
        target.tvReply = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the holder reachable after unbind.
        titleClickView.setOnClickListener(null);
        titleClickView = null;

        descriptionClickView.setOnClickListener(null);
        descriptionClickView = null;

        avatarClickView.setOnClickListener(null);
        avatarClickView = null;

        authorClickView.setOnClickListener(null);
        authorClickView = null;

        dateClickView.setOnClickListener(null);
        dateClickView = null;

        likeClickView.setOnClickListener(null);
        likeClickView = null;

        replyClickView.setOnClickListener(null);
        replyClickView = null;
    }
}
