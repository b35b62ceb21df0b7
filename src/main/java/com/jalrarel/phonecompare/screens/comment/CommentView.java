package com.jalrarel.phonecompare.screens.comment;

import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;

import java.util.ArrayList;

/** The comment screen of a story or review, as CommentPresenter drives it. */
public interface CommentView {

    /** "story_id" or "review_id": what the comments belong to. */
    String getType();

    /** The id of the story or review. */
    String getId();

    /** The screen's story id for "story_id", its review id for "review_id". */
    String getIdForType(String type);

    /** A page of comments: the first replaces the list, later ones are added. */
    void showComments(ArrayList<CommentsResponse> comments);

    /** A comment being posted (list type 48), or the server's copy that replaces it. */
    void addComment(CommentsResponse comment);

    void updateComment(CommentsResponse comment);

    void showProgress(boolean show);

    void setLoadingFooter(boolean show);

    void showMessage(String message);

    void showLoginPrompt();

    String getDeviceName();
}
