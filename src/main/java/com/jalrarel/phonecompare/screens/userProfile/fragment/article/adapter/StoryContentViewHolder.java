/*
 * Shows one article row and reports taps on the card and on its like area to the two listeners
 * passed to the constructor. The listeners are wired once per holder, while bind runs again each
 * time the row is reused. As a result, taps read the article last bound rather than one fixed when
 * the holder was created.
 */
package com.jalrarel.phonecompare.screens.userProfile.fragment.article.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Application.network.response.UserProfileArticleResponse;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.Picasso;

/**
 * One article of a profile's list (layout_story_title_plus_description_plus_image): title,
 * description, picture, age, views, likes and comments. A tap on the card goes to the click
 * listener, a tap on the like to the like listener.
 */
public class StoryContentViewHolder<T> extends RecyclerView.ViewHolder {

    public interface OnStoryClickListener {
        void onStoryClicked(UserProfileArticleResponse.BloggerArticles article);
    }

    public interface OnStoryLikeListener {
        void onStoryLikeClicked(UserProfileArticleResponse.BloggerArticles article, int adapterPosition);
    }

    private final TextView tvTitle;
    private final TextView tvDescription;
    private final ImageView ivThumbnail;
    private final TextView tvDate;
    private final TextView tvViews;
    private final ImageView ivLike;
    private final TextView tvLike;
    private final TextView tvComments;
    /**
     * Null until bind first runs; a tap before that passes null to the listener.
     */
    private UserProfileArticleResponse.BloggerArticles article;

    public StoryContentViewHolder(View itemView, final OnStoryClickListener clickListener, final OnStoryLikeListener likeListener) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.story_tvTitle);
        tvDescription = itemView.findViewById(R.id.story_tvDescription);
        ivThumbnail = itemView.findViewById(R.id.story_ivThumbnail);
        tvDate = itemView.findViewById(R.id.story_tvDate);
        tvViews = itemView.findViewById(R.id.story_tvViews);
        ivLike = itemView.findViewById(R.id.story_ivLike);
        tvLike = itemView.findViewById(R.id.story_tvLike);
        tvComments = itemView.findViewById(R.id.story_tvComments);
        itemView.findViewById(R.id.story_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onStoryClicked(article);
            }
        });
        itemView.findViewById(R.id.story_llLike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it follows moves made since binding;
                // RecyclerView returns NO_POSITION (-1) while the row's position is unknown.
                likeListener.onStoryLikeClicked(article, getAdapterPosition());
            }
        });
    }

    public void bind(UserProfileArticleResponse.BloggerArticles article) {
        this.article = article;
        tvTitle.setText(article.getTitle());
        tvDescription.setText(article.getDescription());
        tvDate.setText(article.getTimeAgo());
        tvViews.setText(article.getViews());
        // Empty or null like and comment counts show as "0"; the view count has no such default.
        tvLike.setText(TextUtils.isEmpty(article.getLikes()) ? "0" : article.getLikes());
        tvComments.setText(TextUtils.isEmpty(article.getComments()) ? "0" : article.getComments());
        // Only "1" shows the selected icon; any other value, including null, shows the unselected
        // one.
        ivLike.setImageResource("1".equals(article.getIsLike()) ? R.drawable.icr_like_selected : R.drawable.icr_like_unselected);
        if (!TextUtils.isEmpty(article.getImagePath())) {
            Picasso.with(itemView.getContext()).load(article.getImagePath()).into(ivThumbnail);
        } else {
            // A reused holder may still have a load under way for its previous article. Cancelling
            // that load and clearing the image keeps the old picture from appearing on a row that
            // has none.
            Picasso.with(itemView.getContext()).cancelRequest(ivThumbnail);
            ivThumbnail.setImageDrawable(null);
        }
    }
}
