/*
 * Pairs a month label, kept as a String, with its product list; getters return the stored values
 * directly.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.Pojo.ProductPojo;
import java.util.ArrayList;

public class AllLatestPhonesPojo {
    private String month;
    private ArrayList<ProductPojo> products;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public ArrayList<ProductPojo> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<ProductPojo> products) {
        this.products = products;
    }

    @Override
    public String toString() {
        // Prints products through ArrayList.toString, which calls each ProductPojo's toString; a
        // null list prints products = null.
        return "ClassPojo [month = " + month + ", products = " + products + "]";
    }
}
