// Part of the stand-in backend (stubs/backend): which ad networks the app may use, and the server's own (house) ads.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class AdsRoutes implements Backend.Routes {

    @Override
    public void register(final Backend b) {
        // The ad networks whose is_visible equals the query's (all of them without one).
        b.get("ads_info_v2/{profile_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String visible = req.param("is_visible");
                JsonArray answer = new JsonArray();
                for (JsonObject ad : b.store.rows("ads")) {
                    if (visible == null || visible.equals(Json.str(ad, "is_visible"))) {
                        answer.add(ad);
                    }
                }
                return answer;
            }
        });

        // The older lookup: whether the two networks (facebook, google) are on ("1") or off ("0").
        b.get("ads_info/{profile_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonArray answer = new JsonArray();
                for (JsonObject ad : b.store.rows("ads")) {
                    String name = Json.str(ad, "ad_name");
                    if ("facebook".equals(name) || "google".equals(name)) {
                        answer.add(Json.obj("ad_name", name, "is_enable", Json.str(ad, "is_visible")));
                    }
                }
                return answer;
            }
        });

        // The house ads of a country (an empty or 0 country doesn't restrict), of the placement
        // when one is given, by ad_order, at most no_of_ads of them (all without it).
        b.get("custom_ads_list", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String country = req.param("country_id");
                String placement = req.param("ad_placement_id");
                List<JsonObject> ads = new ArrayList<>();
                for (JsonObject ad : b.store.rows("publisher_ads")) {
                    if ((country == null || country.isEmpty() || "0".equals(country)
                            || country.equals(Json.str(ad, "country_id")))
                            && (placement == null || placement.isEmpty()
                            || placement.equals(Json.str(ad, "ad_placement_id")))) {
                        ads.add(ad);
                    }
                }
                Collections.sort(ads, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        return Double.compare(Json.num(x, "ad_order"), Json.num(y, "ad_order"));
                    }
                });
                String count = req.param("no_of_ads");
                if (count != null && !count.isEmpty()) {
                    ads = ads.subList(0, Math.min(ads.size(), Math.max(0, Integer.parseInt(count))));
                }
                return Json.array(ads);
            }
        });
    }
}
