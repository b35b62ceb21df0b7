/*
 * Holds the cover image, title, story id and id of an article to share, with a toString that
 * prints each one quoted.
 */
package com.jalrarel.phonecompare.Application.network.response;

public class ShareArticleResponse {

    /**
     * These fields are public, so direct assignment and the setters below change the same state.
     */
    public String cover_image;
    public String title;
    public String story_id;
    public String id;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null one prints as 'null'.
        return "ShareArticleResponse{" +
                "cover_image='" + cover_image + '\'' +
                ", title='" + title + '\'' +
                ", story_id='" + story_id + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStory_id() {
        return story_id;
    }

    public void setStory_id(String story_id) {
        this.story_id = story_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
