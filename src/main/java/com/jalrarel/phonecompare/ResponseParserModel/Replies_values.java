/*
 * Holds one reply record as plain String fields behind getter and setter pairs, covering the
 * replier's name and profile details, the reply text, its like state and its timestamps. Counts
 * and flags such as likes, is_like and is_visible are stored as text, so callers must parse them
 * and treat null as unset. comment_id and reply_id are separate fields, and nothing here checks
 * how they relate. toString lists every field for logging.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

public class Replies_values {

    private String comment_id;
    private String profile_id;
    /**
     * A text flag rather than a boolean, and null when absent. Tests must compare strings.
     */
    private String is_like;
    /**
     * Visibility is also text. An unset value is null, which a caller must not read as visible or
     * hidden without deciding how to treat it.
     */
    private String is_visible;
    private String first_name;
    private String like_id;
    private String username;
    private String device_name;
    private String date_added;
    /**
     * A count kept as a String, so arithmetic needs parsing. A null or non-numeric value fails at
     * that parse, not when it is stored.
     */
    private String likes;
    private String reply_id;
    private String date_updated;
    private String last_name;
    private String reply;
    private String profile_image_url;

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

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        // Stores whatever text it is given. Nothing here keeps likes consistent with is_like or
        // like_id.
        this.likes = likes;
    }

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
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

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    @Override
    public String toString() {
        // Prints the fixed label ClassPojo, then all fifteen fields as name = value in declaration
        // order, with null for any unset field.
        return "ClassPojo [comment_id = " + comment_id + ", profile_id = " + profile_id + ", is_like = " + is_like + ", is_visible = " + is_visible + ", first_name = " + first_name + ", like_id = " + like_id + ", username = " + username + ", device_name = " + device_name + ", date_added = " + date_added + ", likes = " + likes + ", reply_id = " + reply_id + ", date_updated = " + date_updated + ", last_name = " + last_name + ", reply = " + reply + ", profile_image_url = " + profile_image_url + "]";
    }

}
