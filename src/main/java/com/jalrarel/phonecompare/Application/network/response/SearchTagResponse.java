/*
 * Carries the same four fields as SearchArticleResponse plus tags. All values are text, and the
 * class has getters only.
 */
package com.jalrarel.phonecompare.Application.network.response;

/**
 * An article found by the tag search, with its tags.
 */
public class SearchTagResponse {

    private String id;
    private String story_id;
    private String title;
    private String image_path;
    /**
     * The tags are held as one string, not a list, so any splitting into separate tags is left to
     * the reader.
     */
    private String tags;

    public String getId() {
        return id;
    }

    public String getStoryId() {
        return story_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return image_path;
    }

    public String getTags() {
        return tags;
    }
}
