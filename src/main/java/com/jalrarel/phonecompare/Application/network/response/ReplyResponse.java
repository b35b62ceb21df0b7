package com.jalrarel.phonecompare.Application.network.response;

/**
 * A reply to a comment, as reply/show_reply and reply/new_reply answer it. A reply the user is
 * posting is "temp" (list type 50) until the server's copy, matched by post_id, replaces it; a
 * posted reply is type 49.
 */
public class ReplyResponse extends PostResponse {

    private String reply_id;
    private String reply;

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

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    @Override
    public int getListItemType() {
        return temp ? 50 : 49;
    }
}
