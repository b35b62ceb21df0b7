/*
 * All four values are text, and with getters only, the object is read exactly as it was handed
 * over.
 */
package com.jalrarel.phonecompare.Application.network.response;

/**
 * An article found by the article search.
 */
public class SearchArticleResponse {

    private String id;
    private String story_id;
    private String title;
    private String image_path;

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
}
