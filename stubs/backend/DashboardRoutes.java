// Part of the stand-in backend (stubs/backend): the dashboard's home feed, the Explore tab's sections and a text category's phones.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Computed from phones.json (views, launch dates, scores, spec values, shop prices), brands.json,
 * articles.json, reviews.json, users.json, banners.json and trending_categories.json (a text
 * category: the phones whose spec_values[spec] is at least min).
 */
public final class DashboardRoutes implements Backend.Routes {

    /** Phones per row of the home feed and per product section of the Explore tab. */
    private static final int ROW = 6;

    /** Where a text category's phones are fetched, as the app gets the link (path "trending_category/KEY"). */
    private static final String CATEGORY_URL = "https://api.gadget-catalog.example/phone/api/trending_category/";

    @Override
    public void register(final Backend b) {
        final Phones phones = new Phones(b.store);

        // The Home tab: banners, trending (most viewed) and latest phones, popular brands, news,
        // articles, videos, reviews, and the price finder's ranges and filter categories.
        b.get("home_v2", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String country = req.param("country_id", "");
                String currency = currency(phones, country, req.param("currency_id", ""));
                JsonObject home = new JsonObject();
                home.add("banners_list_data", copies(b.store.rows("banners")));
                home.add("trending_products_list_data", homePhones(phones, mostViewed(phones), country, currency));
                home.add("latest_phones_list_data", homePhones(phones, newest(phones), country, currency));
                JsonArray brands = new JsonArray();
                for (JsonObject brand : b.store.where("brands", "is_popular", "1")) {
                    brands.add(Json.obj("brand_name", Json.str(brand, "brand_name"), "brand_image_url", Json.str(brand, "brand_url")));
                }
                home.add("popular_brands_list_data", brands);
                JsonArray news = new JsonArray();
                JsonArray articles = new JsonArray();
                JsonArray videos = new JsonArray();
                for (JsonObject article : newestArticles(b.store)) {
                    if (!Json.str(article, "video_id").isEmpty()) {
                        videos.add(Json.pick(article, "title", "image_path", "link", "video_id", "created_at"));
                        continue;
                    }
                    JsonObject story = Json.pick(article, "id", "story_id", "title", "image_path", "tags", "author_name", "updated_at");
                    articles.add(story);
                    if ("News".equals(Json.str(article, "category_name"))) {
                        news.add(story);
                    }
                }
                home.add("stories", news);
                home.add("stories_without_youtube", articles);
                home.add("stories_only_youtube", videos);
                home.add("review_feed_data", reviewFeed(b.store, phones));
                home.add("affiliate_price_range", Json.obj("affiliate_price_range", priceRanges(b.store, phones),
                        "filter_options", b.store.table("filter_options")));
                return home;
            }
        });

        // The Explore tab: product sections, the text categories and the brand icons.
        b.get("trending_v2", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String country = req.param("country_id", "");
                String currency = currency(phones, country, req.param("currency_id", ""));
                JsonArray products = new JsonArray();
                products.add(section(1, "Latest Phones", categoryRows(phones, newest(phones), country, currency, ROW)));
                products.add(section(2, "Trending Phones", categoryRows(phones, mostViewed(phones), country, currency, ROW)));
                products.add(section(4, "Top Rated", categoryRows(phones, bestScored(phones.all()), country, currency, ROW)));
                JsonArray categories = new JsonArray();
                for (JsonObject category : b.store.rows("trending_categories")) {
                    categories.add(Json.obj("title", Json.str(category, "title"), "color_code", Json.str(category, "color_code"),
                            "url", CATEGORY_URL + Json.str(category, "key") + "?country_id=" + country + "&currency_id=" + currency));
                }
                JsonArray texts = new JsonArray();
                texts.add(section(3, "Phones by feature", categories));
                JsonArray brands = new JsonArray();
                for (JsonObject brand : b.store.rows("brands")) {
                    brands.add(Json.obj("brand_name", Json.str(brand, "brand_name"), "brand_url", Json.str(brand, "brand_url")));
                }
                JsonArray icons = new JsonArray();
                icons.add(section(5, "Brands", brands));
                return Json.obj("typeProductCategory", products, "typeTextIconCategory", texts, "typeIconCategory", icons);
            }
        });

        // A text category's phones, best score first.
        b.get("trending_category/{key}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject category = b.store.find("trending_categories", "key", req.param("key"));
                if (category == null) {
                    return Backend.Reply.notFound("category " + req.param("key"));
                }
                String country = req.param("country_id", "");
                String currency = currency(phones, country, req.param("currency_id", ""));
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject phone : phones.all()) {
                    JsonElement value = Phones.spec(phone, Json.str(category, "spec"));
                    if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()
                            && value.getAsDouble() >= Json.num(category, "min")) {
                        found.add(phone);
                    }
                }
                return categoryRows(phones, bestScored(found), country, currency);
            }
        });
    }

    /** The currency asked for, or else the country's. */
    private static String currency(Phones phones, String country, String currency) {
        return currency.isEmpty() || "0".equals(currency) ? phones.currencyOf(country) : currency;
    }

    private static JsonObject section(int orderBy, String title, JsonArray data) {
        return Json.obj("order_by", orderBy, "title", title, "data", data);
    }

    private static JsonArray copies(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row.deepCopy());
        }
        return array;
    }

    private static List<JsonObject> mostViewed(Phones phones) {
        List<JsonObject> list = phones.all();
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Double.compare(Json.num(y, "views"), Json.num(x, "views"));
            }
        });
        return list;
    }

    private static List<JsonObject> newest(Phones phones) {
        List<JsonObject> list = phones.all();
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Json.str(y, "launch_date").compareTo(Json.str(x, "launch_date"));
            }
        });
        return list;
    }

    private static List<JsonObject> bestScored(List<JsonObject> list) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Double.compare(Json.num(y, "score"), Json.num(x, "score"));
            }
        });
        return list;
    }

    /** The first ROW phones as the home feed's rows carry them. */
    private static JsonArray homePhones(Phones phones, List<JsonObject> list, String country, String currency) {
        JsonArray rows = new JsonArray();
        for (JsonObject phone : list.subList(0, Math.min(ROW, list.size()))) {
            JsonObject row = Json.pick(phone, "product_id", "product_name", "score");
            row.addProperty("product_image_url", imageUrl(phone));
            row.add("lowest_affiliate_price", phones.lowestAffiliate(phone, country, currency));
            rows.add(row);
        }
        return rows;
    }

    /** The phones as product rows. */
    private static JsonArray categoryRows(Phones phones, List<JsonObject> list, String country, String currency) {
        JsonArray rows = new JsonArray();
        for (JsonObject phone : list) {
            JsonObject row = phones.row(phone, country, currency);
            // The app reads this id as a number: a phone no shop sells there has none.
            JsonObject lowest = Json.objAt(row, "lowest_affiliate_price");
            String affiliateId = Json.str(lowest, "affiliate_id");
            lowest.remove("affiliate_id");
            if (!affiliateId.isEmpty()) {
                lowest.addProperty("affiliate_id", Integer.parseInt(affiliateId));
            }
            rows.add(row);
        }
        return rows;
    }

    /** The first limit phones as product rows. */
    private static JsonArray categoryRows(Phones phones, List<JsonObject> list, String country, String currency, int limit) {
        return categoryRows(phones, list.subList(0, Math.min(limit, list.size())), country, currency);
    }

    private static String imageUrl(JsonObject phone) {
        return "https://api.catalog.example/catalog/images/" + Json.str(phone, "product_id") + "/1-large.jpg";
    }

    private static List<JsonObject> newestArticles(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject article : store.rows("articles")) {
            if (!"0".equals(Json.str(article, "display"))) {
                list.add(article);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Json.str(y, "updated_at").compareTo(Json.str(x, "updated_at"));
            }
        });
        return list;
    }

    /** The visible reviews, newest first, with their author and phone. */
    private static JsonArray reviewFeed(Store store, Phones phones) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject review : store.rows("reviews")) {
            if (!"0".equals(Json.str(review, "is_visible"))) {
                list.add(review);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Json.str(y, "date_updated").compareTo(Json.str(x, "date_updated"));
            }
        });
        JsonArray feed = new JsonArray();
        for (JsonObject review : list) {
            JsonObject row = Json.pick(review, "review_id", "product_id", "profile_id", "title", "description",
                    "average_rating", "date_updated");
            JsonObject user = store.find("users", "profile_id", Json.str(review, "profile_id"));
            row.addProperty("username", Json.str(user, "username"));
            row.addProperty("profile_image_url", Json.str(user, "profile_image_url"));
            row.addProperty("product_name", Json.str(phones.byId(Json.str(review, "product_id")), "product_name"));
            feed.add(row);
        }
        return feed;
    }

    /** Per currency, the range the phones' cheapest shop prices span. */
    private static JsonArray priceRanges(Store store, Phones phones) {
        JsonArray ranges = new JsonArray();
        for (JsonObject currency : store.rows("currencies")) {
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
            if (low < 0) {
                continue;
            }
            JsonObject range = Json.obj("currency_id", Integer.parseInt(currencyId),
                    "currency", Json.str(currency, "currency"),
                    "display_currency", Json.str(currency, "currency_symbol"),
                    "category_display_value", "Price",
                    "is_visible_for_filter", "true");
            range.addProperty("filter_min_value", low);
            range.addProperty("filter_max_value", high);
            range.addProperty("filter_default_min_value", low);
            range.addProperty("filter_default_max_value", high);
            ranges.add(range);
        }
        return ranges;
    }
}
