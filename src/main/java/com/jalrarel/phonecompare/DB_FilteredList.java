/*
 * A Sugar ORM record that persists one filtered_list string per row; the empty constructor lets
 * Sugar build instances when loading rows.
 */
package com.jalrarel.phonecompare;

import com.orm.SugarRecord;

public class DB_FilteredList extends SugarRecord {
    String filtered_list;

    public DB_FilteredList() {
    }

    public DB_FilteredList(String filtered_list) {
        this.filtered_list = filtered_list;
    }
}
