/*
 * A Sugar ORM record holding a single products_list string per row, with a no-argument constructor
 * that Sugar uses for loading.
 */
package com.jalrarel.phonecompare;

import com.orm.SugarRecord;

public class DB_ProductsList extends SugarRecord {

    String products_list;

    public DB_ProductsList() {
    }

    public DB_ProductsList(String products_list) {
        this.products_list = products_list;
    }
}
