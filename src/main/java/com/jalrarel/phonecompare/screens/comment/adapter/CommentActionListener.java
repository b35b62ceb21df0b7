package com.jalrarel.phonecompare.screens.comment.adapter;

import com.jalrarel.phonecompare.Pojo.CommentLike;

/** Told by a comment row when the user likes or unlikes the comment (the row at position). */
public interface CommentActionListener {

    void likeComment(CommentLike like, int position);
}
