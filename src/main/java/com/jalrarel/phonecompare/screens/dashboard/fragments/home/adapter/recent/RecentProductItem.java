package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.recent;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/**
 * A phone the user looked at lately (from the session's recent searches), as the home feed's
 * recent row shows it.
 */
public class RecentProductItem implements AdItem {

    public String productId;
    public String productName;
    public String imagePath;

    public RecentProductItem(String productId, String productName, String imagePath) {
        this.productId = productId;
        this.productName = productName;
        this.imagePath = imagePath;
    }

    @Override
    public int getListItemType() {
        return 95;
    }
}
