package com.jalrarel.phonecompare.Pojo;

/**
 * A like ("1") or unlike ("0") of a reply (like_reply/like); a changed is_like means building a
 * new ReplyLike. Every value, is_like included, is kept as the String it was given. The newer
 * screens build it without the profile id and stamp it on (setProfile_id) before sending.
 */
public class ReplyLike {
    private String id;
    private String reply_id;
    private String profile_id;
    private String is_like;

    public ReplyLike(String id, String reply_id, String profile_id, String is_like) {
        this.id = id;
        this.reply_id = reply_id;
        this.profile_id = profile_id;
        this.is_like = is_like;
    }

    public ReplyLike(String id, String reply_id, String is_like) {
        this(id, reply_id, null, is_like);
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    public String getId() {
        return id;
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public String getIs_like() {
        return is_like;
    }
}
