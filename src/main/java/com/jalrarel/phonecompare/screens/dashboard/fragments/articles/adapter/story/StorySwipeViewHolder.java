/*
 * Swipe cards are built without Picasso, so the base bind leaves their picture alone (or clears it
 * when the story has no image path); this bind then loads the first picture of the set through
 * Picasso.with.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.R;

/**
 * Card of a story made of several pictures (list type 40, layout_story_swipe): the first picture
 * stands for the set.
 */
public class StorySwipeViewHolder<T> extends StoryViewHolder<T> {

    private final AppCompatImageView ivThumbnail;

    public StorySwipeViewHolder(View itemView) {
        super(itemView, null);
        ivThumbnail = itemView.findViewById(R.id.story_ivThumbnail);
    }

    @Override
    public void bind(ArticleListResponse article) {
        super.bind(article);
        // Loads nothing when the set is null or empty or the first url is null or empty; the view
        // then keeps whatever the base bind left in it.
        if (article.getMultipleImages() != null && !article.getMultipleImages().isEmpty()) {
            String url = article.getMultipleImages().get(0).image_url;
            if (url != null && !url.isEmpty()) {
                com.squareup.picasso.Picasso.with(itemView.getContext()).load(url).error(R.drawable.icr_no_phone).into(ivThumbnail);
            }
        }
    }
}
