package com.jalrarel.phonecompare.Application.network.response;

/**
 * A comment on a review, as posted from the notification detail screen and as the server echoes
 * it back (with its comment_id).
 */
public class CommentNotificationDetail {

    public String comment_id;
    public String review_id;
    public String story_id;
    public String profile_id;
    public String comment;
    public String date_added;
    public String is_emoji;

    public CommentNotificationDetail(String review_id, String story_id, String profile_id, String comment, String date_added) {
        this.review_id = review_id;
        this.story_id = story_id;
        this.profile_id = profile_id;
        this.comment = comment;
        this.date_added = date_added;
    }
}
