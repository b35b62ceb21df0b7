package com.jalrarel.phonecompare.screens.comparision.adapter.specsPrice;

import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;

import java.util.List;

/**
 * The price row of a comparison: each phone's cheapest offer (products, one per column) and the
 * launch prices of the phones in each currency (launchPrices).
 */
public class SpecsPriceItem {

    public final List<ComparisionResponse.LowestAffiliatePrice> products;
    public final List<ComparisionResponse.ConvertLaunchPrice> launchPrices;

    public SpecsPriceItem(List<ComparisionResponse.LowestAffiliatePrice> products,
                          List<List<ComparisionResponse.LowestAffiliatePrice>> offers,
                          List<ComparisionResponse.ConvertLaunchPrice> launchPrices) {
        this.products = products;
        this.launchPrices = launchPrices;
    }
}
