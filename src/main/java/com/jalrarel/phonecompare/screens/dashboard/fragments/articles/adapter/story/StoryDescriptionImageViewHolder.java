package com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.Picasso;

/**
 * Card of a story with picture and description (list type 38), with the story's likes and
 * comments. Tapping {@link #contentView} opens the story; tapping {@link #likeView} likes or
 * unlikes it for the viewer (profileId): {@link #getLikeResponse()} is that request.
 */
public class StoryDescriptionImageViewHolder<T> extends StoryViewHolder<T> {

    public final View contentView;
    public final View likeView;
    private final AppCompatImageView ivLike;
    private final AppCompatTextView tvLike;
    private final AppCompatTextView tvComments;
    private final String profileId;

    public StoryDescriptionImageViewHolder(View itemView, Picasso picasso, String profileId) {
        super(itemView, picasso);
        this.profileId = profileId;
        contentView = itemView.findViewById(R.id.story_content);
        likeView = itemView.findViewById(R.id.story_llLike);
        ivLike = itemView.findViewById(R.id.story_ivLike);
        tvLike = itemView.findViewById(R.id.story_tvLike);
        tvComments = itemView.findViewById(R.id.story_tvComments);
    }

    @Override
    public void bind(ArticleListResponse article) {
        super.bind(article);
        String likes = article.getLikes();
        if (TextUtils.isEmpty(likes) || likes.equals("0")) {
            tvLike.setText(R.string.story_zero_like);
        } else {
            int count = Integer.parseInt(likes);
            tvLike.setText(itemView.getResources().getQuantityString(R.plurals.likes, count, count));
        }
        ivLike.setImageResource("1".equals(article.getIsLike()) ? R.drawable.icr_like_selected : R.drawable.icr_like_unselected);
        String comments = article.getComments();
        if (TextUtils.isEmpty(comments) || comments.equals("0")) {
            tvComments.setText(R.string.story_zero_comments);
        } else {
            int count = Integer.parseInt(comments);
            tvComments.setText(itemView.getResources().getQuantityString(R.plurals.comments, count, count));
        }
    }

    /**
     * The like the viewer's tap asks for: the opposite of the story's current state, on the
     * viewer's earlier like (its id) when there is one.
     */
    public StoryLikeResponse getLikeResponse() {
        StoryLikeResponse like = new StoryLikeResponse(article.getId(), profileId);
        String likeId = article.getLikeId();
        if (!TextUtils.isEmpty(likeId) && !likeId.equalsIgnoreCase("null")) {
            like.setId(likeId);
            like.setIs_like("1".equals(article.getIsLike()) ? "0" : "1");
        } else {
            like.setId("");
            like.setIs_like("1");
        }
        like.setAdapterPosition(getAdapterPosition());
        return like;
    }
}
