package com.jalrarel.phonecompare.screens.comparision.adapter.specsLowestPrice;

import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;

import java.util.List;

/**
 * The lowest price row of a comparison: keys holds each phone's offers of every shop (one entry
 * per column, so its size is the number of columns) and prices each phone's cheapest offer.
 */
public class SpecsLowestPriceItem {

    public final List<ComparisionResponse.LowestAffiliatePrice> prices;
    public final List<List<ComparisionResponse.LowestAffiliatePrice>> keys;

    public SpecsLowestPriceItem(List<ComparisionResponse.LowestAffiliatePrice> prices,
                                List<List<ComparisionResponse.LowestAffiliatePrice>> keys) {
        this.prices = prices;
        this.keys = keys;
    }
}
