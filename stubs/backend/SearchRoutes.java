// Part of the stand-in backend (stubs/backend): search endpoints (products by name, recommended products, articles, tags, user names).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class SearchRoutes implements Backend.Routes {

    /** Most results any search returns. */
    private static final int MAX_RESULTS = 20;
    /** How many recommended products are listed. */
    private static final int RECOMMENDED = 6;

    @Override
    public void register(final Backend b) {
        final Phones phones = new Phones(b.store);

        // Products whose name (or brand) contains the text; names that start with it first.
        b.get("elsearch_v2", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                final String text = lower(req.param("tobesearch"));
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject phone : phones.all()) {
                    if (!text.isEmpty() && (lower(Json.str(phone, "product_name")).contains(text)
                            || lower(Json.str(phone, "brand")).contains(text))) {
                        found.add(phone);
                    }
                }
                Collections.sort(found, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        boolean xs = lower(Json.str(x, "product_name")).startsWith(text);
                        boolean ys = lower(Json.str(y, "product_name")).startsWith(text);
                        return xs == ys ? Json.str(x, "product_name").compareTo(Json.str(y, "product_name")) : xs ? -1 : 1;
                    }
                });
                return searchRows(phones, found, req.param("country_id"), req.param("currency_id"));
            }
        });

        // The most viewed phones that are sold in the country.
        b.get("recommended_products_v2", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String country = req.param("country_id");
                List<JsonObject> sold = new ArrayList<>();
                for (JsonObject phone : phones.all()) {
                    if (phones.lowestPrice(phone, country, "") >= 0) {
                        sold.add(phone);
                    }
                }
                Collections.sort(sold, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        return Double.compare(Json.num(y, "views"), Json.num(x, "views"));
                    }
                });
                return searchRows(phones, sold.subList(0, Math.min(RECOMMENDED, sold.size())), country, "");
            }
        });

        // Articles whose title or tags contain the text, newest first.
        b.get("story_search", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                return articles(b.store, req.param("q"), true);
            }
        });

        // Articles carrying a tag that contains the text, newest first.
        b.get("tags_search", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                return articles(b.store, req.param("q"), false);
            }
        });

        // Users whose user name or name contains the text.
        b.get("username_search", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String text = lower(req.param("q"));
                JsonArray answer = new JsonArray();
                for (JsonObject user : b.store.rows("users")) {
                    String name = lower(Json.str(user, "username") + " " + Json.str(user, "first_name") + " " + Json.str(user, "last_name"));
                    if (!text.isEmpty() && name.contains(text) && answer.size() < MAX_RESULTS) {
                        JsonObject row = Json.pick(user, "profile_id", "username", "first_name", "profile_image_url", "date_added");
                        row.addProperty("username_link", "@" + Json.str(user, "username"));
                        answer.add(row);
                    }
                }
                return answer;
            }
        });
    }

    /** Search rows: {product_id, product_name, score, lowest_affiliate_price{affiliate_id, affiliate_name, affiliate_price}}. */
    private static JsonArray searchRows(Phones phones, List<JsonObject> list, String country, String currency) {
        JsonArray answer = new JsonArray();
        for (JsonObject phone : list) {
            if (answer.size() == MAX_RESULTS) {
                break;
            }
            JsonObject row = Json.pick(phone, "product_id", "product_name", "score");
            List<JsonObject> prices = phones.prices(phone, country, currency);
            JsonObject lowest = new JsonObject();
            if (!prices.isEmpty()) {
                JsonObject price = prices.get(0);
                lowest = Json.obj("affiliate_id", Json.str(price, "affiliate_id"),
                        "affiliate_name", Json.str(price, "affiliate_name"),
                        "affiliate_price", phones.format(Json.num(price, "price"), Json.str(price, "currency_id")));
            }
            row.add("lowest_affiliate_price", lowest);
            answer.add(row);
        }
        return answer;
    }

    private static JsonArray articles(Store store, String query, boolean titles) {
        String text = lower(query);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : store.rows("articles")) {
            boolean hit = false;
            for (String tag : Json.str(article, "tags").split(",")) {
                hit |= lower(tag.trim()).contains(text);
            }
            if (titles) {
                hit |= lower(Json.str(article, "title")).contains(text);
            }
            if (!text.isEmpty() && hit) {
                found.add(article);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Json.str(y, "created_at").compareTo(Json.str(x, "created_at"));
            }
        });
        JsonArray answer = new JsonArray();
        for (JsonObject article : found.subList(0, Math.min(MAX_RESULTS, found.size()))) {
            answer.add(Json.pick(article, "id", "story_id", "title", "link", "source", "image_path", "tags", "created_at"));
        }
        return answer;
    }

    private static String lower(String value) {
        return value == null ? "" : value.trim().toLowerCase(Locale.US);
    }
}
