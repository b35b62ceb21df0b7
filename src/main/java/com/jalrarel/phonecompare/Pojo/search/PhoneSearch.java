/*
 * Empty common base for the search list entry types: items, recommended items and sections.
 */
package com.jalrarel.phonecompare.Pojo.search;

public class PhoneSearch {

    public PhoneSearch() {
    }
}
