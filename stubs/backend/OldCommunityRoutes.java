// Part of the stand-in backend (stubs/backend): the older screens' community calls: a multi-image story, the stories of a tag or category, the older form of a comment's replies, reply edits, deletes of comments, replies and reviews, a review's detail, view counts and the notification setting categories.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The older screens name an article by its id (sent as story_id), as the newer ones do. A
 * multi-image story's pictures are the rows of story_images.json with its article_id.
 * notification_settings.json holds the notification setting categories
 * ({category_name, category_items: [{item_id, item_name, item_description}]}).
 */
public final class OldCommunityRoutes implements Backend.Routes {

    /** Replies per page. */
    private static final int PAGE = 10;

    @Override
    public void register(final Backend b) {
        final Community community = new Community(b.store);
        final Phones phones = new Phones(b.store);

        // A multi-image story (story_id: the article's id) for the viewer profile_id: its
        // pictures, counts, the viewer's like and its comments with their replies.
        b.get("multiple_images_detailed_view/{story_id}/{profile_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String id = req.param("story_id");
                if (b.store.find("articles", "id", id) == null) {
                    return Backend.Reply.notFound("story " + id);
                }
                String viewer = req.param("profile_id");
                JsonArray images = new JsonArray();
                for (JsonObject image : b.store.where("story_images", "article_id", id)) {
                    JsonObject row = image.deepCopy();
                    row.remove("article_id");
                    images.add(row);
                }
                JsonObject answer = Json.obj("id", id);
                answer.add("multiple_images", images);
                community.addVotes(answer, "story", id, viewer);
                List<JsonObject> comments = community.comments("story_id", id);
                answer.addProperty("comments", String.valueOf(comments.size()));
                Collections.reverse(comments);
                answer.add("comments_value", withReplies(community, comments, viewer));
                return answer;
            }
        });

        // An edit of a reply (JSON body: the reply); answered "success".
        b.put("reply/edit_reply/{reply_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject row = b.store.find("replies", "reply_id", req.param("reply_id"));
                if (row == null) {
                    return Backend.Reply.notFound("reply " + req.param("reply_id"));
                }
                if (req.param("reply", "").trim().isEmpty()) {
                    return Backend.Reply.badRequest("reply is required");
                }
                row.addProperty("reply", req.param("reply"));
                row.addProperty("is_emoji", req.param("is_emoji", Json.str(row, "is_emoji")));
                row.addProperty("date_updated", Json.now());
                return "success";
            }
        });

        // A comment goes with its replies and votes; answered "success".
        b.delete("comments/delete_comments/{comment_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String commentId = req.param("comment_id");
                if (b.store.find("comments", "comment_id", commentId) == null) {
                    return Backend.Reply.notFound("comment " + commentId);
                }
                for (JsonObject reply : community.replies(commentId)) {
                    removeVotes(b.store, "reply", Json.str(reply, "reply_id"));
                }
                b.store.remove("replies", "comment_id", commentId);
                removeVotes(b.store, "comment", commentId);
                b.store.remove("comments", "comment_id", commentId);
                return "success";
            }
        });

        b.delete("reply/delete_reply/{reply_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String replyId = req.param("reply_id");
                if (b.store.remove("replies", "reply_id", replyId) == 0) {
                    return Backend.Reply.notFound("reply " + replyId);
                }
                removeVotes(b.store, "reply", replyId);
                return "success";
            }
        });

        // A review leaves the lists (it stays stored, not visible); answered "Success".
        b.delete("review/delete_review/{review_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject review = b.store.find("reviews", "review_id", req.param("review_id"));
                if (review == null) {
                    return Backend.Reply.notFound("review " + req.param("review_id"));
                }
                review.addProperty("is_visible", "0");
                return "Success";
            }
        });

        // A review as the viewer user_id sees it, with its phone; no is_like/like_id when the
        // viewer has not voted.
        b.get("review/show_detailed_review/{user_id}/{review_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject review = b.store.find("reviews", "review_id", req.param("review_id"));
                if (review == null || "0".equals(Json.str(review, "is_visible"))) {
                    return Backend.Reply.notFound("review " + req.param("review_id"));
                }
                JsonObject view = community.reviewView(review, req.param("user_id"));
                if (Json.str(view, "is_like").isEmpty()) {
                    view.remove("is_like");
                    view.remove("like_id");
                }
                JsonObject phone = phones.byId(Json.str(review, "product_id"));
                view.addProperty("product_name", Json.str(phone, "product_name"));
                view.addProperty("props", Json.str(review, "pros"));
                view.addProperty("popularity", Json.str(review, "views"));
                return view;
            }
        });

        // One more view of a review or a story.
        b.put("review_views/{review_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                return countView(b.store.find("reviews", "review_id", req.param("review_id")), "review");
            }
        });
        b.put("story_views/{story_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                return countView(b.store.find("articles", "id", req.param("story_id")), "story");
            }
        });

        // The stories of a tag (tagged stories screen, a tag tapped in a story), newest first, a
        // page of PAGE, for the viewer profile_id.
        b.get("story/fetch_by_v2/{profile_id}/tags/{tag}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String tag = req.param("tag").trim();
                List<JsonObject> tagged = new ArrayList<>();
                for (JsonObject article : ArticleRoutes.shown(b.store)) {
                    for (String each : Json.str(article, "tags").split(",")) {
                        if (each.trim().equalsIgnoreCase(tag)) {
                            tagged.add(article);
                            break;
                        }
                    }
                }
                return storyPage(community, tagged, req);
            }
        });

        // The stories of an article category (term_id; one without category_names covers all),
        // newest first, a page of PAGE, for the viewer profile_id.
        b.get("story/fetch_by_v2/{profile_id}/categories/{term_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject category = b.store.find("article_categories", "term_id", req.param("term_id"));
                if (category == null) {
                    return Backend.Reply.notFound("article category " + req.param("term_id"));
                }
                List<String> names = Arrays.asList(Json.str(category, "category_names").split(","));
                List<JsonObject> covered = new ArrayList<>();
                for (JsonObject article : ArticleRoutes.shown(b.store)) {
                    if (Json.str(category, "category_names").isEmpty() || names.contains(Json.str(article, "category_name"))) {
                        covered.add(article);
                    }
                }
                return storyPage(community, covered, req);
            }
        });

        // The notification setting categories with their items.
        b.get("kya_naam_doon_iss_API_ka", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                return b.store.table("notification_settings");
            }
        });
    }

    /**
     * The older form of the replies of a comment, reply/show_reply/{profile_id}/{comment_id}: the
     * first page starts with the comment itself (with the story_id and id of its article, or its
     * review_id), then the replies newest first, for the viewer profile_id.
     */
    static Object olderReplies(Store store, Community community, Request req) {
        String viewer = req.param("commentable_type");
        String commentId = req.param("commentable_id");
        JsonObject comment = store.find("comments", "comment_id", commentId);
        if (comment == null) {
            return Backend.Reply.notFound("comment " + commentId);
        }
        int page = req.intParam("page_no", 1);
        JsonArray answer = new JsonArray();
        if (page == 1) {
            JsonObject parent = community.commentView(comment, viewer);
            JsonObject article = store.find("articles", "id", Json.str(comment, "story_id"));
            if (article != null) {
                parent.addProperty("story_id", Json.str(article, "story_id"));
                parent.addProperty("id", Json.str(article, "id"));
            }
            answer.add(parent);
        }
        List<JsonObject> replies = community.replies(commentId);
        Collections.reverse(replies);
        for (JsonObject reply : Json.page(replies, page, PAGE)) {
            answer.add(community.replyView(reply, viewer));
        }
        return answer;
    }

    /**
     * A page of stories as the older lists read them: tags separated by spaces, the picture also
     * as images, and null is_like/like_id when the viewer has not voted.
     */
    private static JsonArray storyPage(Community community, List<JsonObject> articles, Request req) {
        JsonArray answer = new JsonArray();
        for (JsonObject article : Json.page(articles, req.intParam("page_no", 1), PAGE)) {
            JsonObject story = ArticleRoutes.listRow(community, article, req.param("profile_id"));
            story.addProperty("images", Json.str(article, "image_path"));
            story.addProperty("tags", Json.str(article, "tags").replace(',', ' '));
            if (Json.str(story, "is_like").isEmpty()) {
                story.add("is_like", JsonNull.INSTANCE);
                story.add("like_id", JsonNull.INSTANCE);
            }
            answer.add(story);
        }
        return answer;
    }

    /** Comments as the older detail screens read them: each with its replies_values. */
    private static JsonArray withReplies(Community community, List<JsonObject> comments, String viewer) {
        JsonArray answer = new JsonArray();
        for (JsonObject comment : comments) {
            JsonObject view = community.commentView(comment, viewer);
            JsonArray replies = new JsonArray();
            for (JsonObject reply : community.replies(Json.str(comment, "comment_id"))) {
                replies.add(community.replyView(reply, viewer));
            }
            view.add("replies_values", replies);
            answer.add(view);
        }
        return answer;
    }

    private static void removeVotes(Store store, String type, String targetId) {
        JsonArray likes = store.table("likes");
        for (int i = likes.size() - 1; i >= 0; i--) {
            JsonObject like = likes.get(i).getAsJsonObject();
            if (type.equals(Json.str(like, "type")) && targetId.equals(Json.str(like, "target_id"))) {
                likes.remove(i);
            }
        }
    }

    private static Object countView(JsonObject row, String what) {
        if (row == null) {
            return Backend.Reply.notFound(what);
        }
        long views = (long) Json.num(row, "views") + 1;
        row.addProperty("views", String.valueOf(views));
        return Json.obj("status", "success", "views", String.valueOf(views));
    }
}
