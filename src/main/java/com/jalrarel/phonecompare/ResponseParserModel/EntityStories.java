package com.jalrarel.phonecompare.ResponseParserModel;

import com.jalrarel.phonecompare.Database.Entity_Stories;

import java.util.List;

/**
 * One story of the news feed as the server sends it. Counts, flags and ids are all kept as text.
 */
public class EntityStories extends StoryResponse {

    /**
     * The swipe images of a multi-image story; callers take its size, so the server sends the key
     * on every story, empty when there are none.
     */
    private List<Entity_Stories.MultipleImage> multiple_images;

    public List<Entity_Stories.MultipleImage> getMultipleImages() {
        return multiple_images;
    }
}
