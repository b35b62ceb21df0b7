/*
 * Builds one resized image URL per product image, numbered from 1 up to the image count in the
 * response.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import java.util.ArrayList;

final class OverviewImageUrlList extends ArrayList<String> {

    final OverviewFragment fragment;

    OverviewImageUrlList(OverviewFragment fragment) {
        this.fragment = fragment;
        // The count arrives as text. Non-numeric text throws NumberFormatException, zero yields an
        // empty list, and 3 yields images 1, 2 and 3.
        int imageCount = Integer.parseInt(fragment.overviewResponse.getNo_of_images());

        for (int i = 1; i <= imageCount; ++i) {
            this.add("https://api.catalog.example/imgprocess/?url=" + "https://api.catalog.example/products/images/" + this.fragment.overviewResponse.getProductId() + "/" + i + ".jpg" + "&h=400");
        }

    }
}
