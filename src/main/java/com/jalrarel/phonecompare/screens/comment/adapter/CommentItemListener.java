package com.jalrarel.phonecompare.screens.comment.adapter;

import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.Pojo.CommentLike;

/** The comment screen, as its list and the answers to the rows' likes reach it. */
public interface CommentItemListener {

    /** The menu of one of the user's own comments (edit). */
    void showCommentMenu(CommentsResponse comment);

    /** The server's answer to a like of the comment at position. */
    void toggleLike(CommentLike commentLike, int position);

    /** Redraws the row at position (after a like could not be saved). */
    void refreshItem(int position);
}
