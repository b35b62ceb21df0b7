/*
 * Holds one public category name, set directly or through the one-argument constructor; the
 * no-argument constructor leaves it null.
 */
package com.jalrarel.phonecompare.Application.network.response;

public class PhoneFinderGridItems {

    public String category_name;

    public PhoneFinderGridItems() {
    }

    public PhoneFinderGridItems(String category_name) {
        this.category_name = category_name;
    }
}
