package com.jalrarel.phonecompare.screens.ads.pagination;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/**
 * The footer row a paged list shows at its end while the next page loads.
 */
public class LoadingItem implements AdItem {

    public static final int TYPE = 1;

    @Override
    public int getListItemType() {
        return TYPE;
    }
}
