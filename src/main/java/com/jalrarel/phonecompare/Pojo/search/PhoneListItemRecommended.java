/*
 * Has the same shape as PhoneListItem but is a separate PhoneSearch subtype, so an instanceof
 * check can tell these rows apart. Its id, name and lowest affiliate price are set in the
 * constructor and have no setters.
 */
package com.jalrarel.phonecompare.Pojo.search;

public class PhoneListItemRecommended extends PhoneSearch {

    private String product_id;
    private String product_name;
    private String lowest_affiliate_price;

    public PhoneListItemRecommended(String product_id, String product_name, String lowest_affiliate_price) {
        this.product_id = product_id;
        this.product_name = product_name;
        this.lowest_affiliate_price = lowest_affiliate_price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getLowest_affiliate_price() {
        return lowest_affiliate_price;
    }

}
