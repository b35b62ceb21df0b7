package com.jalrarel.phonecompare.screens.product.overview;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.screens.product.overview.adapter.competitors.CompetitorItem;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Converts each similar product into a competitor row, using image 1.jpg as its thumbnail.
 */
final class OverviewCompetitorList extends ArrayList<CompetitorItem> {

    final OverviewFragment fragment;

    OverviewCompetitorList(OverviewFragment fragment) {
        this.fragment = fragment;
        Iterator iterator = fragment.overviewResponse.getSimilarProducts().iterator();

        while (iterator.hasNext()) {
            ProductOverviewResponse.SimilarProduct product = (ProductOverviewResponse.SimilarProduct) iterator.next();
            CompetitorItem item;
            // The price is filled only when a lowest affiliate price with a non-null affiliate id
            // and a non-empty product detail list exists, and then it comes from the first product
            // detail. Otherwise the price is "".
            item = new CompetitorItem(String.valueOf(product.getProductId()), product.getProductName(), "https://api.catalog.example/imgprocess/?url=" + "https://api.catalog.example/products/images/" + product.getProductId() + "/1.jpg" + "&h=400", product.getLowestAffiliatePrice() != null && product.getLowestAffiliatePrice().getAffiliateId() != null && !product.getLowestAffiliatePrice().getProductDetails().isEmpty() ? ((ProductOverviewResponse.ProductDetail2) product.getLowestAffiliatePrice().getProductDetails().get(0)).getNewPriceAmount() : "", String.valueOf(product.getScore()));
            this.add(item);
        }

    }
}
