package com.jalrarel.phonecompare.Pojo;

/**
 * Has no setters, so all four values are fixed once constructed. is_like is a String.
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

}
