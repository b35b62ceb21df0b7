package com.jalrarel.phonecompare.screens.reply.adapter;

import com.jalrarel.phonecompare.Application.network.response.ReplyResponse;

/** The reply screen, as its rows reach it: likes, and the menu of the user's own replies. */
public interface ReplyLongClickListener extends ReplyLikeListener {

    void showReplyMenu(ReplyResponse reply);
}
