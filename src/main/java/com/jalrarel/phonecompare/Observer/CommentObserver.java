/*
 * Single process-wide Observable that broadcasts a comment's reply count. setReplyCount stores the
 * comment id and count and notifies observers, which read both back through the getters.
 * getInstance creates the instance on first call.
 */
package com.jalrarel.phonecompare.Observer;

import java.util.Observable;

public class CommentObserver extends Observable {

    private static CommentObserver ourInstance;
    private String commentId;
    private String replyCount;

    public String getReplyCount() {
        return replyCount;
    }

    public String getCommentId() {
        return commentId;
    }

    private CommentObserver() {

    }

    public static CommentObserver getInstance() {
        if(ourInstance == null){
            ourInstance =  new CommentObserver();
        }
        return ourInstance;
    }

    public void setReplyCount(String commentId, String replyCount) {
        // If either argument is null, nothing is stored and no observer is notified.
        if(commentId != null && replyCount != null) {
            this.commentId = commentId;
            this.replyCount = replyCount;
            // java.util.Observable notifies observers only after setChanged.
            setChanged();
            notifyObservers();
        }
    }
}
