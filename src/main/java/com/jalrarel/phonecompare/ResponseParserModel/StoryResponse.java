package com.jalrarel.phonecompare.ResponseParserModel;

/**
 * The fields of a story as the server sends it (news-feed stories, stories of an event, a
 * blogger's articles), with the viewer's like. Counts, flags and ids are all kept as text.
 */
public class StoryResponse {

    private String id;
    private String story_id;
    private String title;
    private String description;
    private String link;
    private String images;
    private String source;
    private String image_path;
    private String tags;
    private String time_ago;
    private String comments;
    private String is_like;
    private String like_id;
    private String likes;
    private String views;

    public String getId() {
        return id;
    }

    public String getStoryId() {
        return story_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getImages() {
        return images;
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

    public String getTimeAgo() {
        return time_ago;
    }

    public String getComments() {
        return comments;
    }

    public String getIsLike() {
        return is_like;
    }

    public String getLikeId() {
        return like_id;
    }

    public String getLikes() {
        return likes;
    }

    public String getViews() {
        return views;
    }
}
