package com.jalrarel.phonecompare.Pojo.search;

/**
 * A phone from the local search history. It has no price, unlike PhoneListItem. Values are fixed
 * at construction.
 */
public class PhoneListItemHistory extends PhoneSearch {

    private String product_id;
    private String product_name;

    public PhoneListItemHistory(String product_id, String product_name) {
        this.product_id = product_id;
        this.product_name = product_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }
}
