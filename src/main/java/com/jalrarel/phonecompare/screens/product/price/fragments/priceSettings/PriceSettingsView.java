package com.jalrarel.phonecompare.screens.product.price.fragments.priceSettings;

import com.jalrarel.phonecompare.Application.network.response.PriceAffiliateResponse;

/** The price settings page as its presenter sees it: the shops of its list, by position. */
public interface PriceSettingsView {

    String getAffiliateId2(int index);

    String getAffiliateName2(int index);

    String getAffiliateSearchUrl2(int index);

    PriceAffiliateResponse.Affiliates getAffiliate(int index);
}
