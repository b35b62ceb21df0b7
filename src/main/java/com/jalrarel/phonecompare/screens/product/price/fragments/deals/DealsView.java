package com.jalrarel.phonecompare.screens.product.price.fragments.deals;

import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;

/** The deals page as its presenter sees it: a house ad that arrives goes into the list's slot. */
public interface DealsView {

    void updatePublisherAd(PublisherAdsResponse response);
}
