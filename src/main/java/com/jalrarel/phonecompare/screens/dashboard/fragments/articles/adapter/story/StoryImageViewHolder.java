package com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story;

import android.view.View;

import com.squareup.picasso.Picasso;

/** Card of a story that is a picture with a title (list type 37, layout_story_title_plus_image). */
public class StoryImageViewHolder<T> extends StoryViewHolder<T> {

    public StoryImageViewHolder(View itemView, Picasso picasso) {
        super(itemView, picasso);
    }
}
