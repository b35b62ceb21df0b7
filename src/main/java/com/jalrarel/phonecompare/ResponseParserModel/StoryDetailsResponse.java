/*
 * Holds a full story as parsed from the server's detail answer: the article body, its author
 * block, counters, the viewer's like state, related stories and a first set of comments. Every
 * field is read-only through getters, so a screen that changes the like state has to track the new
 * state somewhere else.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

import com.jalrarel.phonecompare.Pojo.Comment;

import java.util.ArrayList;

/**
 * The full story behind a feed item: its text, author, counts, related stories and first
 * comments. Counts, flags and ids are kept as text; comments and likes must be numeric because
 * callers parse them.
 */
public class StoryDetailsResponse {

    private String id;
    private String title;
    private String description;
    private String cover_image;
    private String created_at;
    private String tag;
    private String source;
    private String author;
    /**
     * The class keeps these author values side by side and does not link them to one another.
     */
    private String author_id;
    private String author_name;
    private String author_info;
    private String author_profile_id;
    private String comments;
    private String likes;
    private String is_like;
    private String like_id;
    private ArrayList<More_stories> more_stories;
    private ArrayList<Comment> comments_value;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getTag() {
        return tag;
    }

    public String getSource() {
        return source;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_info() {
        return author_info;
    }

    public String getAuthor_profile_id() {
        return author_profile_id;
    }

    public String getComments() {
        return comments;
    }

    public String getLikes() {
        return likes;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getLike_id() {
        return like_id;
    }

    /**
     * Both list getters hand back the field itself, so a caller's changes to the list show in this
     * object. Either list stays null unless the parsed answer filled it.
     */
    public ArrayList<More_stories> getMore_stories() {
        return more_stories;
    }

    public ArrayList<Comment> getComments_value() {
        return comments_value;
    }
}
