/*
 * A Sugar ORM record for one search-history entry with a name and an optional idd, which stays
 * null when the one-argument constructor is used.
 */
package com.jalrarel.phonecompare;

import com.orm.SugarRecord;

public class DB_SearchHistory extends SugarRecord {

    String name, idd;

    public DB_SearchHistory()
    {

    }

    public DB_SearchHistory(String n)
    {
        this.name = n;
    }

    public DB_SearchHistory(String id, String n)
    {
        this.idd = id;
        this.name = n;
    }
}
