/*
 * Carries one reply to a comment, together with its counters and like state. All fields are
 * public, so code may read or write them directly as well as through the partial set of getters
 * and setters. One constructor fills the four fields needed to post a reply, another fills the
 * fourteen of a full listed reply, and the no-argument one leaves every String null and
 * no_of_replies 0.
 */
package com.jalrarel.phonecompare.Pojo;

public class Reply {
    public String id;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * no_of_replies is an int that defaults to 0. It is separate from the String field replies,
     * and neither one updates the other.
     */
    public int no_of_replies;
    public int getNo_of_replies() {
        return no_of_replies;
    }

    public void setNo_of_replies(int no_of_replies) {
        this.no_of_replies = no_of_replies;
    }

    public String review_id;
    public String getReview_id() {
        return review_id;
    }

    public void setReview_id(String review_id) {
        this.review_id = review_id;
    }

    public String story_id;
    public String getStory_id() {
        return story_id;
    }

    public void setStory_id(String story_id) {
        this.story_id = story_id;
    }

    public String comment;
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public String getIs_emoji() {
        return is_emoji;
    }

    public void setIs_emoji(String is_emoji) {
        this.is_emoji = is_emoji;
    }

    /**
     * These keep whatever String they were given; nothing converts them to numbers or booleans.
     */
    public String replies;
    public String is_emoji;
    public String comment_id;
    public String profile_id;
    public String reply;
    public String device_name;
    public String reply_id;
    public String date_added;
    public String date_updated;
    public String username;
    public String first_name;
    public String last_name;
    public String profile_image_url;
    public String likes;
    public String is_like;
    public String like_id;

    /**
     * likes, is_like and like_id have setters but no getters, so callers read them through the
     * public fields.
     */
    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setLike_id(String like_id) {
        this.like_id = like_id;
    }

    public Reply(){

    }

    /**
     * Sets only comment_id, profile_id, reply and device_name. reply_id, the dates, the names and
     * the like fields stay null.
     */
    public Reply(String comment_id, String profile_id, String reply,String device_name){
        this.comment_id = comment_id;
        this.profile_id = profile_id;
        this.reply = reply;
        this.device_name = device_name;
    }

    /**
     * All fourteen parameters are Strings in a fixed order, so swapping two arguments still
     * compiles and stores the values in the wrong fields. This constructor leaves id,
     * no_of_replies, review_id, story_id, comment, replies and is_emoji untouched.
     */
    public Reply(String reply_id, String comment_id, String profile_id, String reply, String device_name, String date_added,
                 String date_updated, String username, String first_name, String last_name, String profile_image_url,String likes,String is_like,String like_id) {
        this.reply_id = reply_id;
        this.comment_id = comment_id;
        this.profile_id = profile_id;
        this.reply = reply;
        this.device_name = device_name;
        this.date_added = date_added;
        this.date_updated = date_updated;
        this.username = username;
        this.first_name = first_name;
        this.last_name = last_name;
        this.profile_image_url = profile_image_url;
        this.likes = likes;
        this.is_like = is_like;
        this.like_id = like_id;
    }
}
