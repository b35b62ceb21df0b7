package com.jalrarel.phonecompare.Pojo;

/**
 * A phone in a month's list of new releases.
 */
public class ProductPojo {

    private String product_id;
    private String product_name;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }
}
