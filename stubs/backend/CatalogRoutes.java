// Part of the stand-in backend (stubs/backend): catalogue endpoints (new releases, filters and phone finder, filter options, product overview).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CatalogRoutes implements Backend.Routes {

    /** Phones per page of new releases. */
    private static final int RELEASES_PAGE = 10;

    @Override
    public void register(final Backend b) {
        final Phones phones = new Phones(b.store);
        final Community community = new Community(b.store);

        // Latest phones, newest first, grouped by launch month: [{month, products}].
        b.get("new_releases_v2", new Backend.Handler() {
            @Override
            public Object handle(Request req) throws ParseException {
                List<JsonObject> list = phones.all();
                Collections.sort(list, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        return Json.str(y, "launch_date").compareTo(Json.str(x, "launch_date"));
                    }
                });
                Map<String, JsonArray> months = new LinkedHashMap<>();
                SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                SimpleDateFormat out = new SimpleDateFormat("MMMM yyyy", Locale.US);
                for (JsonObject phone : Json.page(list, req.intParam("page_no", 1), RELEASES_PAGE)) {
                    String month = out.format(in.parse(Json.str(phone, "launch_date")));
                    if (!months.containsKey(month)) {
                        months.put(month, new JsonArray());
                    }
                    months.get(month).add(phones.row(phone, req.param("country_id"), req.param("currency_id")));
                }
                JsonArray answer = new JsonArray();
                for (Map.Entry<String, JsonArray> month : months.entrySet()) {
                    answer.add(Json.obj("month", month.getKey(), "products", month.getValue()));
                }
                return answer;
            }
        });

        // Filter screen and phone finder: the body is {"alpha": [match clauses], "beta": [bool/should
        // range groups]}; min_price/max_price (both 0 = no price filter) apply to the lowest shop
        // price in the country/currency. Best score first.
        b.post("filter", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String country = req.query.get("country_id");
                String currency = req.query.get("currency_id");
                double min = number(req.query.get("min_price"));
                double max = number(req.query.get("max_price"));
                JsonObject filter = req.jsonObject();
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject phone : phones.all()) {
                    if (!matches(phone, filter)) {
                        continue;
                    }
                    if (min > 0 || max > 0) {
                        double price = phones.lowestPrice(phone, country, currency);
                        if (price < 0 || price < min || (max > 0 && price > max)) {
                            continue;
                        }
                    }
                    found.add(phone);
                }
                Collections.sort(found, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        return Double.compare(Json.num(y, "score"), Json.num(x, "score"));
                    }
                });
                JsonArray answer = new JsonArray();
                for (JsonObject phone : found) {
                    JsonObject row = phones.row(phone, country, currency);
                    // the older phone finder reads a row as {id, name, launch_date, date_added, announce_date}
                    row.addProperty("id", Json.str(phone, "product_id"));
                    row.addProperty("name", Json.str(phone, "product_name"));
                    row.addProperty("announce_date", Json.str(phone, "announced_date"));
                    answer.add(row);
                }
                return answer;
            }
        });

        // Filter options plus, per currency, the price range the phones' shop prices span.
        b.get("filter_options_v2", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonArray ranges = new JsonArray();
                for (JsonObject currency : b.store.rows("currencies")) {
                    String currencyId = Json.str(currency, "currency_id");
                    double low = -1;
                    double high = -1;
                    for (JsonObject phone : phones.all()) {
                        double price = phones.lowestPrice(phone, "", currencyId);
                        if (price >= 0) {
                            low = low < 0 ? price : Math.min(low, price);
                            high = Math.max(high, price);
                        }
                    }
                    JsonObject range = Json.obj("currency_id", Integer.parseInt(currencyId),
                            "currency", Json.str(currency, "currency"),
                            "display_currency", Json.str(currency, "currency_symbol"),
                            "category_display_value", "Price",
                            "is_visible_for_filter", String.valueOf(low >= 0),
                            "date_updated", Json.now());
                    double floor = Math.max(0, low);
                    double ceiling = Math.max(0, high);
                    range.addProperty("filter_min_value", floor);
                    range.addProperty("filter_max_value", ceiling);
                    range.addProperty("filter_default_min_value", floor);
                    range.addProperty("filter_default_max_value", ceiling);
                    ranges.add(range);
                }
                return Json.obj("filter_options", b.store.table("filter_options"),
                        "affiliate_price_range", ranges);
            }
        });

        // The product page: details, specs, prices in the viewer's country, similar phones,
        // reviews and linked articles.
        b.get("product_overview/{profile_id}/{product_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject phone = phones.byId(req.param("product_id"));
                if (phone == null) {
                    return Backend.Reply.notFound("product " + req.param("product_id"));
                }
                String viewer = req.param("profile_id");
                // the country asked for (the price tab's), else the viewer's
                String country = req.query.get("country_id");
                if (country == null || country.isEmpty() || "0".equals(country)) {
                    country = Json.str(community.user(viewer), "country_id");
                }
                if (country.isEmpty()) {
                    country = "1";
                }
                return overview(b.store, phones, community, phone, viewer, country);
            }
        });
    }

    /** Every alpha clause and every beta group must hold (see the filter route). */
    static boolean matches(JsonObject phone, JsonObject filter) {
        for (JsonElement clause : Json.arrAt(filter, "alpha")) {
            JsonObject match = Json.objAt(clause.getAsJsonObject(), "match");
            for (Map.Entry<String, JsonElement> field : match.entrySet()) {
                if (!matchesWords(Phones.spec(phone, field.getKey()), field.getValue().getAsString())) {
                    return false;
                }
            }
        }
        for (JsonElement group : Json.arrAt(filter, "beta")) {
            JsonArray should = Json.arrAt(Json.objAt(group.getAsJsonObject(), "bool"), "should");
            if (should.size() == 0) {
                continue;
            }
            boolean any = false;
            for (JsonElement clause : should) {
                JsonObject range = Json.objAt(clause.getAsJsonObject(), "range");
                for (Map.Entry<String, JsonElement> field : range.entrySet()) {
                    JsonElement value = Phones.spec(phone, field.getKey());
                    JsonObject bounds = field.getValue().getAsJsonObject();
                    if (value != null && value.isJsonPrimitive()
                            && value.getAsDouble() >= Json.num(bounds, "gte")
                            && value.getAsDouble() <= Json.num(bounds, "lte")) {
                        any = true;
                    }
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** Like a full-text match: some word of the query is a word of the value. */
    private static boolean matchesWords(JsonElement value, String query) {
        if (value == null || value.isJsonNull()) {
            return false;
        }
        List<String> words = new ArrayList<>();
        for (String word : value.getAsString().toLowerCase(Locale.US).split("\\s+")) {
            words.add(word);
        }
        for (String word : query.toLowerCase(Locale.US).split("\\s+")) {
            if (words.contains(word)) {
                return true;
            }
        }
        return false;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String scoreText(double score) {
        return score >= 80 ? "Excellent" : score >= 65 ? "Good" : "Average";
    }

    static String scoreColor(double score) {
        return score >= 80 ? "#2e7d32" : score >= 65 ? "#f9a825" : "#c62828";
    }

    private static JsonObject overview(Store store, Phones phones, Community community, JsonObject phone,
                                       String viewer, String country) {
        String productId = Json.str(phone, "product_id");
        String currency = phones.currencyOf(country);
        JsonObject o = Json.pick(phone, "product_id", "product_name", "brand", "score", "views", "no_of_images", "verdict");
        o.addProperty("product_detail_description", Json.str(phone, "description"));

        // specs and key features
        JsonArray specs = new JsonArray();
        for (JsonElement element : Json.arrAt(phone, "specs")) {
            JsonObject spec = element.getAsJsonObject().deepCopy();
            double score = Json.num(spec, "score");
            spec.addProperty("score_text", scoreText(score));
            spec.addProperty("score_color_code", scoreColor(score));
            specs.add(spec);
        }
        o.add("specs", specs);
        JsonArray brief = new JsonArray();
        StringBuilder keyFeatures = new StringBuilder();
        for (JsonElement element : Json.arrAt(phone, "key_features")) {
            JsonObject feature = element.getAsJsonObject();
            double score = Json.num(feature, "category_score");
            String line1 = Json.str(feature, "l_text") + " " + Json.str(feature, "r_text");
            brief.add(Json.obj("category_name", Json.str(feature, "category_name"), "line_1", line1,
                    "line_2", Json.str(feature, "line_2"), "score", Json.str(feature, "category_score"),
                    "score_text", scoreText(score), "score_color_code", scoreColor(score)));
            // joined as the app joins list parts (the older overview splits them on it)
            keyFeatures.append(keyFeatures.length() == 0 ? "" : OldPhoneRoutes.LIST_SEPARATOR)
                    .append(Json.str(feature, "category_name")).append(": ").append(line1);
        }
        o.add("spec_brief_info", brief);
        o.addProperty("key_features", keyFeatures.toString());

        // prices in the country
        List<JsonObject> offers = phones.prices(phone, country, currency);
        o.add("lowest_affiliate_price", phones.lowestAffiliate(phone, country, currency));
        o.add("all_affiliate_price", phones.allAffiliates(phone, country, currency));
        JsonArray converted = new JsonArray();
        for (JsonElement element : Json.arrAt(phone, "launch_prices")) {
            JsonObject launch = element.getAsJsonObject();
            converted.add(Json.obj("currency", phones.currencyCode(Json.str(launch, "currency_id")),
                    "currency_id", Json.str(launch, "currency_id"),
                    "launch_price", phones.format(Json.num(launch, "price"), Json.str(launch, "currency_id"))));
        }
        JsonObject launch = phones.launchPrice(phone, country, currency);
        JsonObject prices = Json.obj("category_name", Json.str(phone, "brand"),
                "converted_launch_prices", converted,
                "launch_price", Json.str(launch, "price"),
                "launch_price_currency", phones.currencyCode(currency),
                "launch_price_formatted", launch == null ? "" : phones.format(Json.num(launch, "price"), currency),
                "launch_price_note", "",
                "lowest_price", offers.isEmpty() ? "" : phones.format(Json.num(offers.get(0), "price"), currency),
                "no_of_offers", String.valueOf(offers.size()));
        o.add("prices_data", prices);
        o.addProperty("price_section_description", offers.isEmpty()
                ? Json.str(phone, "product_name") + " is not sold in your country yet."
                : Json.str(phone, "product_name") + " is sold by " + offers.size() + " shop(s), from "
                + phones.format(Json.num(offers.get(0), "price"), currency) + ".");
        JsonArray widgets = new JsonArray();
        JsonArray searchLinks = new JsonArray();
        for (JsonObject affiliate : store.where("affiliates", "country_id", country)) {
            searchLinks.add(Json.obj("affiliate_name", Json.str(affiliate, "affiliate_name"),
                    "affiliate_search_url", Json.str(affiliate, "search_url") + Json.str(phone, "product_name").replace(' ', '+')));
        }
        for (JsonObject offer : offers) {
            JsonObject affiliate = store.find("affiliates", "affiliate_id", Json.str(offer, "affiliate_id"));
            widgets.add(Json.obj("affiliate_id", Json.str(offer, "affiliate_id"),
                    "affiliate_name", Json.str(offer, "affiliate_name"),
                    "affiliate_logo", Json.str(affiliate, "affiliate_logo"),
                    "button_text", "Buy now", "click_url", Json.str(offer, "url"), "country_id", country,
                    "title", Json.str(phone, "product_name"), "description", Json.str(offer, "offer"),
                    "offers", Json.str(offer, "offer"),
                    "mrp_amount", phones.format(Json.num(offer, "mrp"), currency),
                    "image_url", "", "date_added", Json.str(phone, "date_added"), "date_modified", Json.str(phone, "date_added")));
        }
        o.add("affiliate_widget", widgets);
        o.add("affiliate_search_links", searchLinks);

        // other phones: same brand, and the nearest in price
        JsonArray sameBrand = new JsonArray();
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject other : phones.all()) {
            if (Json.str(other, "product_id").equals(productId)) {
                continue;
            }
            others.add(other);
            if (Json.str(other, "brand_id").equals(Json.str(phone, "brand_id"))) {
                sameBrand.add(small(phones, other, country, currency));
            }
        }
        final double price = Json.num(phones.launchPrice(phone, country, currency), "price");
        final Phones p = phones;
        final String c = country;
        final String cur = currency;
        Collections.sort(others, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Double.compare(Math.abs(Json.num(p.launchPrice(x, c, cur), "price") - price),
                        Math.abs(Json.num(p.launchPrice(y, c, cur), "price") - price));
            }
        });
        JsonArray similar = new JsonArray();
        for (JsonObject other : others.subList(0, Math.min(3, others.size()))) {
            similar.add(small(phones, other, country, currency));
        }
        o.add("products_of_same_brand", sameBrand);
        o.add("similar_products", similar);

        // reviews
        JsonObject rating = phones.userRating(productId);
        o.addProperty("average_rating", Json.str(rating, "average_rating"));
        o.addProperty("review_count", Json.str(rating, "review_count"));
        JsonObject stars = new JsonObject();
        for (int star = 1; star <= 5; star++) {
            stars.addProperty("star_" + star, (int) Json.num(rating, "star_" + star));
        }
        o.add("star_count", stars);
        JsonArray reviews = new JsonArray();
        String ownReview = null;
        for (JsonObject review : phones.reviews(productId)) {
            reviews.add(community.reviewView(review, viewer));
            if (Json.str(review, "profile_id").equals(viewer)) {
                ownReview = Json.str(review, "review_id");
            }
        }
        o.add("user_reviews", reviews);
        o.addProperty("review_id", ownReview);

        // linked articles
        JsonArray stories = new JsonArray();
        JsonArray youtube = new JsonArray();
        JsonArray withoutYoutube = new JsonArray();
        JsonObject expert = null;
        for (JsonObject article : store.rows("articles")) {
            if (!("," + Json.str(article, "product_ids_to_be_linked") + ",").contains("," + productId + ",")) {
                continue;
            }
            JsonObject story = article.deepCopy();
            story.remove("slug");
            community.addVotes(story, "story", Json.str(article, "id"), viewer);
            story.addProperty("comments", String.valueOf(community.comments("story_id", Json.str(article, "id")).size()));
            story.addProperty("time_ago", Json.str(article, "created_at"));
            stories.add(story);
            (Json.str(article, "video_id").isEmpty() ? withoutYoutube : youtube).add(story);
            if (expert == null && "Reviews".equals(Json.str(article, "category_name"))) {
                JsonObject author = community.user(Json.str(article, "author_id"));
                String text = Json.str(article, "description").replaceAll("<[^>]*>", "");
                expert = Json.obj("expert_review_id", Json.str(article, "id"), "title", Json.str(article, "title"),
                        "short_description", text.length() > 120 ? text.substring(0, 120) : text,
                        "description", Json.str(article, "description"), "link", Json.str(article, "link"),
                        "author_id", Json.str(article, "author_id"), "author_display_name", Json.str(article, "author_name"),
                        "user_nicename", Json.str(author, "username"), "created_at", Json.str(article, "created_at"));
            }
        }
        o.add("stories", stories);
        o.add("stories_only_youtube", youtube);
        o.add("stories_without_youtube", withoutYoutube);
        if (expert != null) {
            o.add("expert_review", expert);
        }
        OldPhoneRoutes.addOldOverview(o, phones, phone, viewer, country, currency);
        return o;
    }

    /**
     * {product_id, product_name, score, lowest_affiliate_price} of another phone; a phone no shop
     * sells in the country comes without lowest_affiliate_price.
     */
    private static JsonObject small(Phones phones, JsonObject phone, String country, String currency) {
        JsonObject row = Json.pick(phone, "product_id", "product_name", "score");
        if (phones.lowestPrice(phone, country, currency) >= 0) {
            row.add("lowest_affiliate_price", phones.lowestAffiliate(phone, country, currency));
        }
        return row;
    }
}
