package com.jalrarel.phonecompare.screens.article.adapter.comment;

import com.jalrarel.phonecompare.screens.comment.adapter.CommentActionListener;

/** The screen of an article's comment list: likes from the rows, and the comment count. */
public interface CommentItemListener extends CommentActionListener {

    /** Adds count (as text) to the article's comment count. */
    void addCommentCount(String count);
}
