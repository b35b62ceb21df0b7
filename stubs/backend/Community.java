// Part of the stand-in backend (stubs/backend): users, likes, comments and replies logic shared by the routes.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Likes live in likes.json as {like_id, type ("story", "review", "comment", "reply"), target_id,
 * profile_id, is_like ("1" like, "0" dislike)}. Comments hold either a story_id or a review_id;
 * replies hold their comment_id.
 */
public final class Community {

    private final Store store;

    public Community(Store store) {
        this.store = store;
    }

    public JsonObject user(String profileId) {
        return store.find("users", "profile_id", profileId);
    }

    /** The author fields a comment, reply or review carries. */
    public void addAuthor(JsonObject row, String profileId) {
        JsonObject user = user(profileId);
        for (String key : new String[]{"username", "first_name", "last_name", "profile_image_url"}) {
            row.addProperty(key, Json.str(user, key));
        }
    }

    public int likes(String type, String targetId) {
        return votes(type, targetId, "1");
    }

    public int dislikes(String type, String targetId) {
        return votes(type, targetId, "0");
    }

    private int votes(String type, String targetId, String isLike) {
        int count = 0;
        for (JsonObject like : store.rows("likes")) {
            if (type.equals(Json.str(like, "type")) && targetId.equals(Json.str(like, "target_id"))
                    && isLike.equals(Json.str(like, "is_like"))) {
                count++;
            }
        }
        return count;
    }

    /** The viewer's vote on a target, or null. */
    public JsonObject vote(String type, String targetId, String profileId) {
        for (JsonObject like : store.rows("likes")) {
            if (type.equals(Json.str(like, "type")) && targetId.equals(Json.str(like, "target_id"))
                    && profileId != null && profileId.equals(Json.str(like, "profile_id"))) {
                return like;
            }
        }
        return null;
    }

    /** Adds likes, is_like and like_id (the viewer's vote) to row. */
    public void addVotes(JsonObject row, String type, String targetId, String viewerId) {
        JsonObject vote = vote(type, targetId, viewerId);
        row.addProperty("likes", String.valueOf(likes(type, targetId)));
        row.addProperty("is_like", vote == null ? "" : Json.str(vote, "is_like"));
        row.addProperty("like_id", vote == null ? "" : Json.str(vote, "like_id"));
    }

    /** Leaves is_like and like_id out of row when the viewer has no vote (screens that read null for it). */
    public static void omitMissingVote(JsonObject row) {
        if (Json.str(row, "is_like").isEmpty()) {
            row.remove("is_like");
            row.remove("like_id");
        }
    }

    /**
     * Stores a viewer's vote: a new one, or a change of the viewer's earlier vote on the same
     * target. Returns the stored row.
     */
    public JsonObject castVote(String type, String targetId, String profileId, String isLike) {
        JsonObject vote = vote(type, targetId, profileId);
        if (vote == null) {
            vote = store.insert("likes", "like_id", Json.obj("type", type, "target_id", targetId,
                    "profile_id", profileId, "is_like", isLike));
        } else {
            vote.addProperty("is_like", isLike);
        }
        return vote;
    }

    /** The comments whose key ("story_id" or "review_id") equals id, oldest first. */
    public List<JsonObject> comments(String key, String id) {
        List<JsonObject> list = store.where("comments", key, id);
        Collections.sort(list, byDate);
        return list;
    }

    public List<JsonObject> replies(String commentId) {
        List<JsonObject> list = store.where("replies", "comment_id", commentId);
        Collections.sort(list, byDate);
        return list;
    }

    /** A comment as the app reads it: author, likes, the viewer's vote and the reply count. */
    public JsonObject commentView(JsonObject comment, String viewerId) {
        JsonObject view = comment.deepCopy();
        String commentId = Json.str(comment, "comment_id");
        addAuthor(view, Json.str(comment, "profile_id"));
        addVotes(view, "comment", commentId, viewerId);
        view.addProperty("replies", String.valueOf(replies(commentId).size()));
        return view;
    }

    public JsonObject replyView(JsonObject reply, String viewerId) {
        JsonObject view = reply.deepCopy();
        addAuthor(view, Json.str(reply, "profile_id"));
        addVotes(view, "reply", Json.str(reply, "reply_id"), viewerId);
        return view;
    }

    /** A review with its author, votes and comment count, as the review screens read it. */
    public JsonObject reviewView(JsonObject review, String viewerId) {
        JsonObject view = review.deepCopy();
        String reviewId = Json.str(review, "review_id");
        JsonObject user = user(Json.str(review, "profile_id"));
        addAuthor(view, Json.str(review, "profile_id"));
        for (String key : new String[]{"email", "mobile", "gender", "DOB", "about_me", "is_expert_reviewer"}) {
            view.addProperty(key, Json.str(user, key));
        }
        addVotes(view, "review", reviewId, viewerId);
        view.addProperty("dislikes", String.valueOf(dislikes("review", reviewId)));
        view.addProperty("comments", String.valueOf(comments("review_id", reviewId).size()));
        view.addProperty("is_reviewed", "1");
        return view;
    }

    public int followers(String profileId) {
        return store.where("follows", "profile_id", profileId).size();
    }

    public int following(String profileId) {
        return store.where("follows", "follower_id", profileId).size();
    }

    public boolean isFollowing(String followerId, String profileId) {
        for (JsonObject follow : store.where("follows", "profile_id", profileId)) {
            if (Json.str(follow, "follower_id").equals(followerId)) {
                return true;
            }
        }
        return false;
    }

    private static final Comparator<JsonObject> byDate = new Comparator<JsonObject>() {
        @Override
        public int compare(JsonObject a, JsonObject b) {
            return Json.str(a, "date_added").compareTo(Json.str(b, "date_added"));
        }
    };
}
