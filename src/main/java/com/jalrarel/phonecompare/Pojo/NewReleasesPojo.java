package com.jalrarel.phonecompare.Pojo;

import java.util.ArrayList;

/**
 * Groups products under a month string; toString prints the month followed by the product list's
 * own toString.
 */
public class NewReleasesPojo {
    private String month;

    private ArrayList<ProductPojo> products;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Returns the stored list itself, not a copy, so callers' changes show here.
     */
    public ArrayList<ProductPojo> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<ProductPojo> products) {
        this.products = products;
    }

    @Override
    public String toString() {
        return "ClassPojo [month = " + month + ", products = " + products + "]";
    }
}
