/*
 * Holds one hit of the article search, with ids, dates and tags all kept as text;
 * SearchTagRootResponse reuses every field unchanged. The fields have no setters, so they are
 * filled only when a server answer is parsed into this class, and are read afterwards through the
 * camelCase getters.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

/**
 * An article found by the article search. Ids and dates are kept as text.
 */
public class SearchArticleRootResponse {

    private String id;
    private String story_id;
    private String title;
    private String link;
    private String source;
    private String image_path;
    private String tags;
    private String created_at;

    public String getId() {
        return id;
    }

    public String getStoryId() {
        return story_id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getSource() {
        return source;
    }

    public String getImagePath() {
        return image_path;
    }

    public String getTags() {
        return tags;
    }

    public String getCreatedAt() {
        return created_at;
    }
}
