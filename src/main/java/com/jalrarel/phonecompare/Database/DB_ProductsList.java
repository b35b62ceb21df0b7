/*
 * Sugar ORM record that stores a products list as one string, loaded through the empty
 * constructor.
 */
package com.jalrarel.phonecompare.Database;

import com.orm.SugarRecord;

public class DB_ProductsList extends SugarRecord {

    public String products_list;

    public DB_ProductsList(){}
    public DB_ProductsList(String products_list){
        this.products_list = products_list;
    }
}
