/*
 * Pairs a title with a subtitle in package-private fields that have no accessors.
 */
package com.jalrarel.phonecompare.Database;

public class Entity_Settings
{

    String title;
    String sub_title;

    public Entity_Settings()
    {
    }

    public Entity_Settings(String title, String sub_title)
    {
        this.title = title;
        this.sub_title = sub_title;
    }
}
