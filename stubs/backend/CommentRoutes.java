// Part of the stand-in backend (stubs/backend): comments on articles and reviews with their likes and replies, the review detail with its comments, and review votes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

public final class CommentRoutes implements Backend.Routes {

    /** Comments per page. */
    private static final int PAGE = 10;

    @Override
    public void register(final Backend b) {
        final Community community = new Community(b.store);
        final Phones phones = new Phones(b.store);

        // A new comment on a story (story_id) or a review (review_id); answered with the stored
        // comment, its comment_id included.
        b.post("comments/new_comments", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String comment = req.param("comment", "");
                String profileId = req.param("profile_id", "");
                if (comment.trim().isEmpty() || profileId.isEmpty()) {
                    return Backend.Reply.badRequest("comment and profile_id are required");
                }
                String now = Json.now();
                JsonObject row = b.store.insert("comments", "comment_id", Json.obj(
                        "review_id", req.param("review_id", ""),
                        "story_id", req.param("story_id", ""),
                        "profile_id", profileId,
                        "comment", comment,
                        "is_emoji", req.param("is_emoji", "0"),
                        "device_name", req.param("device_name", ""),
                        "date_added", now,
                        "date_updated", now));
                JsonObject view = community.commentView(row, profileId);
                String key = Json.str(row, "story_id").isEmpty() ? "review_id" : "story_id";
                view.addProperty("total_comments", String.valueOf(community.comments(key, Json.str(row, key)).size()));
                return view;
            }
        });

        // A like ("1") or unlike ("0") of a comment; a second vote of the same profile changes
        // the first. Answered with the stored vote ({id, comment_id, profile_id, is_like}).
        b.post("like_comment/like", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String commentId = req.param("comment_id", "");
                String profileId = req.param("profile_id", "");
                if (b.store.find("comments", "comment_id", commentId) == null) {
                    return Backend.Reply.notFound("comment " + commentId);
                }
                if (community.user(profileId) == null) {
                    return Backend.Reply.badRequest("unknown profile_id " + profileId);
                }
                JsonObject vote = community.castVote("comment", commentId, profileId, req.param("is_like", "1"));
                return Json.obj("id", Json.str(vote, "like_id"), "comment_id", commentId, "profile_id", profileId,
                        "is_like", Json.str(vote, "is_like"));
            }
        });

        // The replies of a comment (commentable_type "comment_id"), newest first, one page; the
        // optional query profile_id is the viewer whose likes the replies carry.
        b.get("reply/show_reply/{commentable_type}/{commentable_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                if (!"comment_id".equals(req.param("commentable_type"))) {
                    // the older screens' form: reply/show_reply/{profile_id}/{comment_id}
                    return OldCommunityRoutes.olderReplies(b.store, community, req);
                }
                List<JsonObject> replies = community.replies(req.param("commentable_id"));
                Collections.reverse(replies);
                JsonArray answer = new JsonArray();
                for (JsonObject reply : Json.page(replies, req.intParam("page_no", 1), PAGE)) {
                    answer.add(community.replyView(reply, req.param("profile_id", "")));
                }
                return answer;
            }
        });

        // A new reply to a comment; answered with the stored reply, its reply_id included.
        b.post("reply/new_reply", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String reply = req.param("reply", "");
                String profileId = req.param("profile_id", "");
                String commentId = req.param("comment_id", "");
                if (reply.trim().isEmpty() || profileId.isEmpty()) {
                    return Backend.Reply.badRequest("reply and profile_id are required");
                }
                if (b.store.find("comments", "comment_id", commentId) == null) {
                    return Backend.Reply.notFound("comment " + commentId);
                }
                String now = Json.now();
                JsonObject row = b.store.insert("replies", "reply_id", Json.obj(
                        "comment_id", commentId,
                        "profile_id", profileId,
                        "reply", reply,
                        "is_emoji", req.param("is_emoji", "0"),
                        "device_name", req.param("device_name", ""),
                        "date_added", now,
                        "date_updated", now));
                return community.replyView(row, profileId);
            }
        });

        // A like ("1") or unlike ("0") of a reply, as like_comment/like for comments.
        b.post("like_reply/like", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String replyId = req.param("reply_id", "");
                String profileId = req.param("profile_id", "");
                if (b.store.find("replies", "reply_id", replyId) == null) {
                    return Backend.Reply.notFound("reply " + replyId);
                }
                if (community.user(profileId) == null) {
                    return Backend.Reply.badRequest("unknown profile_id " + profileId);
                }
                JsonObject vote = community.castVote("reply", replyId, profileId, req.param("is_like", "1"));
                return Json.obj("id", Json.str(vote, "like_id"), "reply_id", replyId, "profile_id", profileId,
                        "is_like", Json.str(vote, "is_like"));
            }
        });

        b.put("comments/edit_comments/{comment_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject row = b.store.find("comments", "comment_id", req.param("comment_id"));
                if (row == null) {
                    return Backend.Reply.notFound("comment " + req.param("comment_id"));
                }
                row.addProperty("comment", req.param("comment", Json.str(row, "comment")));
                row.addProperty("is_emoji", req.param("is_emoji", Json.str(row, "is_emoji")));
                row.addProperty("date_updated", Json.now());
                // The clients compare the body's text with "success".
                return "success";
            }
        });

        // The comments of a story or review, newest first; commentable_type is the key the
        // comments carry ("story_id" or "review_id"), profile_id the viewer.
        b.get("comments/show_comments/{commentable_type}/{commentable_id}/{profile_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String type = req.param("commentable_type");
                String id = req.param("commentable_id");
                String viewer = req.param("profile_id");
                if (id.equals("story_id") || id.equals("review_id")) {
                    // the older screens send comments/show_comments/{profile_id}/{commentable_type}/{commentable_id}
                    viewer = type;
                    type = id;
                    id = req.param("profile_id");
                }
                List<JsonObject> comments = community.comments(type, id);
                Collections.reverse(comments);
                JsonArray answer = new JsonArray();
                for (JsonObject comment : Json.page(comments, req.intParam("page_no", 1), PAGE)) {
                    JsonObject view = community.commentView(comment, viewer);
                    view.addProperty("total_comments", String.valueOf(comments.size()));
                    answer.add(view);
                }
                return answer;
            }
        });

        // A review with its author, votes, product and comments (with their replies), for the
        // viewer profile_id.
        b.get("show_detailed_review_v2/{review_id}/{profile_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject review = b.store.find("reviews", "review_id", req.param("review_id"));
                if (review == null) {
                    return Backend.Reply.notFound("review " + req.param("review_id"));
                }
                String viewer = req.param("profile_id");
                JsonObject view = community.reviewView(review, viewer);
                Community.omitMissingVote(view); // the review screens read null
                JsonObject phone = phones.byId(Json.str(review, "product_id"));
                view.addProperty("product_name", Json.str(phone, "product_name"));
                view.addProperty("about_brand", Json.str(b.store.find("brands", "brand_id", Json.str(phone, "brand_id")), "description"));
                view.addProperty("popularity", Json.str(review, "views"));
                JsonArray comments = new JsonArray();
                for (JsonObject comment : community.comments("review_id", Json.str(review, "review_id"))) {
                    JsonObject commentView = community.commentView(comment, viewer);
                    JsonArray replies = new JsonArray();
                    for (JsonObject reply : community.replies(Json.str(comment, "comment_id"))) {
                        replies.add(community.replyView(reply, viewer));
                    }
                    commentView.add("replies_values", replies);
                    comments.add(commentView);
                }
                view.add("comments_value", comments);
                return view;
            }
        });

        // A like ("1") or dislike ("0") of a review; a second vote of the same profile changes
        // the first, and "2" takes it back. Answered with the stored vote ({id, review_id,
        // profile_id, is_like}).
        b.post("review/like", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String reviewId = req.param("review_id", "");
                String profileId = req.param("profile_id", "");
                if (b.store.find("reviews", "review_id", reviewId) == null) {
                    return Backend.Reply.notFound("review " + reviewId);
                }
                if ("2".equals(req.param("is_like"))) {
                    // "2" takes the profile's vote back.
                    JsonObject vote = community.vote("review", reviewId, profileId);
                    if (vote != null) {
                        b.store.table("likes").remove(vote);
                    }
                    return Json.obj("id", "", "like_id", "", "review_id", reviewId, "profile_id", profileId, "is_like", "",
                            "likes", String.valueOf(community.likes("review", reviewId)),
                            "dislikes", String.valueOf(community.dislikes("review", reviewId)));
                }
                JsonObject vote = community.castVote("review", reviewId, profileId, req.param("is_like", "1"));
                return Json.obj("id", Json.str(vote, "like_id"), "like_id", Json.str(vote, "like_id"),
                        "review_id", reviewId, "profile_id", profileId, "is_like", Json.str(vote, "is_like"),
                        "likes", String.valueOf(community.likes("review", reviewId)),
                        "dislikes", String.valueOf(community.dislikes("review", reviewId)));
            }
        });
    }
}
