/*
 * Callback contract for adding a price tab by store and variant, or removing one by index.
 */
package com.jalrarel.phonecompare.Interface;

public interface PriceTabAddRemoveListener {
    void onTabAdd(String store_id, String variant_id);
    void onTabRemove(int i);
}
