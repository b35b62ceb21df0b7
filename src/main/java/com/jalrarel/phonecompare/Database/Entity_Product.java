/*
 * Serializable product with a public id and name, plus three date strings that are private and
 * cannot change after construction. The two-argument constructor leaves all three dates null, so
 * callers of the date getters must handle null.
 */
package com.jalrarel.phonecompare.Database;

import java.io.Serializable;

public class Entity_Product implements Serializable
{
    public String id;
    public String name;

    public String getLaunch_date() {
        return launch_date;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getAnnounce_date() {
        return announce_date;
    }

    /**
     * There are no setters, so only the five-argument constructor fills these.
     */
    private String launch_date;
    private String date_added;
    private String announce_date;

    public Entity_Product(String id,String name,String launch_date,String date_added,String announce_date)
    {
        this.id = id;
        this.name = name;
        this.launch_date=launch_date;
        this.date_added=date_added;
        this.announce_date=announce_date;
    }

    public Entity_Product(String id,String name)
    {
        this.id = id;
        this.name = name;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}
