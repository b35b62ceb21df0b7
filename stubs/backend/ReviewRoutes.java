// Part of the stand-in backend (stubs/backend): writing and editing reviews, a user's reviews and articles, username check, profile edits, followers and followings.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class ReviewRoutes implements Backend.Routes {

    /** Rows per page of the lists below. */
    private static final int PAGE = 10;

    /** The review fields a reviewer fills in (the app's review body). */
    private static final String[] REVIEW_FIELDS = {"title", "description", "device_name", "average_rating",
            "phone_type", "date_of_purchase", "display", "camera", "performance", "UI", "design", "battery",
            "about_brand", "pros", "cons", "phone_for"};

    /** The profile fields a profile form sends. */
    private static final String[] PROFILE_FIELDS = {"username", "first_name", "last_name", "email", "mobile",
            "gender", "DOB", "about_me", "profile_image_url", "subscribed_to_newsletter"};

    @Override
    public void register(final Backend b) {
        final Phones phones = new Phones(b.store);
        final Community community = new Community(b.store);

        // The visible reviews a profile wrote (the first segment is that profile, the last the
        // viewer, as MrPhoneServices names the path), newest first, PAGE a page, each with its
        // phone, author and the viewer's vote.
        b.get("review/show_review/{target_profile_id}/profile_id/{viewer_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                List<JsonObject> reviews = new ArrayList<>();
                for (JsonObject review : b.store.where("reviews", "profile_id", req.param("target_profile_id"))) {
                    if (!"0".equals(Json.str(review, "is_visible"))) {
                        reviews.add(review);
                    }
                }
                Collections.sort(reviews, newest("date_added"));
                JsonArray answer = new JsonArray();
                for (JsonObject review : Json.page(reviews, req.intParam("page_no", 1), PAGE)) {
                    JsonObject view = community.reviewView(review, req.param("viewer_id"));
                    view.addProperty("product_name", Json.str(phones.byId(Json.str(review, "product_id")), "product_name"));
                    answer.add(view);
                }
                return answer;
            }
        });

        // A new review (JSON body: the reviewer's fields with profile_id and product_id); it shows
        // at once in the phone's and the author's review lists.
        b.post("review/add", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String profileId = req.param("profile_id", "");
                String productId = req.param("product_id", "").trim();
                if (community.user(profileId) == null) {
                    return Backend.Reply.badRequest("unknown profile_id " + profileId);
                }
                if (phones.byId(productId) == null) {
                    return Backend.Reply.badRequest("unknown product_id " + productId);
                }
                if (req.param("title", "").trim().isEmpty()) {
                    return Backend.Reply.badRequest("title is required");
                }
                JsonObject review = Json.obj("product_id", productId, "profile_id", profileId);
                for (String key : REVIEW_FIELDS) {
                    review.addProperty(key, req.param(key, ""));
                }
                review.addProperty("is_visible", "1");
                review.addProperty("views", "0");
                review.addProperty("date_added", Json.now());
                review.addProperty("date_updated", Json.now());
                b.store.insert("reviews", "review_id", review);
                return Json.obj("status", "success", "review_id", Json.str(review, "review_id"));
            }
        });

        // An edit of a review: the fields the body carries replace the stored ones.
        b.put("review/edit/{review_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject review = b.store.find("reviews", "review_id", req.param("review_id"));
                if (review == null) {
                    return Backend.Reply.notFound("review " + req.param("review_id"));
                }
                for (String key : REVIEW_FIELDS) {
                    String value = req.param(key);
                    if (value != null) {
                        review.addProperty(key, value);
                    }
                }
                review.addProperty("date_updated", Json.now());
                return Json.obj("status", "success", "review_id", Json.str(review, "review_id"));
            }
        });

        // The articles a profile wrote, newest first, PAGE a page, with the viewer's (second
        // segment) likes: {all_articles, total_articles}.
        b.get("bloggers/articles/{target_profile_id}/{product_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                List<JsonObject> articles = b.store.where("articles", "author_id", req.param("target_profile_id"));
                Collections.sort(articles, newest("created_at"));
                JsonArray page = new JsonArray();
                for (JsonObject article : Json.page(articles, req.intParam("page_no", 1), PAGE)) {
                    page.add(ArticleRoutes.listRow(community, article, req.param("product_id")));
                }
                return Json.obj("all_articles", page, "total_articles", String.valueOf(articles.size()));
            }
        });

        // Whether a username is free ({is_available: 1 or 0}); names are compared ignoring case.
        b.get("check_username/{username}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                return Json.obj("is_available", usernameOwner(b, req.param("username")) == null ? 1 : 0);
            }
        });

        // An edit of a profile (multipart, the profile form's fields; "NULL" stands for empty).
        // A username another profile holds is refused.
        b.put("profile/update/{profile_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject user = community.user(req.param("profile_id"));
                if (user == null) {
                    return Backend.Reply.notFound("profile " + req.param("profile_id"));
                }
                JsonObject owner = usernameOwner(b, value(req, "username"));
                if (owner != null && owner != user) {
                    return Backend.Reply.badRequest("username already taken");
                }
                for (String key : PROFILE_FIELDS) {
                    String value = value(req, key);
                    if (value != null) {
                        user.addProperty(key, value);
                    }
                }
                user.addProperty("date_updated", Json.now());
                JsonObject answer = Json.pick(user, "profile_id", "username", "first_name", "last_name", "email",
                        "mobile", "gender", "DOB", "about_me", "profile_image_url", "login_type",
                        "subscribed_to_newsletter", "firebase_id");
                answer.addProperty("login_token", Json.str(user, "token"));
                answer.addProperty("newly_inserted_row_id", Json.str(user, "profile_id"));
                return answer;
            }
        });

        // The profiles following profile_id, latest follow first, PAGE a page.
        b.get("followers/{profile_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                return follows(b, community, "profile_id", req.param("profile_id"), "follower_id", req.intParam("page_no", 1));
            }
        });

        // The profiles profile_id follows, latest follow first, PAGE a page.
        b.get("following/{profile_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                return follows(b, community, "follower_id", req.param("profile_id"), "profile_id", req.intParam("page_no", 1));
            }
        });
    }

    /** The user holding username (ignoring case), or null. */
    private static JsonObject usernameOwner(Backend b, String username) {
        if (username == null || username.trim().isEmpty()) {
            return null;
        }
        for (JsonObject user : b.store.rows("users")) {
            if (Json.str(user, "username").toLowerCase(Locale.US).equals(username.trim().toLowerCase(Locale.US))) {
                return user;
            }
        }
        return null;
    }

    /** A form value, "" for the app's "NULL", null when it was not sent. */
    private static String value(Request req, String key) {
        String value = req.param(key);
        return "NULL".equals(value) ? "" : value;
    }

    /** The other side (otherKey) of the follows whose key is id, as profile rows. */
    private static JsonArray follows(Backend b, Community community, String key, String id, String otherKey, int page) {
        List<JsonObject> rows = b.store.where("follows", key, id);
        Collections.sort(rows, newest("date_added"));
        JsonArray answer = new JsonArray();
        for (JsonObject follow : Json.page(rows, page, PAGE)) {
            JsonObject user = community.user(Json.str(follow, otherKey));
            if (user != null) {
                answer.add(Json.pick(user, "profile_id", "username", "first_name", "last_name", "profile_image_url"));
            }
        }
        return answer;
    }

    private static Comparator<JsonObject> newest(final String dateKey) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Json.str(y, dateKey).compareTo(Json.str(x, dateKey));
            }
        };
    }
}
