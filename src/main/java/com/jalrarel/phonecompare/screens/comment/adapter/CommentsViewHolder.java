/*
 * Renders one comment in a list row, with its text, author name and avatar, like count and reply
 * count, and handles taps on the row. bind stores the response, and later reads go through
 * getResponse, which stamps the current adapter position onto it. Tapping like recolors and
 * recounts the row at once and hands a CommentLike plus the adapter position to the listener.
 * Tapping reply opens ReplyActivity with the wrapped response. Tapping the avatar, name or
 * location opens the author's profile when a profile id exists.
 */
package com.jalrarel.phonecompare.screens.comment.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Pojo.CommentLike;
import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.reply.ReplyActivity;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;
import com.squareup.picasso.Picasso;

import logging.core.Logger;
import org.parceler.Parcels;

public class CommentsViewHolder<T> extends CommentsAdapter.ItemHolder<AdItem> {

    @BindView(R.id.article_comment_ivProfileUrl)
    AppCompatImageView ivProfileUrl;

    @BindView(R.id.article_comment_tvProfileName)
    AppCompatTextView tvProfileName;

    @BindView(R.id.article_comment_tvLocation)
    AppCompatTextView tvLocation;

    @BindView(R.id.article_comment_tvDescription)
    public AppCompatTextView tvDescription;

    @BindView(R.id.article_comment_tvLike)
    AppCompatTextView tvLike;

    @BindView(R.id.article_comment_tvReply)
    AppCompatTextView tvReply;


    /**
     * Set in bind and read only through getResponse, so click handlers see the comment last bound
     * to this row.
     */
    private CommentsResponse response;
    private Picasso picasso;
    private View rootView;
    private CommentActionListener listener;

    public CommentsViewHolder(View itemView, Picasso picasso, CommentActionListener listener) {
        super(itemView);
        this.rootView = itemView;
        this.picasso = picasso;
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * An empty value shows the plain "Like" label and zero uses its own string; any other count
     * picks the plural form, for example 1 gives the singular and 5 the plural.
     */
    private void setLikesText(String likes) {
        if (TextUtils.isEmpty(likes)) {
            tvLike.setText("Like");
        } else {
            // Assumes the count is numeric text, because parseInt throws on anything else.
            int count = Integer.parseInt(likes);
            if (count == 0) {
                tvLike.setText(rootView.getContext().getResources().getString(R.string.story_zero_like));
            } else {
                tvLike.setText(rootView.getContext().getResources().getQuantityString(R.plurals.likes, count, count));
            }
        }
    }

    /**
     * Only an empty value or "0" counts as not liked and gets the secondary color; any other
     * value, such as "1", gets blue.
     */
    private void setLikeColor(String isLike) {
        if (TextUtils.isEmpty(isLike) || isLike.equalsIgnoreCase("0")) {
            tvLike.setTextColor(rootView.getContext().getResources().getColor(R.color.theme_color_secondary));
        } else {
            tvLike.setTextColor(rootView.getContext().getResources().getColor(R.color.theme_color_blue));
        }
    }

    @Override
    public final CommentsResponse getResponse() {
        // The row can move or be reused after binding, so the position is refreshed on every read
        // rather than trusted from bind time.
        response.setPosition(getAdapterPosition());
        return response;
    }

    @Override
    public final void bind(CommentsResponse response) {
        this.response = response;
        this.response.setPosition(getAdapterPosition());

        String description = response.getComment();
        if (TextUtils.isEmpty(description)) {
            tvDescription.setText("ヽ(^o^)ノ");
        } else {
            tvDescription.setText(description);
        }

        String location = "";
        if (TextUtils.isEmpty(location)) {
            tvLocation.setVisibility(View.GONE);
        } else {
            tvLocation.setText(location);
        }

        String name = response.getUsername();
        if (TextUtils.isEmpty(name)) {
            tvProfileName.setText(R.string.data_na);
        } else {
            tvProfileName.setText(name);
        }

        String profileUrl = response.getProfile_image_url();

        // If no Picasso was supplied, the avatar is not loaded at all. An empty URL loads the
        // round launcher icon, and a URL that fails to load shows the drawer profile icon.
        if (picasso != null) {
            if (TextUtils.isEmpty(profileUrl)) {
                picasso.load(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round).transform(new CircleTransform()).into(ivProfileUrl);
            } else {
                picasso.load(profileUrl).error(R.drawable.icr_home_drawer_profile).transform(new CircleTransform()).into(ivProfileUrl);
            }
        }

        setLikesText(response.getLikes());

        // Follows the same rules as the like label: an empty value shows "Reply", 0 uses the zero
        // string, and other counts use the reply plurals.
        String replayCount = response.getReplies();
        if (TextUtils.isEmpty(replayCount)) {
            tvReply.setText("Reply");
        } else {
            int count = Integer.parseInt(replayCount);
            if (count == 0) {
                tvReply.setText(rootView.getContext().getResources().getString(R.string.story_zero_reply));
            } else {
                tvReply.setText(rootView.getContext().getResources().getQuantityString(R.plurals.reply, count, count));
            }
        }

        setLikeColor(response.getIs_like());
    }

    // Toggles the like state locally and reports the change to the listener.
    @OnClick(R.id.article_comment_tvLike)
    public void onLikeClicked() {

        // No like id means the user has never liked this comment, so a new like with an empty id
        // and state "1" is built. Otherwise the stored is_like value is flipped.
        CommentLike like = null;
        if (TextUtils.isEmpty(getResponse().getLike_id())) {
            like = new CommentLike("", getResponse().getComment_id(), "1");
            setLikeColor("1");
            // Only the visible label changes here; for example, likes "4" is shown as 5.
            setLikesText(!TextUtils.isEmpty(getResponse().getLikes()) ? String.valueOf(Integer.parseInt(getResponse().getLikes()) + 1) : "1");
        } else {

            if ("1".equalsIgnoreCase(getResponse().getIs_like())) {
                like = new CommentLike(getResponse().getLike_id(), getResponse().getComment_id(), "0");
                setLikeColor("0");
                // Un-liking never goes below zero: likes "3" shows 2, and likes "1" or an empty
                // value shows the zero string.
                setLikesText(!TextUtils.isEmpty(getResponse().getLikes()) ? (Integer.parseInt(getResponse().getLikes()) > 1 ? String.valueOf(Integer.parseInt(getResponse().getLikes()) - 1) : "0") : "0");
            } else if ("0".equalsIgnoreCase(getResponse().getIs_like())) {
                like = new CommentLike(getResponse().getLike_id(), getResponse().getComment_id(), "1");
                setLikeColor("1");
                setLikesText(!TextUtils.isEmpty(getResponse().getLikes()) ? String.valueOf(Integer.parseInt(getResponse().getLikes()) + 1) : "1");
            }
        }

        // like stays null when a like id exists but is_like is neither "1" nor "0". In that case
        // nothing is reported.
        if (like != null) {
            Logger.log(" -- " + getAdapterPosition());
            listener.likeComment(like, getAdapterPosition());
        }

    }

    @OnClick(R.id.article_comment_tvReply)
    public void onReplyClicked() {
        Intent intent = new Intent(tvDescription.getContext(), ReplyActivity.class);
        Bundle bundle = new Bundle();
        // The comment is wrapped with Parceler under the key "ca_comment", so the receiving screen
        // must unwrap it with that same key.
        bundle.putParcelable("ca_comment", Parcels.wrap(getResponse()));
        intent.putExtras(bundle);
        tvDescription.getContext().startActivity(intent);
    }

    @OnClick({R.id.article_comment_ivProfileUrl, R.id.article_comment_tvProfileName, R.id.article_comment_tvLocation})
    protected void showBlogger() {
        // A comment without a profile id has no profile to open, so taps on the avatar, name or
        // location do nothing.
        if (TextUtils.isEmpty(getResponse().getProfile_id())) {
            return;
        }
        Intent intent = new Intent(rootView.getContext(), UserProfileActivity.class);
        // The extra's key is read from a string resource, so the profile screen must look it up
        // through the same resource.
        intent.putExtra(rootView.getContext().getString(R.string.target), getResponse().getProfile_id());
        rootView.getContext().startActivity(intent);
    }

}
