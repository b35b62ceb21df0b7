package com.jalrarel.phonecompare.screens.reply.adapter;

import com.jalrarel.phonecompare.Pojo.ReplyLike;

/** The reply screen, as the likes of its rows and the answers to them reach it. */
public interface ReplyLikeListener {

    /** The user liked or unliked the reply at position. */
    void likeReply(ReplyLike like, int position);

    /** The server's answer to a like of the reply at position. */
    void updateLikeState(ReplyLike like, int position);

    /** Redraws the row at position (after a like could not be saved). */
    void refreshItem(int position);
}
