/*
 * Holds the fields a comment and a reply share as mutable data, which callers can read and write
 * either through the public fields or through the matching getters and setters; both routes touch
 * the same state. Every value that comes from the server is a String, counts and flags included.
 * The class implements AdItem but does not define getListItemType, so each concrete subclass picks
 * its own list type; ReplyResponse picks it from temp.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/**
 * What a comment (CommentsResponse) and a reply (ReplyResponse) have alike: who posted it from
 * which device and when, the poster's name and picture, and its likes. One the user is posting is
 * "temp" until the server's copy, matched by post_id, replaces it.
 */
public abstract class PostResponse implements AdItem {
    /**
     * ReplyResponse keeps its own id in reply_id and fills this field from its constructor, next
     * to the reply text.
     */
    public String comment_id;
    public String profile_id;
    public String is_emoji;
    public String device_name;
    public String date_added;
    public String date_updated;
    public String username;
    public String first_name;
    public String last_name;
    public String profile_image_url;
    /**
     * A count held as text, so any arithmetic must parse it first, and parsing fails on null or
     * non-numeric text.
     */
    public String likes;
    public String is_like;
    public String like_id;

    /** Local only: pairs a posting item with the server's copy. */
    public transient String post_id;
    /**
     * The transient modifier keeps post_id and temp out of Java serialization. A new or parsed
     * object starts with temp false, so an item counts as still posting only after setTemp(true).
     */
    public transient boolean temp;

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

    public String getIs_emoji() {
        return is_emoji;
    }

    public void setIs_emoji(String is_emoji) {
        this.is_emoji = is_emoji;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getDate_updated() {
        return date_updated;
    }

    public void setDate_updated(String date_updated) {
        this.date_updated = date_updated;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getLike_id() {
        return like_id;
    }

    public void setLike_id(String like_id) {
        this.like_id = like_id;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public boolean isTemp() {
        return temp;
    }

    /**
     * ReplyResponse reads temp every time getListItemType is called, so setting it to false turns
     * the reply from list type 50 to 49 at the next call.
     */
    public void setTemp(boolean temp) {
        this.temp = temp;
    }
}
