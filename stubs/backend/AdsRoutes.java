// Part of the stand-in backend (stubs/backend): which ad networks the app may use (the ads themselves load nothing).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
    }
}
