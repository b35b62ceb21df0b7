package com.jalrarel.phonecompare.screens.product.price;

import com.jalrarel.phonecompare.Application.network.response.PriceAffiliateResponse;

/**
 * The price page holding the shops' pages (PriceFragment): the price settings show or hide the
 * page of a shop as the user switches the shop on or off.
 */
public interface PriceHost {

    void showAffiliate(PriceAffiliateResponse.Affiliates affiliate);

    void hideAffiliate(PriceAffiliateResponse.Affiliates affiliate);
}
