/*
 * Attaches CommentViewHolder to its row views and routes taps to its handlers. The avatar, name,
 * like and reply views each get a DebouncingOnClickListener. The avatar and the name both call
 * onProfileClicked, while the like and reply views call onLikeClicked and onReplyClicked. The
 * clickable views are also kept in fields, so unbind can remove their listeners after nulling the
 * holder's six view fields. unbind may run only once.
 */
package com.jalrarel.phonecompare.screens.article.adapter.comment;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class CommentViewHolder_ViewBinding implements Unbinder {
    private CommentViewHolder target;

    /**
     * Kept only so unbind can detach the click listener from each view; the holder's own fields
     * are nulled separately.
     */
    private View viewProfileUrl;
    private View viewProfileName;
    private View viewLike;
    private View viewReply;

    public CommentViewHolder_ViewBinding(final CommentViewHolder target, View source) {
        this.target = target;

        View view;
        // The lookup is split into findRequiredView and castView so the same View can fill the
        // typed field and also receive the listener. The message names both the field and the
        // method the view drives.
        view = Utils.findRequiredView(source, R.id.article_comment_ivProfileUrl, "field 'ivProfileUrl' and method 'onProfileClicked'");
        target.ivProfileUrl = Utils.castView(view, R.id.article_comment_ivProfileUrl, "field 'ivProfileUrl'", AppCompatImageView.class);
        viewProfileUrl = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view
        // until a reset it posts to the main thread has run, so a quick double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onProfileClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.article_comment_tvProfileName, "field 'tvProfileName' and method 'onProfileClicked'");
        target.tvProfileName = Utils.castView(view, R.id.article_comment_tvProfileName, "field 'tvProfileName'", AppCompatTextView.class);
        viewProfileName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onProfileClicked();
            }
        });
        // Location and description are looked up with type checks only and get no click handling.
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.article_comment_tvLocation, "field 'tvLocation'", AppCompatTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.article_comment_tvDescription, "field 'tvDescription'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.article_comment_tvLike, "field 'tvLike' and method 'onLikeClicked'");
        target.tvLike = Utils.castView(view, R.id.article_comment_tvLike, "field 'tvLike'", AppCompatTextView.class);
        viewLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onLikeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.article_comment_tvReply, "field 'tvReply' and method 'onReplyClicked'");
        target.tvReply = Utils.castView(view, R.id.article_comment_tvReply, "field 'tvReply'", AppCompatTextView.class);
        viewReply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onReplyClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommentViewHolder target = this.target;
        // A second call finds target already null and throws, before the listener fields, already
        // nulled by the first call, can be dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProfileUrl = null;
        target.tvProfileName = null;
        target.tvLocation = null;
        target.tvDescription = null;
        target.tvLike = null;
        target.tvReply = null;

        // Removing each listener drops its reference to the holder, whose handler methods it
        // calls.
        viewProfileUrl.setOnClickListener(null);
        viewProfileUrl = null;
        viewProfileName.setOnClickListener(null);
        viewProfileName = null;
        viewLike.setOnClickListener(null);
        viewLike = null;
        viewReply.setOnClickListener(null);
        viewReply = null;
    }
}
