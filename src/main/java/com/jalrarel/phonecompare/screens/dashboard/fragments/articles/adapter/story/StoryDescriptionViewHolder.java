package com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story;

import android.view.View;

import com.squareup.picasso.Picasso;

/** Card of a story without a picture (list type 36, layout_story_title_plus_description). */
public class StoryDescriptionViewHolder<T> extends StoryViewHolder<T> {

    public StoryDescriptionViewHolder(View itemView, Picasso picasso) {
        super(itemView, picasso);
    }
}
