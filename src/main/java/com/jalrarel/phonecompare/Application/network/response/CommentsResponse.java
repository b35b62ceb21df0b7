package com.jalrarel.phonecompare.Application.network.response;

import org.parceler.Parcel;

/**
 * A comment on a story or a review, as comments/show_comments and comments/new_comments answer
 * it. The reply screen gets one wrapped with Parceler ("ca_comment"). A comment the user is
 * posting is "temp" (list type 48) until the server's copy, matched by post_id, replaces it; a
 * posted comment is type 47.
 */
@Parcel
public class CommentsResponse extends PostResponse {
    public String review_id;
    public String story_id;
    public String comment;
    public String replies;
    public String total_comments;

    public transient int position;

    public CommentsResponse() {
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

    public String getTotal_comments() {
        return total_comments;
    }

    public void setTotal_comments(String total_comments) {
        this.total_comments = total_comments;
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
