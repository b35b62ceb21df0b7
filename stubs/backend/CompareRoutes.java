// Part of the stand-in backend (stubs/backend): the side-by-side comparison of two or three phones.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET comparison?product_id=101,102[,103]&country_id=&currency_id= answers one object whose lists
 * hold one entry per phone, in the order of the ids: names, images, ratings, scores, key features
 * (spec_brief_info), the cheapest and all shop offers of the country, launch prices per currency,
 * and every spec category with the union of the phones' properties ("" where a phone has none).
 * related_comparisons pairs each phone with the other phone nearest to it in launch price;
 * affiliate_widget holds each phone's cheapest shop deal.
 */
public final class CompareRoutes implements Backend.Routes {

    private static final String IMAGES = "https://api.devicespecs.example/images/";

    @Override
    public void register(final Backend b) {
        final Phones phones = new Phones(b.store);

        b.get("comparison", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String country = req.param("country_id", "1");
                String currency = req.param("currency_id", "");
                if (currency.isEmpty() || "0".equals(currency)) {
                    currency = phones.currencyOf(country);
                }
                List<JsonObject> compared = new ArrayList<>();
                for (String id : req.param("product_id", "").split(",")) {
                    JsonObject phone = phones.byId(id.trim());
                    if (phone == null) {
                        return Backend.Reply.of(404, Json.obj("message", "No phone " + id.trim()));
                    }
                    compared.add(phone);
                }
                if (compared.size() < 2 || compared.size() > 3) {
                    return Backend.Reply.of(400, Json.obj("message", "Compare two or three phones"));
                }
                return Json.obj("product_data", productData(b.store, phones, compared, country, currency),
                        "related_comparisons", related(phones, compared, country, currency),
                        "affiliate_widget", deals(b.store, phones, compared, country, currency));
            }
        });
    }

    private static JsonObject productData(Store store, Phones phones, List<JsonObject> compared,
                                          String country, String currency) {
        JsonArray names = new JsonArray();
        JsonArray brands = new JsonArray();
        JsonArray images = new JsonArray();
        JsonArray descriptions = new JsonArray();
        JsonArray ratings = new JsonArray();
        JsonArray reviewCounts = new JsonArray();
        JsonArray scores = new JsonArray();
        JsonArray scoreColors = new JsonArray();
        JsonArray scoreTexts = new JsonArray();
        JsonArray lowest = new JsonArray();
        JsonArray allOffers = new JsonArray();
        for (JsonObject phone : compared) {
            String id = Json.str(phone, "product_id");
            names.add(Json.str(phone, "product_name"));
            brands.add(Json.str(phone, "brand"));
            images.add(IMAGES + id + "/1.jpg");
            descriptions.add(Json.str(phone, "description"));
            JsonObject rating = phones.userRating(id);
            ratings.add(Json.str(rating, "average_rating"));
            reviewCounts.add(Json.str(rating, "review_count"));
            double score = Json.num(phone, "score");
            scores.add(Json.str(phone, "score"));
            scoreColors.add(CatalogRoutes.scoreColor(score));
            scoreTexts.add(CatalogRoutes.scoreText(score));
            lowest.add(lowest(phones, phone, country, currency));
            allOffers.add(phones.allAffiliates(phone, country, currency));
        }
        JsonObject data = Json.obj("product_name", names, "brand", brands, "product_image_url", images,
                "product_detail_description", descriptions, "average_rating", ratings,
                "review_count", reviewCounts,
                "score", Json.obj("score", scores, "score_color_code", scoreColors, "score_text", scoreTexts),
                "spec_brief_info", briefInfo(compared),
                "lowest_affiliate_price", lowest, "all_affiliate_price", allOffers,
                "converted_launch_prices", launchPrices(store, phones, compared),
                "all_specs", specs(compared));
        return data;
    }

    /** The cheapest offer; without a shop in the country, no product_details at all. */
    private static JsonObject lowest(Phones phones, JsonObject phone, String country, String currency) {
        JsonObject lowest = phones.lowestAffiliate(phone, country, currency);
        if (Json.arrAt(lowest, "product_details").size() == 0) {
            lowest.remove("product_details");
        }
        return lowest;
    }

    /** One row per key feature (by position), each list with one entry per phone. */
    private static JsonArray briefInfo(List<JsonObject> compared) {
        JsonArray rows = new JsonArray();
        int count = Json.arrAt(compared.get(0), "key_features").size();
        for (int i = 0; i < count; i++) {
            JsonArray line1 = new JsonArray();
            JsonArray line2 = new JsonArray();
            JsonArray score = new JsonArray();
            JsonArray colors = new JsonArray();
            JsonArray texts = new JsonArray();
            String category = "";
            for (JsonObject phone : compared) {
                JsonArray features = Json.arrAt(phone, "key_features");
                JsonObject feature = i < features.size() ? features.get(i).getAsJsonObject() : new JsonObject();
                category = category.isEmpty() ? Json.str(feature, "category_name") : category;
                line1.add((Json.str(feature, "l_text") + " " + Json.str(feature, "r_text")).trim());
                line2.add(Json.str(feature, "line_2"));
                score.add(Json.str(feature, "category_score"));
                colors.add(CatalogRoutes.scoreColor(Json.num(feature, "category_score")));
                texts.add(CatalogRoutes.scoreText(Json.num(feature, "category_score")));
            }
            rows.add(Json.obj("category_name", category, "line_1", line1, "line_2", line2, "score", score,
                    "score_color_code", colors, "score_text", texts));
        }
        return rows;
    }

    /** One entry per currency: each phone's launch price there, "" where it has none. */
    private static JsonArray launchPrices(Store store, Phones phones, List<JsonObject> compared) {
        JsonArray list = new JsonArray();
        for (JsonObject currency : store.rows("currencies")) {
            String currencyId = Json.str(currency, "currency_id");
            JsonArray prices = new JsonArray();
            for (JsonObject phone : compared) {
                JsonObject launch = phones.launchPrice(phone, "", currencyId);
                prices.add(launch == null ? "" : phones.format(Json.num(launch, "price"), currencyId));
            }
            list.add(Json.obj("currency_id", Integer.parseInt(currencyId), "currency", Json.str(currency, "currency"),
                    "launch_price", prices));
        }
        return list;
    }

    /** The categories in the order the phones list them, each with the union of their properties. */
    private static JsonArray specs(List<JsonObject> compared) {
        Map<String, Map<String, String[]>> categories = new LinkedHashMap<>();
        for (int column = 0; column < compared.size(); column++) {
            for (JsonElement element : Json.arrAt(compared.get(column), "specs")) {
                JsonObject spec = element.getAsJsonObject();
                Map<String, String[]> properties = categories.get(Json.str(spec, "category"));
                if (properties == null) {
                    properties = new LinkedHashMap<>();
                    categories.put(Json.str(spec, "category"), properties);
                }
                for (JsonElement p : Json.arrAt(spec, "properties")) {
                    JsonObject property = p.getAsJsonObject();
                    String[] values = properties.get(Json.str(property, "property_name"));
                    if (values == null) {
                        values = new String[compared.size()];
                        properties.put(Json.str(property, "property_name"), values);
                    }
                    values[column] = Json.str(property, "property_value");
                }
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Map<String, String[]>> category : categories.entrySet()) {
            JsonArray properties = new JsonArray();
            for (Map.Entry<String, String[]> property : category.getValue().entrySet()) {
                JsonArray values = new JsonArray();
                for (String value : property.getValue()) {
                    values.add(Json.obj("value", value == null ? "" : value));
                }
                properties.add(Json.obj("property_name", property.getKey(), "property_value", values));
            }
            list.add(Json.obj("category", category.getKey(), "properties", properties));
        }
        return list;
    }

    /** Each compared phone with the not compared phone nearest to it in launch price. */
    private static JsonArray related(final Phones phones, List<JsonObject> compared, final String country,
                                     final String currency) {
        List<String> ids = new ArrayList<>();
        for (JsonObject phone : compared) {
            ids.add(Json.str(phone, "product_id"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject phone : compared) {
            final double price = Json.num(phones.launchPrice(phone, country, currency), "price");
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject other : phones.all()) {
                if (!ids.contains(Json.str(other, "product_id"))) {
                    others.add(other);
                }
            }
            if (others.isEmpty()) {
                break;
            }
            Collections.sort(others, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject x, JsonObject y) {
                    return Double.compare(Math.abs(Json.num(phones.launchPrice(x, country, currency), "price") - price),
                            Math.abs(Json.num(phones.launchPrice(y, country, currency), "price") - price));
                }
            });
            list.add(Json.obj("comparison_data", Json.obj("lhs", small(phones, phone, country, currency),
                    "rhs", small(phones, others.get(0), country, currency))));
        }
        return list;
    }

    private static JsonObject small(Phones phones, JsonObject phone, String country, String currency) {
        JsonObject row = Json.pick(phone, "product_id", "product_name", "score");
        row.addProperty("product_image_url", IMAGES + Json.str(phone, "product_id") + "/1.jpg");
        row.add("lowest_affiliate_price", lowest(phones, phone, country, currency));
        return row;
    }

    /** Each phone's cheapest offer as a shop deal. */
    private static JsonArray deals(Store store, Phones phones, List<JsonObject> compared, String country, String currency) {
        JsonArray widgets = new JsonArray();
        for (JsonObject phone : compared) {
            List<JsonObject> offers = phones.prices(phone, country, currency);
            if (offers.isEmpty()) {
                continue;
            }
            JsonObject offer = offers.get(0);
            JsonObject affiliate = store.find("affiliates", "affiliate_id", Json.str(offer, "affiliate_id"));
            widgets.add(Json.obj("affiliate_id", Json.str(offer, "affiliate_id"),
                    "affiliate_name", Json.str(offer, "affiliate_name"),
                    "affiliate_logo", Json.str(affiliate, "affiliate_logo"),
                    "button_text", "Buy now", "click_url", Json.str(offer, "url"), "country_id", country,
                    "title", Json.str(phone, "product_name"),
                    "description", phones.format(Json.num(offer, "price"), Json.str(offer, "currency_id")),
                    "offers", Json.str(offer, "offer"),
                    "mrp_amount", phones.format(Json.num(offer, "mrp"), Json.str(offer, "currency_id")),
                    "image_url", "", "layout_type", 0,
                    "date_added", Json.str(phone, "date_added"), "date_modified", Json.str(phone, "date_added")));
        }
        return widgets;
    }
}
