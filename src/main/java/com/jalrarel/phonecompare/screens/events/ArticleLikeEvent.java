package com.jalrarel.phonecompare.screens.events;

import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;

/** Posted after an article was liked or unliked, with the server's answer. */
public class ArticleLikeEvent {
    public final StoryLikeResponse response;

    public ArticleLikeEvent(StoryLikeResponse response) {
        this.response = response;
    }
}
