package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

import org.parceler.Parcel;

/**
 * A comment on a story or a review, as comments/show_comments and comments/new_comments answer
 * it. The reply screen gets one wrapped with Parceler ("ca_comment"). A comment the user is
 * posting is "temp" (list type 48) until the server's copy, matched by post_id, replaces it; a
 * posted comment is type 47.
 */
@Parcel
public class CommentsResponse implements AdItem {
    public String comment_id;
    public String review_id;
    public String story_id;
    public String profile_id;
    public String comment;
    public String is_emoji;
    public String device_name;
    public String date_added;
    public String date_updated;
    public String username;
    public String first_name;
    public String last_name;
    public String profile_image_url;
    public String replies;
    public String likes;
    public String is_like;
    public String like_id;
    public String total_comments;

    /** Local only: pairs a posting comment with the server's copy. */
    public transient String post_id;
    public transient boolean temp;
    public transient int position;

    public CommentsResponse() {
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getReview_id() {
        return review_id;
    }

    public void setReview_id(String review_id) {
        this.review_id = review_id;
    }

    public String getStory_id() {
        return story_id;
    }

    public void setStory_id(String story_id) {
        this.story_id = story_id;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public String getTotal_comments() {
        return total_comments;
    }

    public void setTotal_comments(String total_comments) {
        this.total_comments = total_comments;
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

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    /** The comment's row in the list, as its holder last saw it. */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getListItemType() {
        return temp ? 48 : 47;
    }
}
