package com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story;

import android.view.View;

import com.squareup.picasso.Picasso;

/** Card of a video story (list type 39, layout_story_youtube): its picture with a play mark. */
public class StoryYoutubeViewHolder<T> extends StoryViewHolder<T> {

    public StoryYoutubeViewHolder(View itemView, Picasso picasso) {
        super(itemView, picasso);
    }
}
