package com.jalrarel.phonecompare.screens.comparision.adapter.specsLowestPrice;

import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;

import java.util.List;

/**
 * The lowest price row of a comparison: allAffiliatePrices holds each phone's offers of every shop (one entry
 * per column, so its size is the number of columns) and prices each phone's cheapest offer.
 */
public class SpecsLowestPriceItem {

    public final List<ComparisionResponse.LowestAffiliatePrice> prices;
    public final List<List<ComparisionResponse.LowestAffiliatePrice>> allAffiliatePrices;

    public SpecsLowestPriceItem(List<ComparisionResponse.LowestAffiliatePrice> prices,
                                List<List<ComparisionResponse.LowestAffiliatePrice>> allAffiliatePrices) {
        this.prices = prices;
        this.allAffiliatePrices = allAffiliatePrices;
    }
}
