// Part of the stand-in backend (stubs/backend): catalogue logic shared by the routes (prices per country and currency, ratings from reviews, product rows).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Reads phones.json and the tables around it. A phone holds launch_prices (one per country) and
 * affiliate_prices (per shop, country and currency); the answers pick the entries of the country
 * and currency the request names.
 */
public final class Phones {

    private final Store store;

    public Phones(Store store) {
        this.store = store;
    }

    public List<JsonObject> all() {
        return store.rows("phones");
    }

    public JsonObject byId(String productId) {
        return store.find("phones", "product_id", productId);
    }

    /** The currency of a country ("" when unknown). */
    public String currencyOf(String countryId) {
        return Json.str(store.find("countries", "id", countryId), "currency_id");
    }

    /** The currency code, e.g. "INR". */
    public String currencyCode(String currencyId) {
        return Json.str(store.find("currencies", "currency_id", currencyId), "currency");
    }

    /** "₹ 27,999" */
    public String format(double amount, String currencyId) {
        JsonObject currency = store.find("currencies", "currency_id", currencyId);
        String symbol = Json.str(currency, "currency_symbol");
        return (symbol.isEmpty() ? Json.str(currency, "currency") : symbol) + " "
                + NumberFormat.getIntegerInstance(Locale.US).format(Math.round(amount));
    }

    /**
     * The shop prices of a phone in a country and currency, cheapest first. An empty country or
     * currency doesn't restrict; a country without a currency uses the country's currency.
     */
    public List<JsonObject> prices(JsonObject phone, String countryId, String currencyId) {
        if (empty(currencyId) && !empty(countryId)) {
            currencyId = currencyOf(countryId);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : Json.arrAt(phone, "affiliate_prices")) {
            JsonObject price = element.getAsJsonObject();
            if ((empty(countryId) || countryId.equals(Json.str(price, "country_id")))
                    && (empty(currencyId) || currencyId.equals(Json.str(price, "currency_id")))) {
                list.add(price);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(Json.num(a, "price"), Json.num(b, "price"));
            }
        });
        return list;
    }

    /** The lowest shop price, or -1 when no shop sells the phone there. */
    public double lowestPrice(JsonObject phone, String countryId, String currencyId) {
        List<JsonObject> prices = prices(phone, countryId, currencyId);
        return prices.isEmpty() ? -1 : Json.num(prices.get(0), "price");
    }

    /** The launch price entry of a country (or of a currency), or null. */
    public JsonObject launchPrice(JsonObject phone, String countryId, String currencyId) {
        for (JsonElement element : Json.arrAt(phone, "launch_prices")) {
            JsonObject price = element.getAsJsonObject();
            if ((!empty(countryId) && countryId.equals(Json.str(price, "country_id")))
                    || (empty(countryId) && currencyId != null && currencyId.equals(Json.str(price, "currency_id")))) {
                return price;
            }
        }
        return null;
    }

    /** One shop price as the app's product_details entries carry it. */
    public JsonObject productDetail(JsonObject phone, JsonObject price) {
        String currencyId = Json.str(price, "currency_id");
        return Json.obj(
                "product_id", Json.str(phone, "product_id"),
                "affiliate_product_id", Json.str(phone, "product_id"),
                "title", Json.str(phone, "product_name"),
                "in_stock", Json.str(price, "in_stock"),
                "offer", Json.str(price, "offer"),
                "product_url", Json.str(price, "url"),
                "new_price_amount", format(Json.num(price, "price"), currencyId),
                "new_price_amount_non_formatted", Json.str(price, "price"),
                "new_price_currency", currencyCode(currencyId),
                "mrp_amount", format(Json.num(price, "mrp"), currencyId),
                "mrp_amount_non_formatted", Json.str(price, "mrp"),
                "mrp_currency", currencyCode(currencyId));
    }

    /**
     * {affiliate_id, affiliate_name, product_details: [cheapest offer]} of the cheapest shop; empty
     * name and list when no shop sells the phone in that country and currency.
     */
    public JsonObject lowestAffiliate(JsonObject phone, String countryId, String currencyId) {
        List<JsonObject> prices = prices(phone, countryId, currencyId);
        JsonArray details = new JsonArray();
        if (prices.isEmpty()) {
            return Json.obj("affiliate_id", "", "affiliate_name", "", "product_details", details);
        }
        JsonObject cheapest = prices.get(0);
        details.add(productDetail(phone, cheapest));
        return Json.obj("affiliate_id", Json.str(cheapest, "affiliate_id"),
                "affiliate_name", Json.str(cheapest, "affiliate_name"),
                "product_details", details);
    }

    /** Every shop's offer in a country and currency: [{affiliate_id, affiliate_name, product_details}]. */
    public JsonArray allAffiliates(JsonObject phone, String countryId, String currencyId) {
        JsonArray list = new JsonArray();
        for (JsonObject price : prices(phone, countryId, currencyId)) {
            JsonArray details = new JsonArray();
            details.add(productDetail(phone, price));
            list.add(Json.obj("affiliate_id", Json.str(price, "affiliate_id"),
                    "affiliate_name", Json.str(price, "affiliate_name"),
                    "product_details", details));
        }
        return list;
    }

    /** The visible reviews of a phone. */
    public List<JsonObject> reviews(String productId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject review : store.where("reviews", "product_id", productId)) {
            if (!"0".equals(Json.str(review, "is_visible"))) {
                list.add(review);
            }
        }
        return list;
    }

    /** Averages and star counts from the phone's reviews. */
    public JsonObject userRating(String productId) {
        List<JsonObject> reviews = reviews(productId);
        String[] parts = {"display", "camera", "battery", "performance", "design", "UI"};
        JsonObject rating = new JsonObject();
        int[] stars = new int[6];
        double total = 0;
        for (JsonObject review : reviews) {
            double value = Json.num(review, "average_rating");
            total += value;
            stars[Math.max(1, Math.min(5, (int) Math.round(value)))]++;
        }
        rating.addProperty("average_rating", reviews.isEmpty() ? "0" : one(total / reviews.size()));
        rating.addProperty("review_count", String.valueOf(reviews.size()));
        for (String part : parts) {
            double sum = 0;
            for (JsonObject review : reviews) {
                sum += Json.num(review, part);
            }
            rating.addProperty(part, reviews.isEmpty() ? "0" : one(sum / reviews.size()));
        }
        for (int star = 1; star <= 5; star++) {
            rating.addProperty("star_" + star, String.valueOf(stars[star]));
        }
        return rating;
    }

    /** The four key features as extra_specs_for_app: {category_name, category_score, category_specs{l_text, r_text}}. */
    public JsonArray extraSpecsForApp(JsonObject phone) {
        JsonArray list = new JsonArray();
        for (JsonElement element : Json.arrAt(phone, "key_features")) {
            JsonObject feature = element.getAsJsonObject();
            list.add(Json.obj("category_name", Json.str(feature, "category_name"),
                    "category_score", Json.str(feature, "category_score"),
                    "category_specs", Json.obj("l_text", Json.str(feature, "l_text"), "r_text", Json.str(feature, "r_text"))));
        }
        return list;
    }

    /**
     * A phone as the list screens read it (brand products, filter and finder results): name,
     * brand, dates, score, key features, lowest price in the country/currency, launch price and
     * the rating from its reviews.
     */
    public JsonObject row(JsonObject phone, String countryId, String currencyId) {
        JsonObject row = Json.pick(phone, "product_id", "product_name", "brand", "brand_id", "score",
                "announced_date", "launch_date", "date_added");
        row.add("extra_specs_for_app", extraSpecsForApp(phone));
        row.add("lowest_affiliate_price", lowestAffiliate(phone, countryId, currencyId));
        JsonObject launch = launchPrice(phone, countryId, currencyId);
        row.addProperty("launch_price", launch == null ? "" : format(Json.num(launch, "price"), Json.str(launch, "currency_id")));
        row.add("user_rating", userRating(Json.str(phone, "product_id")));
        return row;
    }

    /** The numeric or text spec a filter names, e.g. "phone.ram" or "ram". */
    public static JsonElement spec(JsonObject phone, String field) {
        String key = field.startsWith("phone.") ? field.substring(6) : field;
        return Json.objAt(phone, "spec_values").get(key);
    }

    private static String one(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty() || "0".equals(value);
    }
}
