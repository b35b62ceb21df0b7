package com.jalrarel.phonecompare.screens.events;

import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;

/** Posted after a comment was added, with the comment; it carries the new total count. */
public class CommentCountEvent {
    public final CommentsResponse comment;

    public CommentCountEvent(CommentsResponse comment) {
        this.comment = comment;
    }
}
