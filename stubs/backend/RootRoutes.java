// Part of the stand-in backend (stubs/backend): the first generation's endpoints (root MrPhoneServices) that the built root screens call.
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
 * The oldest app's answers are plain arrays parsed by hand: a description is
 * [{images: count}, {CAT, PROPS: [{PROPN, PROPV}]}...], a comparison is
 * [{images: {value1, value2}}, {PROPN, value1, value2}...]; the product list is [{id, name}]; the
 * events feed is a page of stories.
 */
final class RootRoutes implements Backend.Routes {

    /** What a comparison row shows for a property the phone has no value for. */
    private static final String NO_VALUE = "-";
    /** Stories per page of the events feed. */
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Backend backend) {
        final Phones phones = new Phones(backend.store);

        backend.get("products", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                JsonArray list = new JsonArray();
                for (JsonObject phone : phones.all()) {
                    list.add(Json.obj("id", Json.str(phone, "product_id"), "name", Json.str(phone, "product_name")));
                }
                return list;
            }
        });

        backend.get("description/{product_id}", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                JsonObject phone = phones.byId(request.param("product_id"));
                if (phone == null) {
                    return Backend.Reply.notFound("product");
                }
                JsonArray answer = new JsonArray();
                answer.add(Json.obj("images", Json.str(phone, "no_of_images")));
                for (JsonElement element : Json.arrAt(phone, "specs")) {
                    JsonObject category = element.getAsJsonObject();
                    JsonArray props = new JsonArray();
                    for (JsonElement property : Json.arrAt(category, "properties")) {
                        props.add(Json.obj("PROPN", Json.str(property.getAsJsonObject(), "property_name"),
                                "PROPV", Json.str(property.getAsJsonObject(), "property_value")));
                    }
                    answer.add(Json.obj("CAT", Json.str(category, "category"), "PROPS", props));
                }
                return answer;
            }
        });

        backend.get("comparison/{product1_id}/{product2_id}", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                JsonObject phone1 = phones.byId(request.param("product1_id"));
                JsonObject phone2 = phones.byId(request.param("product2_id"));
                if (phone1 == null || phone2 == null) {
                    return Backend.Reply.notFound("product");
                }
                Map<String, String> values1 = properties(phone1);
                Map<String, String> values2 = properties(phone2);
                // Rows in the first phone's order, then what only the second phone has.
                List<String> names = new ArrayList<>(values1.keySet());
                for (String name : values2.keySet()) {
                    if (!values1.containsKey(name)) {
                        names.add(name);
                    }
                }
                JsonArray answer = new JsonArray();
                answer.add(Json.obj("images", Json.obj(
                        "value1", Json.str(phone1, "no_of_images"),
                        "value2", Json.str(phone2, "no_of_images"))));
                for (String name : names) {
                    answer.add(Json.obj("PROPN", name,
                            "value1", values1.containsKey(name) ? values1.get(name) : NO_VALUE,
                            "value2", values2.containsKey(name) ? values2.get(name) : NO_VALUE));
                }
                return answer;
            }
        });

        // The events feed: the phones' launches, newest first, PAGE_SIZE a page ("page" from 1).
        backend.get("events", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                List<JsonObject> launches = new ArrayList<>(phones.all());
                Collections.sort(launches, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Json.str(b, "launch_date").compareTo(Json.str(a, "launch_date"));
                    }
                });
                JsonArray answer = new JsonArray();
                for (JsonObject phone : Json.page(launches, request.intParam("page", 1), PAGE_SIZE)) {
                    answer.add(Json.obj("id", Json.str(phone, "product_id"),
                            "title", Json.str(phone, "product_name") + " launch",
                            "description", Json.str(phone, "description"),
                            "link", "",
                            "source", Json.str(phone, "brand"),
                            "image_path", "",
                            "time_ago", Json.str(phone, "launch_date")));
                }
                return answer;
            }
        });
    }

    /** property_name -> property_value over all spec categories, in the phone's order. */
    private static Map<String, String> properties(JsonObject phone) {
        Map<String, String> values = new LinkedHashMap<>();
        for (JsonElement category : Json.arrAt(phone, "specs")) {
            for (JsonElement property : Json.arrAt(category.getAsJsonObject(), "properties")) {
                values.put(Json.str(property.getAsJsonObject(), "property_name"),
                        Json.str(property.getAsJsonObject(), "property_value"));
            }
        }
        return values;
    }
}
