package com.jalrarel.phonecompare.screens.reply;

import com.jalrarel.phonecompare.Application.network.response.ReplyResponse;

import java.util.ArrayList;

/** The reply screen of a comment, as ReplyPresenter drives it. */
public interface ReplyView {

    /** The comment whose replies the screen shows. */
    String getCommentId();

    /** A page of replies: the first replaces the list, later ones are added. */
    void showReplies(ArrayList<ReplyResponse> replies);

    /** A reply being posted (list type 50), or the server's copy that replaces it. */
    void addOrUpdateReply(ReplyResponse reply);

    void setProgressVisible(boolean visible);

    void setLoadingFooter(boolean visible);

    void showMessage(String message);

    void showLoginPrompt();

    String getDeviceName();
}
