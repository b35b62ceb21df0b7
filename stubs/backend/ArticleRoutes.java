// Part of the stand-in backend (stubs/backend): article endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Articles (articles.json) are shown when display is "1". Their likes ("story" votes) and
 * comments name them by their id, which the app sends as story_id. An article category
 * (article_categories.json) covers the articles whose category_name is one of its
 * category_names; a category without category_names covers every article.
 */
public final class ArticleRoutes implements Backend.Routes {

    /** Articles per page of a list. */
    private static final int PAGE = 10;
    /** Comments an article's detail carries (the newest). */
    private static final int DETAIL_COMMENTS = 4;
    /** Similar articles an article's detail carries. */
    private static final int SIMILAR = 5;

    @Override
    public void register(final Backend b) {
        final Community community = new Community(b.store);
        final Phones phones = new Phones(b.store);

        // The article a share link's slug names.
        b.get("story/slug/{profile_id}/{slug}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject article = b.store.find("articles", "slug", req.param("slug"));
                if (article == null) {
                    return Backend.Reply.notFound("article " + req.param("slug"));
                }
                JsonObject answer = Json.pick(article, "id", "story_id", "title", "slug", "created_at");
                answer.addProperty("cover_image", Json.str(article, "image_path"));
                return answer;
            }
        });

        // The article categories, in the order of the data.
        b.get("article_categories", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonArray answer = new JsonArray();
                for (JsonObject category : b.store.rows("article_categories")) {
                    answer.add(Json.pick(category, "term_id", "name", "url", "selected_icon", "unselected_icon"));
                }
                return answer;
            }
        });

        // One page of the articles of a category (term_id), newest first, for the viewer
        // profile_id.
        b.get("story/category/{term_id}/{profile_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject category = b.store.find("article_categories", "term_id", req.param("term_id"));
                if (category == null) {
                    return Backend.Reply.notFound("article category " + req.param("term_id"));
                }
                List<String> names = Json.str(category, "category_names").isEmpty()
                        ? null : Arrays.asList(Json.str(category, "category_names").split(","));
                List<JsonObject> articles = new ArrayList<>();
                for (JsonObject article : shown(b.store)) {
                    if (names == null || names.contains(Json.str(article, "category_name"))) {
                        articles.add(article);
                    }
                }
                JsonArray answer = new JsonArray();
                for (JsonObject article : Json.page(articles, req.intParam("page_no", 1), PAGE)) {
                    answer.add(listRow(community, article, req.param("profile_id")));
                }
                return answer;
            }
        });

        // An article (named by story_id and its id) with its author, the viewer's like, its
        // newest comments and the similar articles: the shown ones sharing its category or a tag.
        b.get("story/fetch_by_v2/{profile_id}/detailed_info/{story_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject article = b.store.find("articles", "id", req.param("id"));
                if (article == null || !Json.str(article, "story_id").equals(req.param("story_id"))) {
                    return Backend.Reply.notFound("article " + req.param("story_id") + "/" + req.param("id"));
                }
                String viewer = req.param("profile_id");
                String id = Json.str(article, "id");
                JsonObject detail = Json.pick(article, "id", "story_id", "title", "description", "category_name",
                        "created_at", "author_id", "author_name", "image_path", "source", "link");
                detail.addProperty("url", Json.str(article, "slug"));
                detail.addProperty("author_profile_id",
                        community.user(Json.str(article, "author_id")) == null ? "" : Json.str(article, "author_id"));
                community.addVotes(detail, "story", id, viewer);
                Community.omitMissingVote(detail); // the older story screen reads null

                List<JsonObject> comments = community.comments("story_id", id);
                detail.addProperty("comments", String.valueOf(comments.size()));
                Collections.reverse(comments);
                JsonArray latest = new JsonArray();
                for (JsonObject comment : Json.page(comments, 1, DETAIL_COMMENTS)) {
                    latest.add(community.commentView(comment, viewer));
                }
                detail.add("comments_value", latest);

                List<String> tags = Arrays.asList(Json.str(article, "tags").split(","));
                JsonArray similar = new JsonArray();
                for (JsonObject other : shown(b.store)) {
                    if (similar.size() == SIMILAR || Json.str(other, "id").equals(id)) {
                        continue;
                    }
                    boolean related = Json.str(other, "category_name").equals(Json.str(article, "category_name"));
                    for (String tag : Json.str(other, "tags").split(",")) {
                        related |= tags.contains(tag);
                    }
                    if (related) {
                        JsonObject row = Json.pick(other, "id", "story_id", "title", "image_path", "created_at");
                        row.addProperty("description", Json.str(other, "description").replaceAll("<[^>]*>", ""));
                        row.addProperty("comments", String.valueOf(community.comments("story_id", Json.str(other, "id")).size()));
                        similar.add(row);
                    }
                }
                detail.add("similar_articles", similar);
                // the same under the names the older story screen reads
                detail.addProperty("cover_image", Json.str(article, "image_path"));
                detail.addProperty("author", Json.str(article, "author_name"));
                detail.addProperty("tag", Json.str(article, "tags").replace(',', ' '));
                detail.add("more_stories", similar);
                return detail;
            }
        });

        // The deals shown under an article (its id): for each phone the article links, the
        // cheapest shop offer in the country.
        b.get("story/widget_deals/{id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject article = b.store.find("articles", "id", req.param("id"));
                if (article == null) {
                    return Backend.Reply.notFound("article " + req.param("id"));
                }
                String countryId = req.param("country_id", "");
                String currencyId = phones.currencyOf(countryId);
                JsonArray answer = new JsonArray();
                for (String productId : Json.str(article, "product_ids_to_be_linked").split(",")) {
                    JsonObject phone = phones.byId(productId.trim());
                    if (phone == null) {
                        continue;
                    }
                    List<JsonObject> prices = phones.prices(phone, countryId, currencyId);
                    if (prices.isEmpty()) {
                        continue;
                    }
                    JsonObject price = prices.get(0);
                    JsonObject shop = b.store.find("affiliates", "affiliate_id", Json.str(price, "affiliate_id"));
                    answer.add(Json.obj(
                            "affiliate_id", (int) Json.num(price, "affiliate_id"),
                            "affiliate_name", Json.str(price, "affiliate_name"),
                            "affiliate_logo", Json.str(shop, "affiliate_logo"),
                            "country_id", (int) Json.num(price, "country_id"),
                            "title", Json.str(phone, "product_name"),
                            "description", phones.format(Json.num(price, "price"), Json.str(price, "currency_id")),
                            "mrp_amount", phones.format(Json.num(price, "mrp"), Json.str(price, "currency_id")),
                            "offers", Json.str(price, "offer"),
                            "button_text", "BUY",
                            "click_url", Json.str(price, "url"),
                            "image_url", "",
                            "layout_type", 1));
                }
                return answer;
            }
        });

        // A like ("1") or unlike ("0") of an article by a profile; a second vote changes the
        // first. Answered with the stored vote ({id, story_id, profile_id, is_like}).
        b.post("story/like", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String storyId = req.param("story_id", "");
                String profileId = req.param("profile_id", "");
                if (b.store.find("articles", "id", storyId) == null) {
                    return Backend.Reply.notFound("article " + storyId);
                }
                if (community.user(profileId) == null) {
                    return Backend.Reply.badRequest("unknown profile_id " + profileId);
                }
                JsonObject vote = community.castVote("story", storyId, profileId, req.param("is_like", "1"));
                return Json.obj("id", Json.str(vote, "like_id"), "story_id", storyId, "profile_id", profileId,
                        "is_like", Json.str(vote, "is_like"));
            }
        });
    }

    /** The shown articles, newest first. */
    static List<JsonObject> shown(Store store) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject article : store.rows("articles")) {
            if ("1".equals(Json.str(article, "display"))) {
                shown.add(article);
            }
        }
        Collections.sort(shown, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Json.str(y, "created_at").compareTo(Json.str(x, "created_at"));
            }
        });
        return shown;
    }

    /** An article as the lists read it: with the viewer's like and the comment count. */
    static JsonObject listRow(Community community, JsonObject article, String viewer) {
        JsonObject row = article.deepCopy();
        row.remove("slug");
        String id = Json.str(article, "id");
        community.addVotes(row, "story", id, viewer);
        row.addProperty("comments", String.valueOf(community.comments("story_id", id).size()));
        row.addProperty("time_ago", Json.str(article, "created_at"));
        row.add("multiple_images", new JsonArray());
        return row;
    }
}
