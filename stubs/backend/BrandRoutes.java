// Part of the stand-in backend (stubs/backend): brands, a brand's phones, the countries, and the shops' deals pages per country (the Deals tab).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class BrandRoutes implements Backend.Routes {

    @Override
    public void register(final Backend b) {
        final Phones phones = new Phones(b.store);

        // The brands screen: {top_brands_list: the popular brands, all_brands_list: every brand},
        // each by name.
        b.get("brands_v2", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                List<JsonObject> brands = b.store.rows("brands");
                Collections.sort(brands, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        return Json.str(x, "brand_name").compareToIgnoreCase(Json.str(y, "brand_name"));
                    }
                });
                JsonArray top = new JsonArray();
                JsonArray all = new JsonArray();
                for (JsonObject brand : brands) {
                    JsonObject row = Json.pick(brand, "brand_id", "brand_name", "brand_url");
                    if ("1".equals(Json.str(brand, "is_popular"))) {
                        top.add(row.deepCopy());
                    }
                    all.add(row);
                }
                return Json.obj("top_brands_list", top, "all_brands_list", all);
            }
        });

        // The phones of a brand (name in any case), priced in country_id/currency_id, best score
        // first; the rows carry score, names, dates and the lowest price, so the app sorts them.
        b.get("brand_v2/{brandname}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String brand = req.param("brandname");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject phone : phones.all()) {
                    if (Json.str(phone, "brand").equalsIgnoreCase(brand)) {
                        found.add(phone);
                    }
                }
                Collections.sort(found, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        return Double.compare(Json.num(y, "score"), Json.num(x, "score"));
                    }
                });
                JsonArray answer = new JsonArray();
                for (JsonObject phone : found) {
                    answer.add(phones.row(phone, req.query.get("country_id"), req.query.get("currency_id")));
                }
                return answer;
            }
        });

        // The countries the app offers: [{id, country_name, currency_id, is_visible}].
        b.get("countries_list", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonArray answer = new JsonArray();
                for (JsonObject country : b.store.rows("countries")) {
                    if (!"0".equals(Json.str(country, "is_visible"))) {
                        answer.add(Json.pick(country, "id", "country_name", "currency_id", "is_visible"));
                    }
                }
                return answer;
            }
        });

        // The shops of a country with their deals page and search link ("product_name" in the
        // link is replaced by the searched words, joined by the separator).
        b.get("affiliate_deals_links", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonArray answer = new JsonArray();
                for (JsonObject shop : b.store.where("affiliates", "country_id", req.param("country_id"))) {
                    answer.add(Json.obj("affiliate_id", (int) Json.num(shop, "affiliate_id"),
                            "affiliate_name", Json.str(shop, "affiliate_name"),
                            "affiliate_deals_url", Json.str(shop, "deals_url"),
                            "affiliate_search_url", Json.str(shop, "search_url") + "product_name",
                            "separator_for_affiliate_search_url", "+"));
                }
                return answer;
            }
        });
    }
}
