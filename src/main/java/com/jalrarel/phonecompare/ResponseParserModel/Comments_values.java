/*
 * Carries one comment as flat strings: its ids, the author's names, username and profile image
 * link, device name, dates, like and reply values, visibility and emoji values, and the comment
 * text, plus an array of Replies_values for nested replies. Every scalar is a String, so anything
 * numeric or boolean-like must be parsed by the caller. Getters and setters pass values through
 * unchanged, and toString joins most fields into one line for logging.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

public class Comments_values {
    private String comment_id;

    private String profile_id;

    private String is_like;

    private String is_visible;

    private String story_id;

    private String first_name;

    private String like_id;

    private String username;

    private String device_name;

    private String review_id;

    private String date_added;

    /**
     * replies and likes are Strings, so code that needs counts must parse them; for example
     * Integer.parseInt(getLikes()) throws NumberFormatException on null or non-digit text.
     */
    private String replies;

    private String likes;

    private String date_updated;

    private String last_name;

    private String comment;

    private String profile_image_url;

    /**
     * Array of nested reply objects; null until set, and kept separate from the String field
     * replies.
     */
    private Replies_values[] replies_values;

    /**
     * Kept as a String like the other flags; no check limits it to particular values.
     */
    private String is_emoji;

    public String getIs_emoji() {
        return is_emoji;
    }

    public void setIs_emoji(String is_emoji) {
        this.is_emoji = is_emoji;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getIs_visible() {
        return is_visible;
    }

    public void setIs_visible(String is_visible) {
        this.is_visible = is_visible;
    }

    public String getStory_id() {
        return story_id;
    }

    public void setStory_id(String story_id) {
        this.story_id = story_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLike_id() {
        return like_id;
    }

    public void setLike_id(String like_id) {
        this.like_id = like_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getReview_id() {
        return review_id;
    }

    public void setReview_id(String review_id) {
        this.review_id = review_id;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getDate_updated() {
        return date_updated;
    }

    public void setDate_updated(String date_updated) {
        this.date_updated = date_updated;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public Replies_values[] getReplies_values() {
        return replies_values;
    }

    /**
     * Keeps the caller's array itself rather than a copy, so changing its elements later changes
     * what getReplies_values returns.
     */
    public void setReplies_values(Replies_values[] replies_values) {
        this.replies_values = replies_values;
    }

    /**
     * Builds the text by plain concatenation, so unset fields appear as the word null; for example
     * a comment with only comment_id "7" set starts "ClassPojo [comment_id = 7, profile_id =
     * null". The replies_values array is appended as the array reference's default text, not its
     * elements.
     */
    @Override
    public String toString() {
        return "ClassPojo [comment_id = " + comment_id + ", profile_id = " + profile_id + ", is_like = " + is_like + ", is_visible = " + is_visible + ", story_id = " + story_id + ", first_name = " + first_name + ", like_id = " + like_id + ", username = " + username + ", device_name = " + device_name + ", review_id = " + review_id + ", date_added = " + date_added + ", replies = " + replies + ", likes = " + likes + ", date_updated = " + date_updated + ", last_name = " + last_name + ", comment = " + comment + ", profile_image_url = " + profile_image_url + ", replies_values = " + replies_values + "]";
    }
}
