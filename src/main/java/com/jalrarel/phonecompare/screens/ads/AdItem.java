package com.jalrarel.phonecompare.screens.ads;

/**
 * One row of a list that mixes content with ad slots. The row's type number picks the view holder
 * the list's adapter creates for it: 1 is the pagination footer (LoadingItem), 2 a Facebook ad
 * slot (FacebookAdItem), 3 a Google ad slot (GoogleAdItem), 4 a publisher ad slot
 * (PublisherAdsResponse); every content row type has its own number.
 */
public interface AdItem {

    int getListItemType();
}
