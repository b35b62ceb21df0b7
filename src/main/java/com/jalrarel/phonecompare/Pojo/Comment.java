/*
 * Carries a comment on a review or story together with its author's profile details and its like
 * and reply state, all as public strings. The five-argument constructor builds a comment to be
 * posted, and the long constructor fills one as read back, with ids, dates, author and counts.
 */
package com.jalrarel.phonecompare.Pojo;

public class Comment {
    /**
     * Counts and flags such as likes, replies, is_like and total_comments are strings too, so
     * callers must parse them before doing arithmetic.
     */
    public String comment_id,review_id,story_id,profile_id,comment,device_name,date_added,date_updated,username,first_name,last_name,
            profile_image_url,likes,replies,is_like,like_id,is_emoji,total_comments;

    public String getComment_id() {

        return comment_id;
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

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setLike_id(String like_id) {
        this.like_id = like_id;
    }

    public Comment(){

    }
    /**
     * comment_id, the dates, the author fields and the like state stay null here.
     */
    public Comment(String review_id,String story_id,String profile_id,String comment,String device_name){
        this.review_id = review_id;
        this.story_id = story_id;
        this.profile_id = profile_id;
        this.comment = comment;
        this.device_name = device_name;
    }
    /**
     * is_emoji and total_comments are not parameters and stay null until set directly or, for
     * is_emoji, through setIs_emoji.
     */
    public Comment(String comment_id,String review_id,String story_id,String profile_id,String comment,String device_name,String date_added,
                   String date_updated,String username,String first_name,String last_name,String profile_image_url,
                   String likes,
                   String replies,
                   String is_like,
                   String like_id){
        this.comment_id = comment_id;
        this.review_id = review_id;
        this.story_id = story_id;
        this.profile_id = profile_id;
        this.comment = comment;
        this.device_name = device_name;
        this.date_added = date_added;
        this.date_updated = date_updated;
        this.username = username;
        this.first_name = first_name;
        this.last_name = last_name;
        this.profile_image_url = profile_image_url;
        this.likes = likes;
        this.replies = replies;
        this.is_like = is_like;
        this.like_id = like_id;
    }
}
