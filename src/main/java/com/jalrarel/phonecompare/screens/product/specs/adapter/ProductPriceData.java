package com.jalrarel.phonecompare.screens.product.specs.adapter;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.screens.ads.AdItem;

/**
 * The price row of the specs list: the launch prices (in the product's currencies) and the lowest
 * shop price.
 */
public class ProductPriceData implements AdItem {

    public static final int TYPE = 78;

    public final ProductOverviewResponse.PricesData pricesData;
    public final ProductOverviewResponse.LowestAffiliatePrice lowestAffiliatePrice;

    public ProductPriceData(ProductOverviewResponse.PricesData pricesData,
                            ProductOverviewResponse.LowestAffiliatePrice lowestAffiliatePrice) {
        this.pricesData = pricesData;
        this.lowestAffiliatePrice = lowestAffiliatePrice;
    }

    @Override
    public int getListItemType() {
        return TYPE;
    }
}
