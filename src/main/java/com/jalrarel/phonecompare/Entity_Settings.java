/*
 * Holds a title and a sub-title string for one settings entry.
 */
package com.jalrarel.phonecompare;

public class Entity_Settings
{
    String title, sub_title;

    public Entity_Settings()
    {
    }

    public Entity_Settings(String t, String s)
    {
        this.title = t;
        this.sub_title = s;
    }

}
