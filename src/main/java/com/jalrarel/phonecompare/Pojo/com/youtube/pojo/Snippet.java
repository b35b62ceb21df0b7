package com.jalrarel.phonecompare.Pojo.com.youtube.pojo;

/**
 * Title, description, publish time and thumbnails of a video. publishedAt is the API's ISO text.
 */
public class Snippet {

    private String publishedAt;
    private String title;
    private String description;
    private Thumbnails thumbnails;

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
