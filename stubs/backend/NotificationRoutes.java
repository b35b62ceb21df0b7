// Part of the stand-in backend (stubs/backend): a user's notifications and the currency list of the settings and region screens.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * notifications.json holds {notification_id, profile_id (the receiver; "0" for everybody),
 * from_profile_id, type, message, review_id, story_id, comment_id, product_id, product2_id,
 * date_added, is_read}. The list answers each as the app's notification row: who did what
 * (notification_source_value, notification_content_value, notification_target_value) and the
 * screen it opens ("activity" with notification_content_id or the product fields).
 */
public final class NotificationRoutes implements Backend.Routes {

    /** Notifications per page. */
    private static final int PAGE = 10;

    @Override
    public void register(final Backend b) {
        final Community community = new Community(b.store);
        final Phones phones = new Phones(b.store);

        // The notifications of profile_id and those for everybody, newest first, a page of 10
        // (page_no, from 1).
        b.get("notification_screen/{profile_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String profileId = req.param("profile_id");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject row : b.store.rows("notifications")) {
                    String to = Json.str(row, "profile_id");
                    if (to.equals(profileId) || to.equals("0")) {
                        rows.add(row);
                    }
                }
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        return Json.str(y, "date_added").compareTo(Json.str(x, "date_added"));
                    }
                });
                JsonArray answer = new JsonArray();
                for (JsonObject row : Json.page(rows, req.intParam("page_no", 1), PAGE)) {
                    answer.add(view(row, b.store, community, phones));
                }
                return answer;
            }
        });

        // The currencies: [{currency_id, currency}], currency being the label the app shows and
        // keeps ("INR:  Indian Rupee").
        b.get("currency_list", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonArray answer = new JsonArray();
                for (JsonObject currency : b.store.rows("currencies")) {
                    answer.add(Json.obj("currency_id", Json.str(currency, "currency_id"),
                            "currency", Json.str(currency, "currency") + ":  " + Json.str(currency, "currency_name")));
                }
                return answer;
            }
        });
    }

    private static JsonObject view(JsonObject row, Store store, Community community, Phones phones) {
        String type = Json.str(row, "type");
        String from = Json.str(row, "from_profile_id");
        JsonObject sender = community.user(from);
        String source = Json.str(sender, "first_name");
        String content;
        String target = "";
        String activity;
        String contentId;
        String product1 = "";
        String product1Id = "";
        String product2 = "";
        String product2Id = "";
        if (type.equals("comment") || type.equals("like")) {
            content = type.equals("comment") ? "commented on your review of" : "liked your review of";
            contentId = Json.str(row, "review_id");
            JsonObject review = store.find("reviews", "review_id", contentId);
            target = Json.str(phones.byId(Json.str(review, "product_id")), "product_name");
            activity = "NotificationDetailActivity";
        } else if (type.equals("follow")) {
            content = "started following you";
            contentId = from;
            activity = "TimelineActivity";
        } else if (type.equals("reply")) {
            content = "replied to your comment";
            contentId = Json.str(row, "comment_id");
            activity = "RepliesListActivity";
        } else if (type.equals("product")) {
            content = Json.str(row, "message");
            product1Id = Json.str(row, "product_id");
            product1 = Json.str(phones.byId(product1Id), "product_name");
            target = product1;
            contentId = product1Id;
            activity = "phonedescription3";
        } else {
            // "compare": two phones side by side.
            content = Json.str(row, "message");
            product1Id = Json.str(row, "product_id");
            product2Id = Json.str(row, "product2_id");
            product1 = Json.str(phones.byId(product1Id), "product_name");
            product2 = Json.str(phones.byId(product2Id), "product_name");
            target = product1 + " vs " + product2;
            contentId = product1Id;
            activity = "phonecomparison3";
        }
        return Json.obj(
                "id", Json.str(row, "notification_id"),
                "notification_source_type", sender == null ? "app" : "profile",
                "notification_source_id", from,
                "notification_source_value", source,
                "source_profile_id", from,
                "source_profile_image_url", sender == null ? null : Json.str(sender, "profile_image_url"),
                "notification_content_type", type,
                "notification_content_id", contentId,
                "notification_content_value", content,
                "notification_target_type", target.isEmpty() ? "" : "product",
                "notification_target_id", product1Id,
                "notification_target_value", target,
                "target_profile_id", Json.str(row, "profile_id"),
                "product1", product1,
                "product1_id", product1Id,
                "product2", product2,
                "product2_id", product2Id,
                "activity", activity,
                "activity_extras", new JsonArray(),
                "tab_position", "0",
                "small_title", Json.str(row, "message"),
                "small_message", (source + " " + content + " " + target).trim(),
                "is_seen", Json.str(row, "is_read"),
                "delivery_status", "1",
                "date_added", Json.str(row, "date_added"),
                "date_updated", Json.str(row, "date_added"));
    }
}
