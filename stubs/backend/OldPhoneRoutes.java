// Part of the stand-in backend (stubs/backend): the older generation's phone page (overview fields, specs, shop prices, view count, linked articles), its comparison, its review form, and the data-reward service DataPass calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Answers in the shapes of the older app's models (Interface/MrPhoneServices): PojoProductOverview
 * (added to the product_overview answer, see {@link #addOldOverview}), PhoneSpecParser.RootObject,
 * AffiliatePojo, ComparisionParser.RootObject, AddReviewRequest / ReviewDetails.
 */
public final class OldPhoneRoutes implements Backend.Routes {

    /** How the older app joins the parts of a list into one string (pros, cons, key features, offers). */
    static final String LIST_SEPARATOR = "qpalzmzmalqp";
    /** Articles per page of a phone's article list. */
    private static final int STORY_PAGE = 20;
    /** Reviews per page of a phone's review list. */
    private static final int REVIEW_PAGE = 10;
    /** Status codes the price list reads: no shop serves the country; no shop of it sells the phone. */
    private static final int COUNTRY_NOT_SERVED = 321;
    private static final int NO_PRICES = 322;
    /** The horizontal icons of the overview, in their slot order, and the spec each reads. */
    private static final String[][] HORIZONTAL = {{"Fingerprint", "fingerprint"}, {"LTE", "lte"},
            {"Quick Charge", "quick_charge"}, {"Water Resistant", "water_resistant"}};
    /** AddReviewRequest's field -> the stored review's field. */
    private static final String[][] REVIEW_REQUEST = {{"title", "title"}, {"description", "description"},
            {"deviceName", "device_name"}, {"averageRating", "average_rating"}, {"phoneType", "phone_type"},
            {"dateOfPurchase", "date_of_purchase"}, {"display", "display"}, {"camera", "camera"},
            {"performance", "performance"}, {"uI", "UI"}, {"design", "design"}, {"battery", "battery"},
            {"aboutBrand", "about_brand"}, {"pros", "pros"}, {"cons", "cons"}};

    @Override
    public void register(final Backend b) {
        final Phones phones = new Phones(b.store);
        final Community community = new Community(b.store);

        // A view of the phone page: the phone's view count goes up by one.
        b.put("product_views/{product_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject phone = phones.byId(req.param("product_id"));
                if (phone == null) {
                    return Backend.Reply.notFound("product " + req.param("product_id"));
                }
                phone.addProperty("views", String.valueOf((long) Json.num(phone, "views") + 1));
                return Json.obj("status", "success", "views", Json.str(phone, "views"));
            }
        });

        // The spec sheet: categories with their properties, then the price block of the country
        // (launch price in each country's currency, lowest shop price and number of offers).
        b.get("description_v2/{product_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject phone = phones.byId(req.param("product_id"));
                if (phone == null) {
                    return Backend.Reply.notFound("product " + req.param("product_id"));
                }
                String country = req.param("country_id", "1");
                String currency = phones.currencyOf(country);
                JsonObject launch = phones.launchPrice(phone, country, currency);
                List<JsonObject> offers = phones.prices(phone, country, currency);
                JsonObject prices = Json.obj("category_name", "Price",
                        "converted_launch_prices", convertedLaunchPrices(phones, phone),
                        "launch_price", Json.num(launch, "price"),
                        "launch_price_currency", phones.currencyCode(currency),
                        "launch_price_formatted", launch == null ? "" : phones.format(Json.num(launch, "price"), currency),
                        "launch_price_note", Json.str(phone, "launch_date"),
                        "lowest_price", offers.isEmpty() ? "" : phones.format(Json.num(offers.get(0), "price"), currency),
                        "no_of_offers", offers.size());
                JsonArray specs = new JsonArray();
                for (JsonElement category : Json.arrAt(phone, "specs")) {
                    specs.add(Json.pick(category.getAsJsonObject(), "category", "properties"));
                }
                return Json.obj("no_of_images", (int) Json.num(phone, "no_of_images"), "specs", specs,
                        "prices_data", prices,
                        "lowest_affiliate_price", phones.lowestAffiliate(phone, country, currency),
                        "affiliate_prices", phones.allAffiliates(phone, country, currency));
            }
        });

        // The shops selling the phone in the country, cheapest first, each with its offer (offers
        // joined by LIST_SEPARATOR); 321 when no shop serves the country, 322 when none sells it.
        b.get("affiliate_price/{product_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject phone = phones.byId(req.param("product_id"));
                if (phone == null) {
                    return Backend.Reply.notFound("product " + req.param("product_id"));
                }
                String country = req.param("country_id", "");
                if (b.store.where("affiliates", "country_id", country).isEmpty()) {
                    return Backend.Reply.of(COUNTRY_NOT_SERVED, Json.obj("status", "error", "message", "no shops in country " + country));
                }
                JsonArray shops = phones.allAffiliates(phone, country, "");
                if (shops.size() == 0) {
                    return Backend.Reply.of(NO_PRICES, Json.obj("status", "error", "message", "no prices in country " + country));
                }
                return shops;
            }
        });

        // Two or three phones side by side (product_id: ids joined by ","), one entry per phone in
        // the order asked: its specs, launch price and best price in the country.
        b.get("comparison_v2", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String country = req.param("country_id", "1");
                String currency = phones.currencyOf(country);
                JsonArray answer = new JsonArray();
                for (String id : req.param("product_id", "").split(",")) {
                    JsonObject phone = phones.byId(id.trim());
                    if (phone != null) {
                        answer.add(compared(phones, phone, country, currency));
                    }
                }
                return answer;
            }
        });

        // A new review from the review form (AddReviewRequest); it shows at once in the phone's
        // reviews. Answered with the stored review as the review lists show it.
        b.post("review/reviews", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String profileId = req.param("profileId", "");
                String productId = req.param("productId", "");
                if (community.user(profileId) == null) {
                    return Backend.Reply.badRequest("unknown profileId " + profileId);
                }
                JsonObject phone = phones.byId(productId);
                if (phone == null) {
                    return Backend.Reply.badRequest("unknown productId " + productId);
                }
                if (req.param("title", "").trim().isEmpty()) {
                    return Backend.Reply.badRequest("title is required");
                }
                JsonObject review = Json.obj("product_id", productId, "profile_id", profileId);
                for (String[] field : REVIEW_REQUEST) {
                    review.addProperty(field[1], req.param(field[0], ""));
                }
                review.addProperty("phone_for", "");
                review.addProperty("is_visible", "1");
                review.addProperty("views", "0");
                review.addProperty("date_added", Json.now());
                review.addProperty("date_updated", Json.now());
                b.store.insert("reviews", "review_id", review);
                JsonObject view = community.reviewView(review, profileId);
                view.addProperty("product_name", Json.str(phone, "product_name"));
                return view;
            }
        });

        // The articles linked to a phone, as the older app asks for them (viewer first, then
        // "news_by_id" and the phone): STORY_PAGE a page (page_no from 1), newest first, tags
        // separated by spaces, with the viewer's like and the comment count.
        b.get("story/fetch_by_v2/{profile_id}/news_by_id/{product_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String productId = req.param("product_id");
                String viewer = req.param("profile_id");
                List<JsonObject> linked = new ArrayList<>();
                for (JsonObject article : ArticleRoutes.shown(b.store)) {
                    if (("," + Json.str(article, "product_ids_to_be_linked") + ",").contains("," + productId + ",")) {
                        linked.add(article);
                    }
                }
                JsonArray answer = new JsonArray();
                for (JsonObject article : Json.page(linked, req.intParam("page_no", 1), STORY_PAGE)) {
                    JsonObject story = ArticleRoutes.listRow(community, article, viewer);
                    story.addProperty("images", Json.str(article, "image_path"));
                    story.addProperty("tags", Json.str(article, "tags").replace(',', ' '));
                    answer.add(story);
                }
                return answer;
            }
        });

        // A phone's reviews as the older app asks for them (viewer first, then "product_id" and the
        // phone): REVIEW_PAGE a page (page_no from 1), newest first, each with its author and the
        // viewer's vote; is_reviewed tells whether the viewer reviewed the phone.
        b.get("review/show_review/{viewer_id}/product_id/{product_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String viewer = req.param("viewer_id");
                List<JsonObject> reviews = phones.reviews(req.param("product_id"));
                String reviewed = "0";
                for (JsonObject review : reviews) {
                    if (!"0".equals(viewer) && Json.str(review, "profile_id").equals(viewer)) {
                        reviewed = "1";
                    }
                }
                Collections.sort(reviews, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        return Json.str(y, "date_added").compareTo(Json.str(x, "date_added"));
                    }
                });
                JsonArray answer = new JsonArray();
                for (JsonObject review : Json.page(reviews, req.intParam("page_no", 1), REVIEW_PAGE)) {
                    JsonObject view = community.reviewView(review, viewer);
                    view.addProperty("is_reviewed", reviewed);
                    answer.add(view);
                }
                return answer;
            }
        });

        // DataPass's data-reward service: "auth" gives a token for a mobile number, "action" with
        // that token rewards the number once.
        b.post("enterprise/auth", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String msisdn = req.param("msisdn", "").trim();
                if (msisdn.isEmpty()) {
                    return dataPass("400", Json.obj("message", "msisdn is required"));
                }
                JsonObject grant = b.store.find("datapass_rewards", "msisdn", msisdn);
                if (grant == null) {
                    grant = b.store.insert("datapass_rewards", "id", Json.obj("msisdn", msisdn, "rewarded", "0"));
                }
                grant.addProperty("token", "token-" + msisdn + "-" + Json.str(grant, "id"));
                return dataPass("200", Json.obj("token", Json.str(grant, "token")));
            }
        });

        b.post("enterprise/action", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject grant = b.store.find("datapass_rewards", "msisdn", req.param("msisdn", "").trim());
                if (grant == null || !Json.str(grant, "token").equals(req.param("token", ""))) {
                    return dataPass("401", Json.obj("message", "invalid token"));
                }
                boolean first = !"1".equals(Json.str(grant, "rewarded"));
                grant.addProperty("rewarded", "1");
                return dataPass("200", Json.obj("status", first ? "true" : "false"));
            }
        });
    }

    /**
     * The older overview's fields, added to the product_overview answer (the program's overview
     * carries none of them): images, no_of_reviews, is_reviewed (whether the viewer reviewed the
     * phone), vertical_properties (the key features), horizontal_properties (fingerprint, LTE,
     * quick charge, water resistant: "true", "false" or "" when unknown) and lowest_price
     * (key_features, joined by LIST_SEPARATOR, is there already).
     */
    static void addOldOverview(JsonObject o, Phones phones, JsonObject phone, String viewer, String country, String currency) {
        String productId = Json.str(phone, "product_id");
        o.addProperty("images", (int) Json.num(phone, "no_of_images"));
        List<JsonObject> reviews = phones.reviews(productId);
        int reviewed = 0;
        for (JsonObject review : reviews) {
            if (!"0".equals(viewer) && Json.str(review, "profile_id").equals(viewer)) {
                reviewed = 1;
            }
        }
        o.addProperty("no_of_reviews", String.valueOf(reviews.size()));
        o.addProperty("is_reviewed", reviewed);
        JsonArray vertical = new JsonArray();
        for (JsonElement element : Json.arrAt(phone, "key_features")) {
            JsonObject feature = element.getAsJsonObject();
            vertical.add(Json.obj("property_name", Json.str(feature, "category_name"),
                    "property_value", Json.str(feature, "l_text"), "property_unit", Json.str(feature, "r_text"),
                    "property_point", Json.str(feature, "line_2")));
        }
        o.add("vertical_properties", vertical);
        JsonArray horizontal = new JsonArray();
        for (String[] property : HORIZONTAL) {
            JsonElement spec = Phones.spec(phone, property[1]);
            String value = spec == null || spec.isJsonNull() ? ""
                    : "no".equalsIgnoreCase(spec.getAsString()) || "false".equalsIgnoreCase(spec.getAsString()) ? "false" : "true";
            horizontal.add(Json.obj("property_name", property[0], "property_value", value));
        }
        o.add("horizontal_properties", horizontal);
        double lowest = phones.lowestPrice(phone, country, currency);
        o.addProperty("lowest_price", lowest < 0 ? "" : phones.format(lowest, phones.currencyOf(country)));
    }

    /** The launch price in each country's currency: [{currency, currency_id, is_visible, launch_price}]. */
    private static JsonArray convertedLaunchPrices(Phones phones, JsonObject phone) {
        JsonArray converted = new JsonArray();
        for (JsonElement element : Json.arrAt(phone, "launch_prices")) {
            JsonObject launch = element.getAsJsonObject();
            converted.add(Json.obj("currency", phones.currencyCode(Json.str(launch, "currency_id")),
                    "currency_id", (int) Json.num(launch, "currency_id"), "is_visible", "1",
                    "launch_price", Json.num(launch, "price")));
        }
        return converted;
    }

    /** One phone of a comparison: {product_id, product_name, no_of_images, specs, launch_price, best_price}. */
    private static JsonObject compared(Phones phones, JsonObject phone, String country, String currency) {
        JsonArray specs = new JsonArray();
        for (JsonElement category : Json.arrAt(phone, "specs")) {
            for (JsonElement property : Json.arrAt(category.getAsJsonObject(), "properties")) {
                specs.add(Json.pick(property.getAsJsonObject(), "property_name", "property_value"));
            }
        }
        JsonObject launch = phones.launchPrice(phone, country, currency);
        JsonArray converted = convertedLaunchPrices(phones, phone);
        JsonArray currencies = new JsonArray();
        for (JsonElement price : converted) {
            currencies.add(Json.pick(price.getAsJsonObject(), "currency", "currency_id"));
        }
        int launchPrice = (int) Json.num(launch, "price");
        JsonObject launchPriceObject = Json.obj("property_name", "Launch Price", "property_value", launchPrice,
                "launch_price", launchPrice, "launch_price_currency", phones.currencyCode(currency),
                "converted_launch_prices", converted, "currency_list", currencies);
        List<JsonObject> offers = phones.prices(phone, country, currency);
        String lowest = offers.isEmpty() ? "N/A" : phones.format(Json.num(offers.get(0), "price"), currency);
        JsonObject bestPrice = Json.obj("property_name", "Best Price", "property_value", lowest,
                "lowest_price", lowest, "no_of_offers", offers.size(),
                "affiliate_id", offers.isEmpty() ? 0 : (int) Json.num(offers.get(0), "affiliate_id"),
                "affiliate_name", offers.isEmpty() ? "" : Json.str(offers.get(0), "affiliate_name"));
        return Json.obj("product_id", Json.str(phone, "product_id"), "product_name", Json.str(phone, "product_name"),
                "no_of_images", (int) Json.num(phone, "no_of_images"), "specs", specs,
                "launch_price", launchPriceObject, "best_price", bestPrice);
    }

    /** DataPass's answer: {headers: {responseCode}, body}. */
    private static JsonObject dataPass(String responseCode, JsonObject body) {
        return Json.obj("headers", Json.obj("responseCode", responseCode), "body", body);
    }
}
