package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/**
 * A reply to a comment, as reply/show_reply and reply/new_reply answer it. A reply the user is
 * posting is "temp" (list type 50) until the server's copy, matched by post_id, replaces it; a
 * posted reply is type 49.
 */
public class ReplyResponse implements AdItem {

    private String reply_id;
    private String comment_id;
    private String profile_id;
    private String reply;
    private String is_emoji;
    private String device_name;
    private String date_added;
    private String date_updated;
    private String username;
    private String first_name;
    private String last_name;
    private String profile_image_url;
    private String likes;
    private String is_like;
    private String like_id;

    /** Local only: pairs a posting reply with the server's copy. */
    private transient String post_id;
    private transient boolean temp;

    public ReplyResponse() {
    }

    public ReplyResponse(String comment_id, String profile_id, String reply, String device_name) {
        this.comment_id = comment_id;
        this.profile_id = profile_id;
        this.reply = reply;
        this.device_name = device_name;
    }

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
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

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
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

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    @Override
    public int getListItemType() {
        return temp ? 50 : 49;
    }
}
