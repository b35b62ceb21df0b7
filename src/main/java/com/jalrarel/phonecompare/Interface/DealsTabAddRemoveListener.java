/*
 * Callback contract for adding a deals tab from visit and store details, or removing one by index.
 */
package com.jalrarel.phonecompare.Interface;

public interface DealsTabAddRemoveListener {
    void onTabAdd(String visitTitle, String visitId, int index, String logoUrl, String store_name);
    void onTabRemove(int index, String remove);
}
