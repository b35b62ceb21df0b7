/*
 * Immutable value for one shop's offer on a product: the product's id and name, the price and the
 * shop's name and link, kept as strings. It reports list type 72, and toString gives a short text
 * form.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.price;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/** One shop's price in the overview: the shop's first offer for the product. */
public class PriceItem implements AdItem {

    /**
     * The value getListItemType returns for every price row.
     */
    public static final int TYPE = 72;

    public final String productId;
    public final String productName;
    public final String price;
    public final String affiliateName;
    public final String affiliateUrl;

    public PriceItem(String productId, String productName, String price, String affiliateName, String affiliateUrl) {
        this.productId = productId;
        this.productName = productName;
        this.price = price;
        this.affiliateName = affiliateName;
        this.affiliateUrl = affiliateUrl;
    }

    @Override
    public int getListItemType() {
        return TYPE;
    }

    @Override
    public String toString() {
        // Example: shop "ShopA", product "X1" and price "199" give PriceItem{ShopA: X1 199}. A
        // null field prints as "null".
        return "PriceItem{" + affiliateName + ": " + productName + " " + price + "}";
    }
}
