// Part of the stand-in backend (stubs/backend): the product page's price tab (the shops of a country that search for a product), article and review pages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ProductRoutes implements Backend.Routes {

    /** Reviews per page of a phone's review list. */
    private static final int REVIEW_PAGE = 10;
    /** Articles per page of a phone's article list. */
    private static final int STORY_PAGE = 20;

    @Override
    public void register(final Backend b) {
        final Phones phones = new Phones(b.store);
        final Community community = new Community(b.store);

        // A page of the shown articles linked to a phone (STORY_PAGE per page, page_no from 1),
        // newest first, with the viewer's likes.
        b.get("story/fetch_by_v2/{product_id}/{order}/{profile_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String productId = req.param("product_id");
                List<JsonObject> linked = new ArrayList<>();
                for (JsonObject article : ArticleRoutes.shown(b.store)) {
                    if (("," + Json.str(article, "product_ids_to_be_linked") + ",").contains("," + productId + ",")) {
                        linked.add(article);
                    }
                }
                JsonArray answer = new JsonArray();
                for (JsonObject article : Json.page(linked, req.intParam("page_no", 1), STORY_PAGE)) {
                    answer.add(ArticleRoutes.listRow(community, article, req.param("profile_id")));
                }
                return answer;
            }
        });

        // A page of a phone's visible reviews (REVIEW_PAGE per page, page_no from 1), newest
        // first, each with its author, the viewer's vote and its counts.
        b.get("review/show_review/{product_id}/{order}/{profile_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                List<JsonObject> reviews = phones.reviews(req.param("product_id"));
                Collections.sort(reviews, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        return Json.str(y, "date_added").compareTo(Json.str(x, "date_added"));
                    }
                });
                JsonArray answer = new JsonArray();
                for (JsonObject review : Json.page(reviews, req.intParam("page_no", 1), REVIEW_PAGE)) {
                    answer.add(community.reviewView(review, req.param("profile_id")));
                }
                return answer;
            }
        });

        // The price tab's pages in a country: {status: {affiliate_mapped_data_is_available: 1 when
        // a shop of the country sells the phone}, data: [the country's shops, each with its search
        // link ("product_name" in the link is replaced by the product's name, words joined by the
        // separator)]}.
        b.get("affiliate_search_links/{product_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject phone = phones.byId(req.param("product_id"));
                if (phone == null) {
                    return Backend.Reply.notFound("product " + req.param("product_id"));
                }
                String country = req.param("country_id", "");
                JsonArray shops = new JsonArray();
                for (JsonObject shop : b.store.where("affiliates", "country_id", country)) {
                    shops.add(Json.obj("affiliate_id", (int) Json.num(shop, "affiliate_id"),
                            "affiliate_name", Json.str(shop, "affiliate_name"),
                            "affiliate_deals_url", Json.str(shop, "deals_url"),
                            "affiliate_search_url", Json.str(shop, "search_url") + "product_name",
                            "separator_for_affiliate_search_url", "+"));
                }
                boolean sold = !country.isEmpty() && !phones.prices(phone, country, "").isEmpty();
                return Json.obj("status", Json.obj("affiliate_mapped_data_is_available", sold ? 1 : 0),
                        "data", shops);
            }
        });
    }
}
