// Part of the stand-in backend (stubs/backend): the older main screen and its tabs and drawer screens (server menu, events, brands, top charts, review feed, phone finder options, sign-in).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class OldMainRoutes implements Backend.Routes {

    /** Rows per page of the events, top chart and review feed lists. */
    private static final int PAGE = 10;
    /**
     * The older filter screen (filterScreen/FilterCategoryFragment) reads the categories at these
     * positions as ranges and the others as matches, so the range ("filter") categories go there.
     */
    private static final Set<Integer> RANGE_POSITIONS = new HashSet<>(Arrays.asList(3, 4, 5, 11, 12));

    @Override
    public void register(final Backend b) {
        final Phones phones = new Phones(b.store);
        final Community community = new Community(b.store);

        // The drawer's server item (app_menu.json): the first visible one, 404 when none is.
        b.get("cashify/app_visibility", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                for (JsonObject menu : b.store.rows("app_menu")) {
                    if ("1".equals(Json.str(menu, "menu_status"))) {
                        return Json.pick(menu, "menu_title", "menu_url", "menu_icon_url", "menu_status");
                    }
                }
                return Backend.Reply.notFound("menu");
            }
        });

        // When each icon pack was last changed: [{resource_name, date_modified}].
        b.get("resources_update_info", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                return b.store.table("resources_update");
            }
        });

        // The version the app runs ({version_code, version_name}): its own record (is_active "0"
        // when it must be updated), or the newest release when the code is unknown; {} when there
        // is no release.
        b.post("check_app_update", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject known = b.store.find("app_versions", "version_code", req.param("version_code"));
                if (known != null) {
                    return known;
                }
                JsonObject newest = null;
                for (JsonObject version : b.store.rows("app_versions")) {
                    if (newest == null || Json.num(version, "version_code") > Json.num(newest, "version_code")) {
                        newest = version;
                    }
                }
                return newest == null ? new JsonObject() : newest;
            }
        });

        // A device's push token with its profile (multipart profile_id, android_id, fcm_token); a
        // device keeps one token. Answered "success" as plain text.
        b.post("profile/update_fcm_token_v2", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String token = req.param("fcm_token", "");
                if (token.isEmpty()) {
                    return Backend.Reply.of(400, "failure");
                }
                String androidId = req.param("android_id", "");
                JsonObject row = b.store.find("tokens", "android_id", androidId);
                if (row == null) {
                    row = b.store.insert("tokens", "id", Json.obj("android_id", androidId));
                }
                row.addProperty("token", token);
                row.addProperty("profile_id", req.param("profile_id", "0"));
                row.addProperty("date_updated", Json.now());
                return "success";
            }
        });

        // The events of a country (events.json; an event without country_id is everywhere),
        // newest first, PAGE a page (page_no from 1).
        b.get("events_list", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String country = req.param("country_id", "");
                List<JsonObject> events = new ArrayList<>();
                for (JsonObject event : b.store.rows("events")) {
                    String eventCountry = Json.str(event, "country_id");
                    if (eventCountry.isEmpty() || eventCountry.equals(country)) {
                        events.add(event);
                    }
                }
                Collections.sort(events, newest("created_at"));
                JsonArray answer = new JsonArray();
                for (JsonObject event : Json.page(events, req.intParam("page_no", 1), PAGE)) {
                    answer.add(Json.pick(event, "event_id", "title", "source", "created_at", "tags", "images"));
                }
                return answer;
            }
        });

        // An event ({event_data} on page 1) and a page of the shown articles about it: those
        // sharing a tag with the "tags" asked for (words, '#' dropped), or with the event's own
        // tags when none are asked for; each with the viewer's (profile_id) like.
        b.get("event/{event_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject event = b.store.find("events", "event_id", req.param("event_id"));
                if (event == null) {
                    return Backend.Reply.notFound("event " + req.param("event_id"));
                }
                Set<String> tags = words(req.param("tags", Json.str(event, "tags")));
                List<JsonObject> about = new ArrayList<>();
                for (JsonObject article : ArticleRoutes.shown(b.store)) {
                    for (String tag : Json.str(article, "tags").split(",")) {
                        if (tags.contains(tag.trim().toLowerCase(Locale.US))) {
                            about.add(article);
                            break;
                        }
                    }
                }
                Collections.sort(about, newest("created_at"));
                int page = req.intParam("page_no", 1);
                JsonArray stories = new JsonArray();
                for (JsonObject article : Json.page(about, page, PAGE)) {
                    JsonObject story = ArticleRoutes.listRow(community, article, req.param("profile_id", "0"));
                    story.addProperty("images", Json.str(article, "image_path"));
                    stories.add(story);
                }
                JsonObject answer = Json.obj("stories", stories);
                if (page <= 1) {
                    answer.add("event_data", Json.pick(event, "event_id", "title", "description", "source",
                            "created_at", "tags", "images"));
                }
                return answer;
            }
        });

        // The brand names, A to Z: [{brands}].
        b.get("brands", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                List<String> names = new ArrayList<>();
                for (JsonObject brand : b.store.rows("brands")) {
                    names.add(Json.str(brand, "brand_name"));
                }
                Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
                JsonArray answer = new JsonArray();
                for (String name : names) {
                    answer.add(Json.obj("brands", name));
                }
                return answer;
            }
        });

        // The top charts (trending_categories.json): [{category_id, category_name,
        // category_description}].
        b.get("trending_categories_v1", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonArray answer = new JsonArray();
                for (JsonObject category : b.store.rows("trending_categories")) {
                    answer.add(Json.obj("category_id", (int) Json.num(category, "category_id"),
                            "category_name", Json.str(category, "title"),
                            "category_description", Json.str(category, "description")));
                }
                return answer;
            }
        });

        // A top chart's phones: those whose spec reaches the chart's minimum, best score first,
        // PAGE a page, each with its rank and its lowest price in the country.
        b.get("trending/{category_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject category = b.store.find("trending_categories", "category_id", req.param("category_id"));
                if (category == null) {
                    return Backend.Reply.notFound("category " + req.param("category_id"));
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject phone : phones.all()) {
                    JsonElement value = Phones.spec(phone, Json.str(category, "spec"));
                    if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()
                            && value.getAsDouble() >= Json.num(category, "min")) {
                        found.add(phone);
                    }
                }
                Collections.sort(found, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        return Double.compare(Json.num(y, "score"), Json.num(x, "score"));
                    }
                });
                String country = req.param("country_id", "");
                int page = req.intParam("page_no", 1);
                int rank = (Math.max(page, 1) - 1) * PAGE;
                JsonArray answer = new JsonArray();
                for (JsonObject phone : Json.page(found, page, PAGE)) {
                    double lowest = phones.lowestPrice(phone, country, "");
                    answer.add(Json.obj("category_name", Json.str(category, "title"),
                            "category_description", Json.str(category, "description"),
                            "product_id", Json.str(phone, "product_id"),
                            "product_name", Json.str(phone, "product_name"),
                            "product_order", String.valueOf(++rank),
                            "lowest_price", lowest < 0 ? "" : phones.format(lowest, phones.currencyOf(country))));
                }
                return answer;
            }
        });

        // The review feed (order "feed"; the first segment is the viewer): every visible review,
        // newest first, PAGE a page, with its phone, author, the viewer's vote and whether the
        // viewer follows the author.
        b.get("review/show_review/{profile_id}/feed/{product_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String viewer = req.param("profile_id");
                List<JsonObject> reviews = new ArrayList<>();
                for (JsonObject review : b.store.rows("reviews")) {
                    if (!"0".equals(Json.str(review, "is_visible"))) {
                        reviews.add(review);
                    }
                }
                Collections.sort(reviews, newest("date_added"));
                JsonArray answer = new JsonArray();
                for (JsonObject review : Json.page(reviews, req.intParam("page_no", 1), PAGE)) {
                    JsonObject view = community.reviewView(review, viewer);
                    view.addProperty("product_name", Json.str(phones.byId(Json.str(review, "product_id")), "product_name"));
                    view.addProperty("is_following",
                            community.isFollowing(viewer, Json.str(review, "profile_id")) ? "1" : "0");
                    answer.add(view);
                }
                return answer;
            }
        });

        // The feed's reviewers strip: the users who wrote a visible review, latest reviewer
        // first, PAGE a page: [{profile_id, username, profile_image_url}].
        b.get("profile_feed/{profile_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                List<JsonObject> reviews = new ArrayList<>();
                for (JsonObject review : b.store.rows("reviews")) {
                    if (!"0".equals(Json.str(review, "is_visible"))) {
                        reviews.add(review);
                    }
                }
                Collections.sort(reviews, newest("date_added"));
                Map<String, JsonObject> reviewers = new LinkedHashMap<>();
                for (JsonObject review : reviews) {
                    JsonObject user = community.user(Json.str(review, "profile_id"));
                    if (user != null && !reviewers.containsKey(Json.str(user, "profile_id"))) {
                        reviewers.put(Json.str(user, "profile_id"), Json.pick(user, "profile_id", "username", "profile_image_url"));
                    }
                }
                return Json.array(Json.page(new ArrayList<>(reviewers.values()), req.intParam("page_no", 1), PAGE));
            }
        });

        // The phone finder's categories (filter_options.json without the price range), the range
        // categories at the positions the older filter screen reads as ranges.
        b.get("filter_options", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                List<JsonObject> matches = new ArrayList<>();
                List<JsonObject> ranges = new ArrayList<>();
                for (JsonObject option : b.store.rows("filter_options")) {
                    String type = Json.str(Json.objAt(option, "category"), "type");
                    if ("match".equals(type)) {
                        matches.add(option);
                    } else if ("filter".equals(type)) {
                        ranges.add(option);
                    }
                }
                JsonArray answer = new JsonArray();
                while (!matches.isEmpty() || !ranges.isEmpty()) {
                    boolean range = RANGE_POSITIONS.contains(answer.size()) ? !ranges.isEmpty() : matches.isEmpty();
                    answer.add((range ? ranges : matches).remove(0).deepCopy());
                }
                return answer;
            }
        });

        // Sign-in: the profile of the Firebase user (multipart firebase_id), {} for a new user.
        b.post("profile/already_registered_v2", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String firebaseId = req.param("firebase_id", "");
                JsonObject user = firebaseId.isEmpty() ? null : b.store.find("users", "firebase_id", firebaseId);
                return user == null ? new JsonObject() : profile(user);
            }
        });

        // Registration (multipart, the profile form's fields): stores the user, answers its
        // profile with newly_inserted_row_id.
        b.post("profile/new", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String firebaseId = req.param("firebase_id", "");
                String username = req.param("username", "");
                if (firebaseId.isEmpty() || username.isEmpty()) {
                    return Backend.Reply.badRequest("firebase_id and username are required");
                }
                if (b.store.find("users", "firebase_id", firebaseId) != null) {
                    return Backend.Reply.badRequest("already registered");
                }
                JsonObject user = new JsonObject();
                for (String key : new String[]{"username", "first_name", "last_name", "email", "mobile", "gender",
                        "DOB", "about_me", "profile_image_url", "login_type", "firebase_id", "subscribed_to_newsletter"}) {
                    user.addProperty(key, req.param(key, ""));
                }
                user.addProperty("token", req.param("login_token", ""));
                user.addProperty("is_expert_reviewer", "0");
                user.addProperty("date_added", Json.now());
                user.addProperty("date_updated", Json.now());
                b.store.insert("users", "profile_id", user);
                JsonObject answer = profile(user);
                answer.addProperty("newly_inserted_row_id", Json.str(user, "profile_id"));
                return answer;
            }
        });
    }

    /** A user as the sign-in answers read it. */
    private static JsonObject profile(JsonObject user) {
        JsonObject profile = Json.pick(user, "profile_id", "username", "first_name", "last_name", "email", "mobile",
                "gender", "DOB", "about_me", "profile_image_url", "login_type", "subscribed_to_newsletter");
        profile.addProperty("login_token", Json.str(user, "token"));
        return profile;
    }

    /** The lower-case words of a tag list such as "#nova #camera" or "nova camera". */
    private static Set<String> words(String tags) {
        Set<String> words = new HashSet<>();
        for (String word : tags.replace("#", " ").toLowerCase(Locale.US).split("[\\s,]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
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
