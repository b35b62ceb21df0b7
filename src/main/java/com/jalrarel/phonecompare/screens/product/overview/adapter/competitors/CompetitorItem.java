/*
 * Immutable value for one competitor card, holding the product id and the display strings exactly
 * as given. Every instance reports list type 70, so a single constant lets a list tell these rows
 * apart.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.competitors;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/** One best-competitor card: a similar phone with its thumbnail, lowest price and spec score. */
public class CompetitorItem implements AdItem {

    /**
     * The value getListItemType returns for every competitor card.
     */
    public static final int TYPE = 70;

    public final String productId;
    public final String name;
    public final String imageUrl;
    public final String price;
    public final String score;

    public CompetitorItem(String productId, String name, String imageUrl, String price, String score) {
        this.productId = productId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.price = price;
        this.score = score;
    }

    @Override
    public int getListItemType() {
        return TYPE;
    }
}
