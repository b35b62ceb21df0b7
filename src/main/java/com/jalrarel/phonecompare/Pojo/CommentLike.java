package com.jalrarel.phonecompare.Pojo;

/**
 * A like ("1") or unlike ("0") of a comment (like_comment/like). is_like is a String. The newer
 * screens build it without the profile id and stamp it on (setProfile_id) before sending.
 */
public class CommentLike {
    private String id,comment_id,profile_id,is_like;

    public String getId() {
        return id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public String getIs_like() {
        return is_like;
    }

    public CommentLike(String id, String comment_id, String profile_id, String is_like) {
        this.id = id;
        this.comment_id = comment_id;
        this.profile_id = profile_id;
        this.is_like = is_like;
    }

    public CommentLike(String id, String comment_id, String is_like) {
        this(id, comment_id, null, is_like);
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

}
