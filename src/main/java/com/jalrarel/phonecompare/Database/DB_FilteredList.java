/*
 * Sugar ORM record that stores one filtered list as a single string, loaded through the empty
 * constructor.
 */
package com.jalrarel.phonecompare.Database;

import com.orm.SugarRecord;

public class DB_FilteredList extends SugarRecord
{

    public String filtered_list;

    public DB_FilteredList()
    {
    }

    public DB_FilteredList(String filtered_list)
    {
        this.filtered_list = filtered_list;
    }
}
